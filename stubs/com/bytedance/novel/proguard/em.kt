// Stand-in for the novel reader host's chapter ad line base: keeps the reward result and reports
// click, show, request, result and error events to the client's event log.
package com.bytedance.novel.proguard

import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.dragon.reader.lib.b

abstract class em(
    private val client: b,
    private val pageAd: NovelPageAd,
    private val ad: NovelExcitingAd?,
    private val chapter: NovelChapterDetailInfo,
    private val index: Int
) {
    private var verified = false
    private var errorCode = 0
    private var errorMsg = ""

    abstract fun y(): Boolean
    abstract fun z()
    abstract fun a(chapterId: String, chapterIndex: Int)
    abstract fun b(currentPageIndex: Int)

    fun e(): b = client
    fun d(): NovelChapterDetailInfo = chapter
    fun b(): Int = index
    fun A(): NovelExcitingAd? = ad
    fun j() = verified
    fun l() = errorCode
    fun m() = errorMsg
    fun a(rewardVerify: Boolean) { verified = rewardVerify }
    fun a(code: Int) { errorCode = code }
    fun a(msg: String) { errorMsg = msg }
    fun a(rewardVerify: Boolean, code: Int, msg: String) { client.events.add("result:$rewardVerify,$code,$msg") }
    fun a(code: Int, msg: String) { client.events.add("error:$code,$msg") }
    fun n() { client.events.add("click") }
    fun t() { client.events.add("show") }
    fun v() { client.events.add("requested") }
}
