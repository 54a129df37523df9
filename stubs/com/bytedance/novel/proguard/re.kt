// Stand-in for the novel reader host's paging processor.
package com.bytedance.novel.proguard

abstract class re
