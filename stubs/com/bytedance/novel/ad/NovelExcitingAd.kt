// Stand-in for the novel SDK's exciting-ad settings.
package com.bytedance.novel.ad

class NovelExcitingAd(val freeDuration: Int = 30)
