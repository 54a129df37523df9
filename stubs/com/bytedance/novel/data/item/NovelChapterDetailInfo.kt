// Stand-in for the novel SDK's chapter data.
package com.bytedance.novel.data.item

class NovelChapterDetailInfo(val itemId: String)
