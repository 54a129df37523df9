/*
 * Builds and shows the app's modal dialogs: the privacy agreement flow, the paid or free setting
 * flow for call show, wallpaper and ringtone, permission prompts, sharing, gender choice and a
 * page hosted in a WebView. Each public method inflates one layout into a CustomDialog, wires its
 * buttons to the caller's callback, shows it and returns it so the caller can dismiss it later.
 * The agreement methods call each other: the main agreement dialog can open a confirm dialog,
 * which can reopen the agreement dialog in its exit-only form. Setting flows go through
 * watchSetRewardVideo, which overlays a tip view while a reward ad plays and runs the completion
 * callback only after the reward is verified.
 */
package com.jallenia.callshow.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jallenia.base.ad.util.AdUtil
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.CustomDialog
import com.jallenia.callshow.ui.other.ui.WebViewActivity
import com.jallenia.callshow.view.SmoothCheckBox
import com.csxm.fortunecallshow.R
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityClosedEvent
import unnamed.AppConfig
import unnamed.JsBridge
import com.didichuxing.doraemonkit.util.ToastUtils

/**
 * Stateless singleton: every dialog keeps its own state in local variables captured by its
 * listeners, so several dialogs can exist at once without sharing anything here.
 */
object DialogHelper {



    /**
     * Second chance after the user declines the agreement. Allow grants through onAllowClick.
     * Close reopens showAgreementDialog with needConfirm false, so the next decline finishes the
     * activity instead of looping back here.
     */
    private fun showAgreementConfirmDialog(
        activity: Activity,
        onAllowClick: () -> Unit
    ): Dialog {
        val dialog = CustomDialog(activity)

        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_agreement_confirm, null)
        val tvAllow = view.findViewById<TextView>(R.id.tv_allow)
        val tvClose = view.findViewById<TextView>(R.id.tv_close)
        // Callback runs before dismiss, so onAllowClick still sees this dialog as showing.
        tvAllow.setOnClickListener {
            onAllowClick()
            dialog.dismiss()
        }
        // needConfirm is false and showOutTime is false, so the reopened dialog uses the first
        // layout branch and its decline button reads "退出" and calls finish.
        tvClose.setOnClickListener {
            showAgreementDialog(activity,false,false, onAllowClick)
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Shows the consent dialog in one of two layouts and returns it without showing it if the
     * activity is finishing. Example: needConfirm true, decline, then close on the confirm dialog,
     * then decline again: the activity is finished on the second decline. onAllowClick runs at
     * most once per accepting path: from tvAllow, from the confirm dialog, or from agreementView's
     * check animation.
     */
    @SuppressLint("SetTextI18n")
    fun showAgreementDialog(
        activity: Activity,
        needConfirm: Boolean,
        showOutTime:Boolean = false,
        onAllowClick: () -> Unit
    ): Dialog {
        val dialog = CustomDialog(activity)

        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_agreement, null)
        val tvXieyi = view.findViewById<TextView>(R.id.tv_xieyi)
        val tvNotAllow = view.findViewById<TextView>(R.id.tv_not_allow)
        val tvAllow = view.findViewById<TextView>(R.id.tv_allow)
        val tvBusinessTitle = view.findViewById<TextView>(R.id.tv_business_title)
        val cbAgreement = view.findViewById<SmoothCheckBox>(R.id.cb_argeement)
        val tvTips = view.findViewById<TextView>(R.id.tvTips)
        // Both tip texts are format strings that take the app name as their argument.
        tvTips.text = String.format(activity.getString(R.string.agreement_dialog_title2), activity.getString(R.string.app_name))

        view.findViewById<TextView>(R.id.dialog_agreement_tip2).text =  String.format(activity.getString(R.string.agreement_dialog_context9), activity.getString(R.string.app_name))
        // var because the polling coroutine below overwrites it with the value read from MMKV.
        var reportIpBusinessId = AppConfig.getBusinessId()
        //老页面
        val llInTime = view.findViewById<LinearLayout>(R.id.ll_in_time)
        //新页面
        val llOutTime = view.findViewById<LinearLayout>(R.id.ll_out_time)
        // The second layout is used only when the channel equals "003" and the caller passes
        // showOutTime true; every other case uses the first layout, whose consent is handled in
        // agreementView.
        if (AppInfo.channel != "003" || !showOutTime){
            llInTime.visibility = View.VISIBLE
            llOutTime.visibility = View.GONE
            agreementView(activity, view, onAllowClick, dialog)
        }else{
            llInTime.visibility = View.GONE
            llOutTime.visibility = View.VISIBLE
            // In the second layout the checkbox only restyles the allow button: black text on the
            // rounded background when checked, grey text and no background when unchecked. The
            // actual consent check happens in tvAllow's click listener.
            cbAgreement.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(checkBox: SmoothCheckBox, isChecked: Boolean) {
                    if (isChecked){
                        tvAllow.setBackgroundResource(R.drawable.common_main_corner_30dp_bg_shape)
                        tvAllow.setTextColor(Color.BLACK)
                    }else{
                        tvAllow.setBackgroundResource(0)
                        tvAllow.setTextColor(Color.parseColor("#FF989898"))
                    }
                }

                override fun onCheckedAnimatorEnd() {
                }
            })
        }

        // With an id known up front the title shows it at once, for example id 123 gives
        // "亲爱的用户(123)：".
        if (reportIpBusinessId.isNotEmpty()) {
            tvBusinessTitle.text = "亲爱的用户(" + reportIpBusinessId + ")："
        }else{
            //获取不到用户ID时每秒轮询一次，最多10次
            GlobalScope.launch {
                // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so every
                // view update inside is posted with runOnUiThread. The coroutine is not tied to
                // the dialog or activity lifetime.
                var index = 0
                // At most 10 reads. After each empty read it waits 1000 ms, so with no id ever
                // stored the loop ends after about 10 seconds, leaving the title as the plain
                // greeting.
                while (TextUtils.isEmpty(reportIpBusinessId)&&index<10) {
                    // The cast assumes MMKVUtil returns a String for this key when given a String
                    // default.
                    reportIpBusinessId = MMKVUtil.get("report_id_business_id","") as String
                    // Runs on every pass, so until an id appears the title is reset to the
                    // greeting without an id.
                    activity.runOnUiThread {
                        if (reportIpBusinessId.isNotEmpty()) {
                            tvBusinessTitle.text = "亲爱的用户(" + reportIpBusinessId + ")："
                        }else {
                            tvBusinessTitle.text = "亲爱的用户："
                        }
                    }
                    // Stops as soon as a non-empty id was read. The while condition would also
                    // stop it, but only after the delay.
                    if (reportIpBusinessId != "") break
                    index++
                    delay(1000)
                }
            }
        }

        // Consent requires the checkbox; otherwise only a toast is shown and the dialog stays
        // open.
        tvAllow.setOnClickListener {
            if (cbAgreement.isChecked){
                onAllowClick()
                dialog.dismiss()
            }else{
                ToastUtils.showShort("请先同意隐私政策")
            }
        }
        val ss: SpannableString
        // setSpan below uses fixed offsets 5 to 11 and 12 to 18. In the fixed text these cover
        // exactly the two bracketed titles, characters 5 to 10 and 12 to 17. The string resource
        // must follow the same layout and be at least 18 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        if (AppConfig.useFixedAgreementText() && AppInfo.channel == "003") {
            ss =
                SpannableString("阅读并同意《用户条款》及《隐私协议》")
        } else {
            ss = SpannableString(activity.getString(R.string.agreement_dialog_context4))
        }
        // 《服务协议》特殊处理
        val serviceSpan = object : ClickableSpan() {
            // Opens the service terms in WebViewActivity, passing the page address in the "url"
            // extra with the current channel appended as aliasCode.
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel
                )
                activity.startActivity(intent)
            }

            // No super call, so the span only gets the accent color and no underline. The second
            // span below uses the same styling.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = activity.resources.getColor(R.color.color_FF3966)
            }
        }
        val policySpan = object : ClickableSpan() {

            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel
                )
                activity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = activity.resources.getColor(R.color.color_FF3966)

            }
        }
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of a span join it; the spans in
        // agreementView use EXCLUSIVE_EXCLUSIVE instead.
        ss.setSpan(serviceSpan, 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(policySpan, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //配置该属性，否则无法响应点击事件
        tvXieyi.movementMethod = LinkMovementMethod.getInstance()
        tvXieyi.text = ss

        // The label changes only for the exit-only form; with needConfirm true the layout's own
        // label stays.
        if (!needConfirm) tvNotAllow.text = "退出"
        // needConfirm true swaps this dialog for the confirm dialog. False finishes the host
        // activity, which is the only way out without consenting.
        tvNotAllow.setOnClickListener {
            if ( needConfirm){
                dialog.dismiss()
                showAgreementConfirmDialog(activity,onAllowClick)
            }else{
                activity.finish()
            }
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Skips showing on a finishing activity; the dialog is still returned unshown.
        if (!activity.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * Generic confirm or cancel dialog. Confirm dismisses first, then runs onConfirm. The
     * touch-outside and back behaviour is left at CustomDialog's defaults.
     */
    fun showCommonDialog(
        context: Context,
        content: String,
        onConfirm: () -> Unit
    ): Dialog {
        val dialog = CustomDialog(context)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = content
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        dialog.setContentView(view)
        dialog.show()
        return dialog

    }

    /**
     * Not cancelable, so only the close icon or the add button removes it; add runs onClickAdd
     * before dismissing.
     */
    fun showCustomerServiceDialog(
        activity: Activity,
        onClickAdd: () -> Unit
    ): Dialog {
        val dialog = CustomDialog(activity)
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_customer_service, null)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvAdd = view.findViewById<TextView>(R.id.tv_add)
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        tvAdd.setOnClickListener {
            onClickAdd()
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Decides whether a setting needs a reward ad. Types 1, 2 and 3 are call show, wallpaper and
     * ringtone. Returns null whenever it skips the dialog, either by going straight to the ad or
     * by completing at once. A VIP always gets the dialog, and its button still goes through the
     * reward ad. The activity must be an AdBaseActivity, because both the ad path and the close
     * button cast it.
     */
    fun showFreeSettingsDialog(
        activity: Activity,
        type: Int,
        videoId: String = "",
        isVip: Boolean = false,
        onCompleted: () -> Unit
    ):Dialog? {
        // For non-VIP users, each type checks its own AdUtil flag first, then its own list of
        // video ids.
        if (!isVip){
            when(type){
                1->{
                    // With the ad-first flag set, no dialog is shown and onCompleted runs only
                    // after a verified reward.
                    if (AdUtil.callShowAdFirst){
                        watchSetRewardVideo(false,activity,type)   {   onCompleted() }
                        return null
                    }else{
                        // A video id found in the type's list completes at once without an ad; an
                        // empty id never matches. Otherwise control falls through to the dialog
                        // below.
                        if (videoId.isNotEmpty() && AdUtil.callShowSetVideoIds.contains(videoId)){
                            onCompleted()
                            return null
                        }
                    }
                }
                2->{
                    if (AdUtil.wallpaperAdFirst){
                        watchSetRewardVideo(false,activity,type)   {   onCompleted() }
                        return null
                    }else{
                        if (videoId.isNotEmpty() && AdUtil.wallpaperSetVideoIds.contains(videoId)){
                            onCompleted()
                            return null
                        }
                    }
                }
                3->{
                    if (AdUtil.ringtoneAdFirst){
                        watchSetRewardVideo(false,activity,type)   {   onCompleted() }
                        return null
                    }else{
                        if (videoId.isNotEmpty() && AdUtil.ringtoneSetVideoIds.contains(videoId)){
                            onCompleted()
                            return null
                        }
                    }
                }
            }
        }
        // Reached by VIPs, by type values other than 1 to 3, and by non-VIPs whose video id is not
        // in the list.
        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_free_settings, null)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvSetting = view.findViewById<TextView>(R.id.tv_setting)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        // Any other type keeps the layout's default texts.
        when(type){
            1->{
                tvName.text = "来电秀"
                tvSetting.text = "免费设置来电秀"
            }
            2->{
                tvName.text = "壁纸"
                tvSetting.text = "免费设置壁纸"
            }
            3->{
                tvName.text = "铃声"
                tvSetting.text = "免费设置铃声"
            }
        }
        // Passes true as useDaysSetting, unlike the ad-first paths above, which pass false.
        tvSetting.setOnClickListener {
            watchSetRewardVideo(true,activity,type)   {   onCompleted() }
            dialog.dismiss()
        }
        // Closing without watching shows an interstitial ad instead.
        ivClose.setOnClickListener {
            dialog.dismiss()
            (activity as AdBaseActivity<*, *>).startInterstitial()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * All three controls do the same thing: call onLogin, then dismiss. Every way out of this
     * dialog leads to onLogin.
     */
    fun showLoginFailDialog(
        context: Context,
        onLogin: () -> Unit
    ): Dialog {
        val dialog = CustomDialog(context)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_splash_login_fail, null)
        val tvButton = view.findViewById<TextView>(R.id.tv_visit_login)
        val tvNotNowLogin = view.findViewById<TextView>(R.id.tv_not_now_login)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        tvButton.clickDelay {
            onLogin()
            dialog.dismiss()
        }
        tvNotNowLogin.clickDelay {
            onLogin()
            dialog.dismiss()
        }
        ivClose.clickDelay {
            onLogin()
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Shows a web page for the given video id inside the dialog. The page can close the dialog
     * through the JavaScript bridge, and any dismissal destroys the WebView and posts an
     * ActivityClosedEvent.
     */
    fun showOrderRingtoneDialog(
        activity: Activity,
        videoId:String
    ): Dialog {
        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_order_ringtone, null)
        val webView = view.findViewById<WebView>(R.id.web_view)
        val close = view.findViewById<View>(R.id.but_close)
        close.setOnClickListener { dialog.dismiss() }

        // Third-party cookies are accepted for this WebView only.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        val webSettings: WebSettings = webView.getSettings()
        // JavaScript, automatic windows and DOM storage are enabled. Media may autoplay because no
        // user gesture is required.
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true // 适配页面
        webSettings.loadWithOverviewMode = true // 适配页面
        webSettings.mediaPlaybackRequiresUserGesture = false // 设置播放的权限

        // The bridge's close callback dismisses the dialog, so closing from the page goes through
        // the same dismiss listener as the close button.
        val jsBridge = JsBridge()

        jsBridge.setCloseListener(object : JsBridge.CloseListener {
            override fun closeWindow() {
                dialog.dismiss()
            }
        })

        // The page reaches the bridge under this global JavaScript name; renaming it breaks the
        // page's close call.
        webView.addJavascriptInterface(jsBridge, "KuYinExt")

        webView.loadUrl("https://vring.kuyin123.com/friend/YOUR_KUYIN_ID?videoId=$videoId")
        // WebView.destroy runs here, so the WebView must not be used after dismissal. The event
        // carries the activity's hashCode as its key.
        dialog.setOnDismissListener {
            webView.destroy()
            EventBus.getDefault().post(ActivityClosedEvent(activity.hashCode()))
        }

        dialog.setContentView(view)

        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * onSelect gets 2 for the girl option and 1 for the man option; cancel and taps on the root
     * frame dismiss without calling it.
     */
    fun showSelectSexDialog(
        context: Context,
         onSelect: (sex:Int)-> Unit
    ): Dialog {
        val dialog = CustomDialog(context)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_sex, null)
        val flRoot = view.findViewById<FrameLayout>(R.id.fl_root)
        val tvGirl = view.findViewById<TextView>(R.id.tv_girl)
        val tvMan = view.findViewById<TextView>(R.id.tv_man)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        // The root frame fills the dialog, so a tap outside the options dismisses it.
        flRoot.setOnClickListener { dialog.dismiss() }
        tvGirl.clickDelay {
            onSelect(2)
            dialog.dismiss()
        }
        tvMan.clickDelay {
            onSelect(1)
            dialog.dismiss()
        }
        tvCancel.clickDelay {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Shows a success or failure image plus text built from type and outcome. Example: type 2 with
     * success gives "壁纸设置成功". A type outside 1 to 3 gives only "成功" or "失败".
     */
    fun showSettingsResultDialog(
        cancelImmediately:Boolean,
        activity: Activity,
         type:Int,
         success:Boolean,
         onDismiss: () -> Unit = {}
    ): Dialog {
        val dialog = CustomDialog(activity)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_settings_success, null)
        val tvTip = view.findViewById<TextView>(R.id.tv_tip)
        val ivResult = view.findViewById<ImageView>(R.id.iv_result)
        if (success){
            ivResult.setImageResource(R.drawable.img_setting_success)
        }else{
            ivResult.setImageResource(R.drawable.img_setting_fail)
        }
        var typeStr = ""
        when(type){
            1->{
                typeStr = "来电秀设置"
            }
            2->{
                typeStr = "壁纸设置"
            }
            3->{
                typeStr = "铃声设置"
            }
        }
        var resultStr = if (success) "成功" else "失败"
        tvTip.text = "$typeStr$resultStr"

        // onDismiss runs on every dismissal, including the automatic one below.
        dialog.setOnDismissListener {
            onDismiss()
        }
        // With cancelImmediately the dialog closes itself 1000 ms after creation. Otherwise the
        // caller must dismiss the returned dialog, since it is not cancelable.
        if (cancelImmediately) view.postDelayed({  dialog.dismiss() }, 1000L)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Builds the banner that watchSetRewardVideo lays over the screen while the ad shows. Example:
     * type 1 with a stored id 123 gives "来电秀设置中…请勿退出(123)". A type outside 1 to 3 gives empty
     * text, or just "(123)".
     */
    private fun getSettingsTipView(activity: Activity,type: Int):View{
        val view = activity.layoutInflater.inflate(R.layout.layout_settings_tip,null)
        val tvTip = view.findViewById<TextView>(R.id.tv_tip)
        var typeStr = ""
        when(type){
            1->{
                typeStr = "来电秀设置中…请勿退出"
            }
            2->{
                typeStr = "壁纸设置中…请勿退出"
            }
            3->{
                typeStr = "铃声设置中…请勿退出"
            }
        }
        tvTip.text = typeStr
        // Reads the same MMKV key that showAgreementDialog polls; the id is appended only when
        // non-empty.
        val businessId = MMKVUtil.get("report_id_business_id", "") as String
        if (!TextUtils.isEmpty(businessId)) {
            tvTip.text = "${tvTip.text}($businessId)"
        }
        return view
    }
    /**
     * Loads a reward ad through the activity, which must be an AdBaseActivity. onCompleted runs
     * only if onRewardVerify fired before onClosed, so closing the ad early never completes the
     * setting.
     */
    private fun watchSetRewardVideo(
        useDaysSetting: Boolean = false,
        activity: Activity,
         settingsType:Int,
        onCompleted: () -> Unit){
        // Shared by the three callbacks: the tip view and its parent are set when the ad shows,
        // and the flag is set when the reward is verified.
        var settingsTipView: View? = null
        var decorView: ViewGroup? = null
        var isRewardVerify = false
        (activity as AdBaseActivity<*, *>).loadRewardAd(useDaysSetting ,
            onShowBlock = {
                val curAct = Utils.getTopActivityOrApp()
                if (curAct is Activity) {
                    // The tip goes on the top activity's decor view, which may differ from the
                    // passed activity. If the top is not an Activity, no tip is added, and the
                    // later removeView calls are skipped because decorView stays null.
                    settingsTipView = getSettingsTipView(curAct,settingsType)
                    decorView = curAct.window.decorView as ViewGroup
                    decorView?.addView(settingsTipView)
                }
                when(settingsType)
                {
                    // Analytics event for the ad being shown, one name per setting type. The
                    // reward branch below sends a matching finish event.
                    1->MobclickAgent.onEvent(Utils.getApp(), "user_callshows_show")
                    2->MobclickAgent.onEvent(Utils.getApp(), "user_wallpaper_show")
                    3->MobclickAgent.onEvent(Utils.getApp(), "user_ring_show")
                }
            },
            onRewardVerify = {
                decorView?.removeView(settingsTipView)
                isRewardVerify = true
                when(settingsType)
                {
                    1->MobclickAgent.onEvent(Utils.getApp(), "user_callshows_finish")
                    2->MobclickAgent.onEvent(Utils.getApp(), "user_wallpaper_finish")
                    3->MobclickAgent.onEvent(Utils.getApp(), "user_ring_finish")
                }
            },
            onClosed = {
                decorView?.removeView(settingsTipView)
                if (isRewardVerify)
                {
                    // Reached only after verification; the tip was removed on verification and
                    // again on close, so it is gone either way.
                    onCompleted()
                }
            }
        )
    }

    /**
     * Asks before turning off a wallpaper (type 2) or call show (type 1); other types show empty
     * text.
     */
    fun showRemoveSettingsDialog(
        activity: Activity,
         type:Int,
        onConfirm: () -> Unit
    ): Dialog {

        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_remove_settings, null)
        val tvTip = view.findViewById<TextView>(R.id.tv_tip)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvConf = view.findViewById<TextView>(R.id.tv_confirm)
        tvTip.text = when(type) {
            2 -> "关闭后您的手机将不再显示该壁纸了，确定关闭吗？"
            1 -> "关闭后您的手机来电时将不再显示该来电秀了，确定关闭吗？"
            else -> ""
        }
        // Confirm only calls onConfirm and does not dismiss. Only cancel dismisses here, so after
        // confirming, the caller closes the returned dialog.
        tvConf.setOnClickListener {
            onConfirm()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * onConfirm receives a code for the pressed control: 1 confirm, 2 confirm set, 3 close, 4 the
     * extra confirm. Each control dismisses first, then calls back.
     */
    fun showPermissionLowDialog2(
        activity: Activity,
        onConfirm: (type:Int) -> Unit
    ): Dialog {

        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_low2, null)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvConfirmSet = view.findViewById<TextView>(R.id.tv_confirm_set)
        val tvClose = view.findViewById<TextView>(R.id.tv_close)
        val tvIconfirm = view.findViewById<TextView>(R.id.tv_i_confirm)
        // Code 4 can be pressed only when PermissionsUtils.isVivoManagement returns non-null;
        // otherwise its control is hidden.
        if (PermissionsUtils.isVivoManagement(activity) == null){
            tvIconfirm.visibility = View.GONE
        }
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm(1)
        }
        tvConfirmSet.setOnClickListener {
            dialog.dismiss()
            onConfirm(2)
        }
        tvClose.setOnClickListener {
            dialog.dismiss()
            onConfirm(3)
        }
        tvIconfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm(4)
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Single-button notice. Not cancelable, so confirm is the only way out and always runs
     * onConfirm after dismissing.
     */
    fun showPermissionLowDialog(
        activity: Activity,
        onConfirm: () -> Unit
    ): Dialog {

        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_low, null)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Inflates the same layout as showPermissionIntroDialog and behaves the same way: onConfirm
     * runs before dismiss.
     */
    fun showPermissionSetDialog(
        activity: Activity,
        onConfirm: () -> Unit
    ): Dialog {

        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_intro, null)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Single-button intro with no other way out; onConfirm runs before dismiss.
     */
    fun showPermissionIntroDialog(
        activity: Activity,
        onConfirm: () -> Unit
    ): Dialog {

        val dialog = CustomDialog(activity)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_intro, null)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Type 1 shows the write-settings tip, type 2 the permission-fix tip; any other type keeps the
     * layout's defaults. Close dismisses without calling onClick.
     */
    fun showPreReqPermissionDialog(
        activity: Activity,
        type:Int,
         onClick: () -> Unit
    ): Dialog {
        val dialog = CustomDialog(activity)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_pre_req_permission, null)
        val ivTip = view.findViewById<ImageView>(R.id.iv_tip)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvTip = view.findViewById<TextView>(R.id.tv_tip)
        val tvOpen = view.findViewById<TextView>(R.id.tv_open)
        when(type)
        {
            1->{
                tvTip.text = activity.getText(R.string.permission_text_write_settings_tip)
                ivTip.setImageResource(R.drawable.img_write_settings)
            }
            2->{
                tvTip.text = activity.getText(R.string.permission_text_fix_tip)
                ivTip.setImageResource(R.drawable.img_permission_fix)
            }
        }
        ivClose.setOnClickListener { dialog.dismiss() }
        tvOpen.setOnClickListener {
            onClick()
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * onShare gets 1 to 4 for the four share icons; cancel and taps on the root frame dismiss
     * without calling it.
     */
    fun showShareVideoDialog(
        context: Context,
         onShare: (code:Int) -> Unit
    ): Dialog {
        val dialog = CustomDialog(context)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share_video, null)
        val flRoot = view.findViewById<FrameLayout>(R.id.fl_root)
        val ivShareWechatMoments = view.findViewById<ImageView>(R.id.iv_share_wechat_moments)
        val ivShareWechat = view.findViewById<ImageView>(R.id.iv_share_wechat)
        val ivShareQq = view.findViewById<ImageView>(R.id.iv_share_qq)
        val  ivShareQqkj= view.findViewById<ImageView>(R.id.iv_share_qqkj)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        flRoot.setOnClickListener { dialog.dismiss() }
        // Only codes 1 and 2 log an analytics event before sharing.
        ivShareWechatMoments.clickDelay{
            MobclickAgent.onEvent(Utils.getApp(),"user_share_vxmoment")
            onShare(1)
            dialog.dismiss()
        }
        ivShareWechat.clickDelay {
            MobclickAgent.onEvent(Utils.getApp(),"user_share_vxfriend")
            onShare(2)
            dialog.dismiss()
        }
        ivShareQq.clickDelay {
            onShare(3)
            dialog.dismiss()
        }
        //qq空间
        ivShareQqkj.clickDelay {
            onShare(4)
            dialog.dismiss()
        }
        tvCancel.clickDelay {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Wires the first agreement layout. Tapping agree animates the checkbox to checked, and
     * onGranted plus dismiss run when that animation ends. onCheckedChanged is empty, so consent
     * depends on the animation-end callback being delivered. Disagree finishes the activity.
     */
    private fun agreementView(
        mActivity: Activity,
        view: View,
        onGranted: () -> Unit,
        dialog:Dialog
    ) {
        val agreementText = view.findViewById<TextView>(R.id.but_agreement)
        val buAgree =  view.findViewById<View>(R.id.buAgree)
        val disagree = view.findViewById<TextView>(R.id.tvDisagree)
        val tvDisAgreeIco =  view.findViewById<SmoothCheckBox>(R.id.buAgree_ico)


        val ss: SpannableString

        // Same text choice and the same 5 to 11 and 12 to 18 offsets as in showAgreementDialog, so
        // the same length rule applies to the string resource.
        if (AppConfig.useFixedAgreementText() && AppInfo.channel == "003") {
            ss =
                SpannableString("阅读并同意《用户条款》及《隐私协议》")
        } else {
            ss = SpannableString(mActivity.getString(R.string.agreement_dialog_context4))
        }
        // 《服务协议》特殊处理
        val serviceSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(mActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel
                )
                mActivity.startActivity(intent)
            }

            // super.updateDrawState sets the default link color and underline first; both are then
            // overridden with the accent color and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(mActivity, R.color.color_FF3966)
                ds.isUnderlineText = false
            }
        }
        val policySpan = object : ClickableSpan() {

            override fun onClick(widget: View) {
                val intent = Intent(mActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel
                )
                mActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(mActivity, R.color.color_FF3966)

            }
        }
        // Spans can be set after movementMethod is assigned, because the text with both spans is
        // applied to the view only afterwards.
        ss.setSpan(serviceSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //配置该属性，否则无法响应点击事件
        agreementText.movementMethod = LinkMovementMethod.getInstance()
        ss.setSpan(policySpan, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementText.text = ss
        // Checks the box with animation rather than granting directly; the grant follows in
        // onCheckedAnimatorEnd.
        buAgree.clickDelay {
            tvDisAgreeIco.setChecked(true, true)
        }
        tvDisAgreeIco.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: SmoothCheckBox, isChecked: Boolean) {
            }

            // Runs whenever a check animation ends and does not look at the checked state.
            override fun onCheckedAnimatorEnd() {
                onGranted()
                dialog.dismiss()
            }

        })

        // Finishing the activity is the only decline action in this layout.
        disagree.setOnClickListener {
            mActivity.finish()
        }


    }
}
