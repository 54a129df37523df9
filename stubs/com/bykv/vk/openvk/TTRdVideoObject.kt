// Stand-in for the ad SDK's reward video: when shown it plays, verifies its reward and closes;
// with error set it reports a video error instead, with skip set it is skipped unrewarded.
package com.bykv.vk.openvk

import android.app.Activity

class TTRdVideoObject(private val error: Boolean = false, private val skip: Boolean = false) {
    interface RdVrInteractionListener {
        fun onShow()
        fun onVideoComplete()
        fun onClose()
        fun onVideoError()
        fun onSkippedVideo()
        fun onVideoBarClick()
        fun onRdVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?)
        fun onRdVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String)
    }
    private var listener: RdVrInteractionListener? = null
    fun setRdVrInteractionListener(l: RdVrInteractionListener) { listener = l }
    fun showRdVideoVr(activity: Activity) {
        val l = listener ?: return
        if (error) { l.onVideoError(); return }
        l.onShow()
        if (skip) l.onSkippedVideo() else { l.onVideoComplete(); l.onRdVerify(true, 1, "reward", 0, "") }
        l.onClose()
    }
}
