// Stand-in for the novel reader host's exciting-ad service: plays a reward video on request and
// keeps the reader ad-free once a reward is verified. videoError/videoSkip choose how the video ends.
package com.bytedance.novel.proguard

import android.app.Activity
import com.bykv.vk.openvk.TTRdVideoObject

open class ex {
    var videoError = false
    var videoSkip = false
    var adFree = false
    var running = false
    var chapterId = ""
    var chapterIndex = -1
    var pageIndex = -1

    /** Whether the chapter's ad line is shown: only while not ad-free. */
    fun c(itemId: String, index: Int): Boolean = !adFree

    fun a(activity: Activity, listener: TTRdVideoObject.RdVrInteractionListener) {
        val video = TTRdVideoObject(videoError, videoSkip)
        video.setRdVrInteractionListener(object : TTRdVideoObject.RdVrInteractionListener by listener {
            override fun onRdVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String) {
                if (rewardVerify) adFree = true
                listener.onRdVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg)
            }
        })
        video.showRdVideoVr(activity)
    }

    fun q(): Boolean = adFree
    fun d(chapterId: String, chapterIndex: Int) { this.chapterId = chapterId; this.chapterIndex = chapterIndex }
    fun d(currentPageIndex: Int) { pageIndex = currentPageIndex }
    fun m() { running = true }
    fun n() { running = false }
}
