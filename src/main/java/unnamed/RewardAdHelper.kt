package unnamed

import android.view.ViewGroup

/** Reward and amount ads for the tools dialogs, through the activity's RewardAdManager. */
object RewardAdHelper {
    /** onRewardCallback runs once the ad grants its reward (at once when ads are off or for VIP). */
    fun showRewardAd(activity: AdActivity, needLoading: Boolean, onRewardCallback: () -> Unit) {
        activity.prepareVideo()
        activity.rewardAd.showRewardVideo(needLoading, {}, onRewardCallback, {}, {}, false)
    }

    fun loadAmountAd(activity: AdActivity, group: ViewGroup) {
        activity.prepareVideo()
        activity.rewardAd.showFeedAd(group, null, "amount", true, false)
    }
}
