// Stand-in for the novel reader host's ad paging processor.
package com.bytedance.novel.proguard

class ey : re()
