/* Ad entry points shared by the screens, implemented by RewardAdManager. */
package unnamed

import android.view.ViewGroup

interface AdController {
    fun showRewardVideo(needLoading: Boolean, onShow: () -> Unit, onReward: () -> Unit, inValid: () -> Unit, always: () -> Unit, isPreload: Boolean)
    fun showFeedAd(group: ViewGroup?, callback: FeedAdCallback?, from: String, isExpress: Boolean, isPreload: Boolean)
    fun showInterstitial(onShow: () -> Unit, onClose: () -> Unit, onLoaded: () -> Unit)
}
