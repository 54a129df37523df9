/* Ad entry points shared by the screens; shared is the one RewardAdManager of the process. */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

interface AdController {
    fun showRewardVideo(needLoading: Boolean, onShow: () -> Unit, onReward: () -> Unit, inValid: () -> Unit, always: () -> Unit, isPreload: Boolean)
    fun showFeedAd(group: ViewGroup?, callback: FeedAdCallback?, from: String, isExpress: Boolean, isPreload: Boolean)
    fun showInterstitial(onShow: () -> Unit, onClose: () -> Unit, onLoaded: () -> Unit)

    companion object {
        val shared: RewardAdManager by lazy { RewardAdManager() }
    }
}

/** Reward video on [activity]; [onRewardCallback] runs when the reward is granted. */
fun RewardAdManager.showAd(activity: FragmentActivity, needLoading: Boolean, onRewardCallback: () -> Unit = {}) {
    init(activity)
    showRewardVideo(needLoading, {}, onRewardCallback, {}, {}, false)
}

/** Feed ad filling [group]. */
fun RewardAdManager.loadAmountAd(activity: FragmentActivity, group: ViewGroup) {
    init(activity)
    showFeedAd(group, null, "amount", true, false)
}
