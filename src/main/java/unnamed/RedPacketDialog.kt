/*
 * Shows a reward dialog whose layout comes from LibConfig, falling back to a default. When the
 * view is built it fills a progress text and bar from SignDataManager and asks the activity to
 * prepare a video. The continue button plays a reward ad only while the sign count is below 10,
 * then dismisses the dialog and runs openRed. show builds and shows the dialog in one call.
 */
package unnamed

import com.csxm.fortunecallshow.R
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager

class RedPacketDialog : BaseDialog {
    private var    rewardAmount = 0.0
    private var    rewardLimit = 0.0
    private var    rewardRate = 0.0
    private var    activity: AdActivity? = null
    private var openRedCallback: () -> Unit = NoOpAction



    /**
     * With this constructor activity stays null, so initView skips prepareVideo and the ad branch,
     * and openRedCallback stays NoOpAction.
     */
    constructor()

    constructor(activity: AdActivity,
rewardRate: Double,
                rewardAmount: Double,
                rewardLimit: Double, openRed: () -> Unit):super(
        // 未配置布局时使用默认布局
        if ((LibConfig.getConfig().getRedPacketLayout() ?: 0) == 0) R.layout.dialog_red_packet
        else LibConfig.getConfig().getRedPacketLayout()!!,
        activity.supportFragmentManager){
        this.rewardAmount = rewardAmount
        this.rewardRate = rewardRate
        this.rewardLimit = rewardLimit
        openRedCallback = openRed
        this.activity = activity

    }
    override fun initView(viewLayout: View, manager: FragmentManager) {
        viewLayout.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Shows the remaining share, e.g. progress 30 formats 70; a null context leaves the text
        // null.
        viewLayout.findViewById<TextView>(R.id.tv_progress).text = context?.resources?.getString(R.string.red_packet_progress)
            ?.let { String.format(it, SignDataManager.formatAmount(100 - SignDataManager.getProgress())) }
        viewLayout.findViewById<ProgressBar>(R.id.progress_bar).progress = SignDataManager.getProgress().toInt()
        activity?.prepareVideo()
        val btn = viewLayout.findViewById<View>(R.id.bt_continue_must_any)
        btn.clickWithInterval(2000L) {
            // A count of 9 still plays the ad and 10 shows the toast; a missing sign bean or null
            // signCount counts as 0.
            if ((SignDataManager.getSignBean(SignDataManager.getSignKey())?.signCount ?: 0) >= SignDataManager.DAILY_LIMIT){
                Toast.makeText(context,"当天赚钱次数已经用光了，请明天再来~",Toast.LENGTH_SHORT).show()
            } else {
                // The dialog is dismissed before openRedCallback runs.
                activity?.let { RewardAdHelper.showRewardAd(it, true, { dismiss(); openRedCallback.invoke() }) }
            }
        }

    }

    companion object{
        fun show(
                activity: AdActivity,
                rewardRate: Double,
                rewardAmount: Double,
                rewardLimit: Double,
                openRed: () -> Unit
        ) {
            // The class simple name is the fragment tag.
            RedPacketDialog(activity, rewardRate, rewardAmount, rewardLimit, openRed).apply {
                show(activity.supportFragmentManager, RedPacketDialog::class.java.simpleName)
            }
        }
    }

}
