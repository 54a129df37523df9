/*
 * Builds, shows and returns full-screen reward dialogs for a BaseActivity, so the caller holds a
 * handle it can dismiss later. Each builder follows the same order: inflate a layout, wire its
 * views, call setContentView, register a show listener that sizes the window, turn off cancelling,
 * then show. The gold task dialog maps LunchBeans entries onto four fixed rows by type. For
 * claimable rows, a tap goes through RewardAdHelper.showRewardAd, and the caller is told the row's
 * type string only inside the reward callback. The withdraw and reward result dialogs build the
 * same balance text against a 3000-gold threshold and load an amount ad into an optional
 * container.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.csxm.fortunecallshow.R
import com.jallenia.tools.customview.RunHalfViewGroup
import com.jallenia.tools.model.LunchBeans
import me.gujun.android.span.span

object RewardDialogs {
    /**
     * Shows a dialog whose close icon and confirm view both only dismiss it; there is no callback,
     * so the caller learns nothing beyond getting the Dialog back.
     */
    fun showCloseDialog(activity: BaseActivity<*>): Dialog {
        val dialog = Dialog(activity, R.style.CustomDialog)
        val v = LayoutInflater.from(activity).inflate(R.layout.dialog_close, null)
        v.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        v.findViewById<View>(R.id.tv_confirm).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(v)
        // The window is resized in the show listener because the dialog theme and setContentView
        // leave it wrap-sized. Doing it here stretches it to match parent on both axes once it is
        // displayed.
        dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog, so only the wired views can dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Fills four task rows from beans and shows the dialog even when beans is null or empty,
     * leaving the rows as the layout defines them. onReceiveReward gets "1" to "4" after the ad
     * grants its reward.
     */
    fun showGoldTaskDialog(activity: BaseActivity<*>, beans: LunchBeans?, onReceiveReward: (type: String) -> Unit): Dialog {
        // Puts a row into its claimed state after a reward: claimed text that no longer claims,
        // container deselected and disabled, and the badge icon hidden.
        fun setReceived(tv: TextView, container: View, icon: View) {
            tv.text = "已领取"; container.isSelected = false; icon.visibility = View.GONE; container.isEnabled = false
            tv.setOnClickListener(null)
        }

        val dialog = Dialog(activity, R.style.CustomDialog)
        val v = LayoutInflater.from(activity).inflate(R.layout.dialog_gold_task, null)

        v.findViewById<View>(R.id.iv_task_close).setOnClickListener { dialog.dismiss() }

        val tvA = v.findViewById<TextView>(R.id.tv_gold_a_must)
        val tvB = v.findViewById<TextView>(R.id.tv_gold_b_must)
        val tvC = v.findViewById<TextView>(R.id.tv_gold_c_must)
        val tvD = v.findViewById<TextView>(R.id.tv_gold_d_must)

        val pointA = v.findViewById<TextView>(R.id.tv_gold_a_point)
        val pointB = v.findViewById<TextView>(R.id.tv_gold_b_point)
        val pointC = v.findViewById<TextView>(R.id.tv_gold_c_point)
        val pointD = v.findViewById<TextView>(R.id.tv_gold_d_point)

        val llA = v.findViewById<View>(R.id.ll_gold_a_must)
        val llB = v.findViewById<View>(R.id.ll_gold_b_must)
        val llC = v.findViewById<View>(R.id.ll_gold_c_must)
        val llD = v.findViewById<View>(R.id.ll_gold_d_must)

        val ivA = v.findViewById<View>(R.id.iv_gold_a_must)
        val ivB = v.findViewById<View>(R.id.iv_gold_b_must)
        val ivC = v.findViewById<View>(R.id.iv_gold_c_must)
        val ivD = v.findViewById<View>(R.id.iv_gold_d_must)

        // If two entries share a type, the later one overwrites the earlier one's texts and can
        // add to its row's listener and background changes.
        beans?.forEach { ans ->
            when (ans.type) {
                // Rows are chosen by type: 1, 2 and 3 map to A, B and C. Any other value,
                // including 4, falls through to row D.
                1 -> {
                    pointA.text = ans.point.toString()
                    // Statuses 0, 2 and 3 select the container, which the layout presumably styles
                    // as highlighted. Status 1 and any unknown status leave it unselected.
                    when (ans.status) {
                        0, 2, 3 -> llA.isSelected = true
                        else -> llA.isSelected = false
                    }
                    // The badge icon shows only for the two claimable statuses, 0 and 2.
                    ivA.visibility = if (ans.status == 0 || ans.status == 2) View.VISIBLE else View.GONE
                    when (ans.status) {
                        // Status 0 is the make-up claim. Like status 2, it shows a rewarded ad
                        // first, reports "1", and switches the row to claimed only inside
                        // onRewardCallback, so a skipped ad changes nothing.
                        0 -> {
                            tvA.text = "补签领补贴"
                            tvA.setOnClickListener {
                                RewardAdHelper.showRewardAd(activity, true, onRewardCallback = { onReceiveReward("1"); setReceived(tvA, llA, ivA) })
                            }
                        }
                        // Status 1 only sets the claimed text. No listener is attached, so tapping
                        // does nothing.
                        1 -> tvA.text = "已领取"
                        // Status 2 is the normal claim and uses the same ad-then-reward path as
                        // status 0.
                        2 -> {
                            tvA.text = "领取"
                            tvA.setOnClickListener {
                                RewardAdHelper.showRewardAd(activity, true, onRewardCallback = { onReceiveReward("1"); setReceived(tvA, llA, ivA) })
                            }
                        }
                        else -> { tvA.text = "待领取"; tvA.setTextColor(Color.parseColor("#333333")); llA.setBackgroundResource(R.drawable.bg_gold_waiting) }
                    }
                }
                2 -> {
                    pointB.text = ans.point.toString()
                    when (ans.status) {
                        0, 2, 3 -> llB.isSelected = true
                        else -> llB.isSelected = false
                    }
                    ivB.visibility = if (ans.status == 0 || ans.status == 2) View.VISIBLE else View.GONE
                    when (ans.status) {
                        0 -> {
                            tvB.text = "补签领补贴"
                            tvB.setOnClickListener {
                                RewardAdHelper.showRewardAd(activity, true, onRewardCallback = { onReceiveReward("2"); setReceived(tvB, llB, ivB) })
                            }
                        }
                        1 -> tvB.text = "已领取"
                        2 -> {
                            tvB.text = "领取"
                            tvB.setOnClickListener {
                                RewardAdHelper.showRewardAd(activity, true, onRewardCallback = { onReceiveReward("2"); setReceived(tvB, llB, ivB) })
                            }
                        }
                        else -> { tvB.text = "待领取"; tvB.setTextColor(Color.parseColor("#333333")); llB.setBackgroundResource(R.drawable.bg_gold_waiting) }
                    }
                }
                3 -> {
                    pointC.text = ans.point.toString()
                    when (ans.status) {
                        0, 2, 3 -> llC.isSelected = true
                        else -> llC.isSelected = false
                    }
                    ivC.visibility = if (ans.status == 0 || ans.status == 2) View.VISIBLE else View.GONE
                    when (ans.status) {
                        0 -> {
                            tvC.text = "补签领补贴"
                            tvC.setOnClickListener {
                                RewardAdHelper.showRewardAd(activity, true, onRewardCallback = { onReceiveReward("3"); setReceived(tvC, llC, ivC) })
                            }
                        }
                        1 -> tvC.text = "已领取"
                        2 -> {
                            tvC.text = "领取"
                            tvC.setOnClickListener {
                                RewardAdHelper.showRewardAd(activity, true, onRewardCallback = { onReceiveReward("3"); setReceived(tvC, llC, ivC) })
                            }
                        }
                        else -> { tvC.text = "待领取"; tvC.setTextColor(Color.parseColor("#333333")); llC.setBackgroundResource(R.drawable.bg_gold_waiting) }
                    }
                }
                else -> {
                    // Row D repeats the row A logic but reports "4". For example, an entry with
                    // type 7 and status 2 still lands here and reports "4" after its ad.
                    pointD.text = ans.point.toString()
                    when (ans.status) {
                        0, 2, 3 -> llD.isSelected = true
                        else -> llD.isSelected = false
                    }
                    ivD.visibility = if (ans.status == 0 || ans.status == 2) View.VISIBLE else View.GONE
                    when (ans.status) {
                        0 -> {
                            tvD.text = "补签领补贴"
                            tvD.setOnClickListener {
                                RewardAdHelper.showRewardAd(activity, true, onRewardCallback = { onReceiveReward("4"); setReceived(tvD, llD, ivD) })
                            }
                        }
                        1 -> tvD.text = "已领取"
                        2 -> {
                            tvD.text = "领取"
                            tvD.setOnClickListener {
                                RewardAdHelper.showRewardAd(activity, true, onRewardCallback = { onReceiveReward("4"); setReceived(tvD, llD, ivD) })
                            }
                        }
                        else -> { tvD.text = "待领取"; tvD.setTextColor(Color.parseColor("#333333")); llD.setBackgroundResource(R.drawable.bg_gold_waiting) }
                    }
                }
            }
        }

        // setContentView runs after every row is filled, so the dialog is shown fully populated.
        dialog.setContentView(v)
        dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * The reward row calls onReward and dismisses straight away, with no ad, unlike
     * showRewardResultDialog. currentGold must parse as an integer for the threshold check below.
     */
    fun showWithdrawDialog(activity: BaseActivity<*>, getGold: String, currentGold: String, currentMoney: String, onWithdraw: () -> Unit, onReward: () -> Unit): Dialog {
        val dialog = Dialog(activity, R.style.CustomDialog)
        val v = LayoutInflater.from(activity).inflate(R.layout.dialog_withdraw, null)
        v.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        v.findViewById<View>(R.id.ll_reward).setOnClickListener { onReward(); dialog.dismiss() }
        // The ad container is optional in the layout. When the lookup finds it, it is made visible
        // and RewardAdHelper fills it with an amount ad.
        val group = v.findViewById<RunHalfViewGroup>(R.id.ad_container)
        group?.let {
            it.visibility = View.VISIBLE
            RewardAdHelper.loadAmountAd(activity, it)
        }
        v.findViewById<TextView>(R.id.tv_get_gold).text = "恭喜获得${getGold}金币"
        v.findViewById<TextView>(R.id.tv_current_gold).text = "金币余额${currentGold}≈${currentMoney} 元"
        val withdrawText = v.findViewById<TextView>(R.id.tv_withdraw_tip)
        // At 3000 or more, the tip becomes a prompt with a tappable withdraw span that calls
        // onWithdraw. Below 3000, it shows how many gold are still missing.
        val text = if (currentGold.toInt() >= 3000) {
            span {
                span("金币数已够3000，") { textColor = Color.parseColor("#666666") }
                span("立即提现 >") { textColor = Color.parseColor("#FD6149"); onClick = { onWithdraw() } }
            }
        } else {
            span {
                span {
                    // The shortfall is 3000 minus the balance, with 0 used if the text doesn't
                    // parse. For example, "1200" gives 1800, which is shown in the accent colour
                    // between the two grey words.
                    val diff = 3000 - (currentGold.toIntOrNull() ?: 0)
                    span("还差") { textColor = Color.parseColor("#666666") }
                    span(diff.toString()) { textColor = Color.parseColor("#FD6149") }
                    span("提现") { textColor = Color.parseColor("#666666") }
                }
            }
        }
        withdrawText.text = text
        // LinkMovementMethod is what lets the TextView send taps to the span's onClick. Without
        // it, the withdraw link does not respond.
        withdrawText.movementMethod = LinkMovementMethod.getInstance()
        dialog.setContentView(v)
        dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Shows a notice dialog with the same close and confirm wiring as showCloseDialog, but built
     * from the notice layout.
     */
    fun showNoticeDialog(activity: BaseActivity<*>): Dialog {
        val dialog = Dialog(activity, R.style.CustomDialog)
        val v = LayoutInflater.from(activity).inflate(R.layout.dialog_notice, null)
        v.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        v.findViewById<View>(R.id.tv_confirm).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(v)
        dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Same content as showWithdrawDialog, except that the reward row first shows a rewarded ad.
     * onReward and dismiss run only in the ad's reward callback.
     */
    @SuppressLint("SetTextI18n")
    fun showRewardResultDialog(activity: BaseActivity<*>, getGold: String, currentGold: String, currentMoney: String, onWithdraw: () -> Unit, onReward: () -> Unit): Dialog {
        val dialog = Dialog(activity, R.style.CustomDialog)
        val v = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_result, null)
        v.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        val group = v.findViewById<RunHalfViewGroup>(R.id.ad_container)
        group?.let {
            it.visibility = View.VISIBLE
            RewardAdHelper.loadAmountAd(activity, it)
        }
        v.findViewById<View>(R.id.ll_reward).setOnClickListener {
            // If the ad never grants its reward, the dialog stays open and onReward is not called.
            RewardAdHelper.showRewardAd(activity, true, onRewardCallback = { onReward(); dialog.dismiss() })
        }
        v.findViewById<TextView>(R.id.tv_get_gold).text = "恭喜获得${getGold}金币"
        v.findViewById<TextView>(R.id.tv_current_gold).text = "金币余额${currentGold}≈${currentMoney} 元"
        val withdrawText = v.findViewById<TextView>(R.id.tv_withdraw_tip)
        // Uses the same 3000-gold threshold and span layout as the withdraw dialog, so a change to
        // the threshold should be made in both places.
        val text = if (currentGold.toInt() >= 3000) {
            span {
                span("金币数已够3000，") { textColor = Color.parseColor("#666666") }
                span("立即提现 >") { textColor = Color.parseColor("#FD6149"); onClick = { onWithdraw() } }
            }
        } else {
            span {
                span {
                    val diff = 3000 - (currentGold.toIntOrNull() ?: 0)
                    span("还差") { textColor = Color.parseColor("#666666") }
                    span(diff.toString()) { textColor = Color.parseColor("#FD6149") }
                    span("提现") { textColor = Color.parseColor("#666666") }
                }
            }
        }
        withdrawText.text = text
        // The clickable withdraw span relies on this movement method to receive taps.
        withdrawText.movementMethod = LinkMovementMethod.getInstance()
        dialog.setContentView(v)
        dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        // Back and outside touches are ignored, so the close icon and the reward row are the only
        // ways out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }
}
