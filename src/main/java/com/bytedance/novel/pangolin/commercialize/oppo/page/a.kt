/*
 * Implements a chapter exciting-ad line on top of em. Its check, its click handling and its
 * chapter and page updates all go through e().a(ex::class.java). On click, z() needs an activity
 * from cs.b(e()); without one it logs and stops. With one it calls n(), passes the activity and a
 * listener to that lookup, and then calls v(). The listener turns show, close, error and
 * reward-verification callbacks into calls to t() and to this object's a overloads.
 */
package com.bytedance.novel.pangolin.commercialize.oppo.page

import com.bykv.vk.openvk.TTRdVideoObject
import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.proguard.cm
import com.bytedance.novel.proguard.cs
import com.bytedance.novel.proguard.em
import com.bytedance.novel.proguard.ex
import com.bytedance.novel.proguard.im
import com.dragon.reader.lib.b

/**
 * 章节激励广告
 */
open class a(client: b,
             pageAd: NovelPageAd,
             ad: NovelExcitingAd?,
             chapterDetailInfo: NovelChapterDetailInfo,
             index: Int
) : em(client, pageAd, ad, chapterDetailInfo, index) {
    /**
     * The answer comes from c(...) given d().itemId and b(); this class keeps no state of its own
     * for it.
     */
    override fun y(): Boolean = e().a(ex::class.java).c(d().itemId, this.b())
    override fun z() {
        // The run block logs and then returns from z() itself, so n(), the listener registration
        // and v() are all skipped when no activity is found.
        val act = cs.b(e())?.getActivity() ?: run {
            cm.a.a("NovelSdk.ad.BaseChapterAdLine", "click exciting video error:activity is null")
            return
        }
        n()
        e().a(ex::class.java).a(act, object : TTRdVideoObject.RdVrInteractionListener {
            override fun onShow() {
                cm.a.b("NovelSdk.ad.BaseChapterAdLine", "onAdShow")
                t()
            }

            override fun onVideoComplete() {
                cm.a.b("NovelSdk.ad.BaseChapterAdLine", "onVideoComplete")
            }

            override fun onClose() {
                cm.a.b("NovelSdk.ad.BaseChapterAdLine", "onAdClose")
                // The this@a qualifier is needed because the call sits inside the anonymous
                // listener object; it passes j(), l() and m() to the three-argument a overload.
                this@a.a(j(), l(), m())
                // q() picks the message; the first message inserts A()?.freeDuration, which prints
                // as null if A() returns null.
                if (e().a(ex::class.java).q()) {
                    im.a.a(e().t(), "已开启${A()?.freeDuration}分钟无广告畅读")
                } else {
                    im.a.a(e().t(), "未看完视频，免广告失败")
                }
            }

            override fun onVideoError() {
                cm.a.b("NovelSdk.ad.BaseChapterAdLine", "onVideoError")
                // Video errors are reported through a with the fixed code -2 and a fixed message.
                this@a.a(-2, "video error")
            }

            override fun onSkippedVideo() {
                cm.a.b("NovelSdk.ad.BaseChapterAdLine", "onSkippedVideo")
            }

            override fun onVideoBarClick() {
                cm.a.b("NovelSdk.ad.BaseChapterAdLine", "onAdVideoBarClick")
            }

            override fun onRdVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?) {
                cm.a.b("NovelSdk.ad.BaseChapterAdLine", "onRewardVerify3 ${(rewardVerify)}")
                this@a.a(rewardVerify)
            }

            // This five-argument variant records the verify flag, then the error code, then the
            // message, through three separate a overloads in that order.
            override fun onRdVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String) {
                cm.a.b("NovelSdk.ad.BaseChapterAdLine", "onRewardVerify5 ${(rewardVerify)},error=$errorCode,msg=$errorMsg")
                this@a.a(rewardVerify)
                this@a.a(errorCode)
                this@a.a(errorMsg)
            }
        })
        v()
    }

    override fun a(chapterId: String, chapterIndex: Int) {
        e().a(ex::class.java).d(chapterId, chapterIndex)
    }

    override fun b(currentPageIndex: Int) {
        e().a(ex::class.java).d(currentPageIndex)
    }
}
