/* Runs reward video, feed and interstitial ads on the ad SDK for one activity. */
package com.jallenia.ad

import android.app.Activity
import android.view.ViewGroup
import com.bykv.vk.openvk.TTRdVideoObject
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.jallenia.ad.listener.FeedAdListener

class SQAdBridge(private val activity: Activity) {

    /**
     * The reward outcome is settled at close: onRdVerify stores the SDK's verdict in a local flag,
     * and onClose then calls onReward if the last verdict was true, else onInvalid; a video error
     * calls onInvalid at once.
     */
    fun startRewardVideo(activity: Activity, onShow: () -> Unit, onInvalid: () -> Unit, onReward: () -> Unit, needLoading: Boolean) {
        // The flag belongs to this call, so each video starts unverified, and a close with no
        // verify callback counts as invalid.
        var verified = false
        val video = TTRdVideoObject()
        video.setRdVrInteractionListener(object : TTRdVideoObject.RdVrInteractionListener {
            override fun onShow() = onShow()
            override fun onVideoComplete() {}
            override fun onClose() { if (verified) onReward() else onInvalid() }
            override fun onVideoError() = onInvalid()
            override fun onSkippedVideo() {}
            override fun onVideoBarClick() {}
            override fun onRdVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?) { verified = rewardVerify }
            override fun onRdVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String) { verified = rewardVerify }
        })
        video.showRdVideoVr(activity)
    }

    /**
     * With a container and no preload, the container's views are replaced by the ad's view; in
     * every case the listener gets the ad through onSingleLoaded, and onError is not called here.
     */
    fun startFeed(activity: Activity, group: ViewGroup?, listener: FeedAdListener, from: String, isExpress: Boolean, isPreload: Boolean) {
        val ad = TTFeedAd(activity)
        if (group != null && !isPreload) {
            group.removeAllViews()
            group.addView(ad.adView)
        }
        listener.onSingleLoaded(ad)
    }

    fun startInterstitial(activity: Activity, onLoaded: () -> Unit, onShow: () -> Unit, onClose: () -> Unit) {
        val ad = TTNativeExpressAd()
        // onLoaded runs before the listener is attached and before the show, so it fires even if
        // the show goes wrong.
        onLoaded()
        ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
            override fun onAdShow() = onShow()
            override fun onAdDismiss() = onClose()
        })
        ad.showInteractionExpressAd(activity)
    }
}
