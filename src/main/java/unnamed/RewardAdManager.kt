/*
 * Gates reward-video, feed and interstitial ad requests on the ad config from CallShowConfig, and
 * hands the remaining requests to an adBridge built in init. Each show method first checks whether
 * ads are enabled and then whether the user is VIP. Either check ends the call before adBridge is
 * touched. init must run before any show method, because activity and adBridge are lateinit and
 * would throw on first use. For reward video, the skipped cases still grant the reward, so callers
 * get onReward and always just as they would after a watched ad.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener

/**
 * 激励视频、信息流、插屏广告
 */
class RewardAdManager: AdController{

    private lateinit var activity: FragmentActivity
    private lateinit var adBridge: SQAdBridge

    override fun showRewardVideo(
        needLoading: Boolean,
        onShow: () -> Unit,
        onReward: () -> Unit,
        inValid: () -> Unit,
        always: () -> Unit,
        isPreload:Boolean
    ) {
        // When ads are off or the user is VIP, the caller is rewarded at once and onShow never
        // fires, so reward handling must not rely on onShow having run.
        val adConfig = CallShowConfig.getAdConfig()
        // 广告未开启
        if(!adConfig.isAdEnabled()){
            onReward()
            always()
            return
        }
        // VIP用户
        if(adConfig.isVip()){
            onReward()
            always()
            return
        }
        // always is paired with both the invalid and the reward lambdas, so the caller gets it on
        // either of the two endings wired here.
        adBridge.startRewardVideo(activity, { onShow() }, {
            inValid()
            always()
        }, {
            onReward()
            always()
        }, needLoading)
    }

    fun init(activity: FragmentActivity){
        this.activity = activity
        adBridge = SQAdBridge(activity)
    }

    /**
     * 展示信息流广告
     */
    override fun showFeedAd(group: ViewGroup?,callback:FeedAdCallback?,from:String,isExpress:Boolean,isPreload:Boolean    ) {
        val adConfig = CallShowConfig.getAdConfig()
        // 广告未开启
        if(!adConfig.isAdEnabled()){
            return
        }
        // VIP用户
        if(adConfig.isVip()){
            return
        }
        adBridge.startFeed(activity,group,object: FeedAdListener {
            override fun onSingleLoaded(ad: TTFeedAd) {
                super.onSingleLoaded(ad)
                // SQAdBridge has put ad.adView into the group unless this was a preload.
                if (ad.adView.parent != null) callback?.onShow()
            }
        },from, isExpress, isPreload)
    }
    /**
     * 展示插屏广告
     */
    override fun showInterstitial(onShow: () -> Unit,onClose: () -> Unit,onLoaded: () -> Unit) {
        val adConfig = CallShowConfig.getAdConfig()
        // 广告未开启
        if(!adConfig.isAdEnabled()){
            return
        }
        // VIP用户
        if(adConfig.isVip()){
            return
        }
        // 回调切到主线程执行
        adBridge.startInterstitial(activity, {
            activity.runOnUiThread { onLoaded() }
        },{
            activity.runOnUiThread { onShow() }
        },{
            activity.runOnUiThread {  onClose() }
        })
    }
}
