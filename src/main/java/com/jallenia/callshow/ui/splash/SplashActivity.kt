/*
 * Splash screen that starts the incoming-call service, polls until the network is up and then
 * hands control to SplashHelper, which calls back through the SplashAdListener methods. The
 * agreement dialog runs only when SplashHelper asks for it. proceedAfterSplash logs in if needed,
 * shows the cold-launch splash ad and then opens MainActivity. App config loaded by the view model
 * sets the ad parameters held in AdUtil. Dialogs and the timer are kept in fields so onDestroy can
 * dismiss and cancel them.
 */
package com.jallenia.callshow.ui.splash

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.jallenia.base.ad.util.AdUtil
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.NetworkUtil
import com.jallenia.callshow.service.IncomingPhoneService
import com.jallenia.callshow.ui.main.MainActivity
import com.jallenia.callshow.util.DialogHelper
import com.jallenia.callshow.util.MobclickUtil
import com.jallenia.callshow.util.PrivacyUtil
import com.jallenia.callshow.util.UMengClickAgentUtil
import com.csxm.fortunecallshow.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.csxm.fortunecallshow.databinding.ActivitySplashBinding
import unnamed.SdkInitializer
import unnamed.SplashAdListener
import unnamed.SplashHelper
import unnamed.SplashViewModel
import unnamed.ToastUtil
import java.util.Timer
import java.util.TimerTask

class SplashActivity :
        AdBaseActivity<SplashViewModel, ActivitySplashBinding>(), SplashAdListener {

    private var splashAdContainer: FrameLayout? = null
    private var agreementDialog: Dialog? = null
    private var loginFailDialog: Dialog? = null
    private var timer: Timer? = null
    private var progressAnimator: android.animation.ObjectAnimator? = null

    /**
     * Starts at 1 and is replaced by the value from the app config once the observer fires.
     */
    private var splashAdLoadNum = 1

    override fun onBackPressed() {
        // 启动页不响应返回键
    }

    override fun onDestroy() {
        if (progressAnimator?.isRunning == true) {
            progressAnimator?.cancel()
        }

        // The loading dialog, ad views, both dialogs and the polling timer are released here so
        // none of them outlives the activity, and SplashHelper is released before super.onDestroy.
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()

        agreementDialog?.dismiss()
        loginFailDialog?.dismiss()
        timer?.cancel()

        SplashHelper.release()
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initDataObserver() {
        // Copies config values into AdUtil's shared fields, so ad code elsewhere reads whatever
        // the latest config set.
        mViewModel.getAppConfigLiveData().observe(this) {
            val config: AppConfigBean = it
            splashAdLoadNum = config.splashAdLoadNum
            AdUtil.fullVideoAdProbability = config.backFullAdRate
            AdUtil.drawFeedAdInterval = config.drawFeedAdVideoInterval
            AdUtil.interstitialAdInterval = config.insertAdVideoInterval
        }
    }

    override fun initVar() {
        // The service is started before the network check, so it runs even while the app is still
        // offline.
        startIncomingPhoneService()
        MMKVUtil.save("WallpaperSettingsEvent", false)
        checkNetworkThenInit()
    }

    override fun initView() {
        showProgressLoading()
        splashAdContainer = findViewById<View>(R.id.splashAdContainer) as FrameLayout
        MobclickUtil.onEvent(this, "launch_splash")

        // Its result reaches the observer registered in initDataObserver.
        mViewModel.loadAppConfig()
    }

    /** 进度条循环走动，每 100ms 前进一格 */
    private fun showProgressLoading() {
        // The loop runs for as long as the activity's coroutine scope lives. At 100 the value
        // resets to 0 and then becomes 1, so the bar cycles from 1 to 100, about 10 seconds per
        // lap.
        launch {
            while (true) {
                var progress = mDataBinding.progressBar.progress
                if (progress >= 100) progress = 0
                progress += 1
                mDataBinding.progressBar.progress = progress
                withContext(Dispatchers.Main) {
                    delay(100)
                }
            }
        }
    }

    private fun startIncomingPhoneService() {
        startForegroundService(Intent(this, IncomingPhoneService::class.java))
    }

    /**
     * Offline, the task runs at once and then every 200 ms on the Timer's own thread. The first
     * run that sees a connection initialises SplashHelper and cancels both the task and the timer,
     * so initialisation happens once.
     */
    private fun checkNetworkThenInit() {
        if (!NetworkUtil.isConnected()) {
            LoadingUtils.showLoadingDialog(this, "网络请求中")
            timer = Timer()
            timer?.schedule(
                    object : TimerTask() {
                        override fun run() {
                            if (NetworkUtil.isConnected()) {
                                SplashHelper.initOnNetworkReady(application, this@SplashActivity)
                                LoadingUtils.closeDialog()
                                this.cancel()
                                timer?.cancel()
                            }
                        }
                    },
                    0L,
                    200L
            )
        } else {
            SplashHelper.initOnNetworkReady(application, this)
        }
    }

    override fun onSplashSkipped() {}

    override fun onLaunchStart() {
        UMengClickAgentUtil.onEvent("launch_splash")
    }

    override fun showAgreementDialog() {
        // Any agreement dialog already showing is dismissed first, so the field refers to a single
        // dialog.
        if (agreementDialog != null && agreementDialog!!.isShowing) {
            agreementDialog?.dismiss()
        }

        agreementDialog =
                DialogHelper.showAgreementDialog(this, true, true) {
                    // On acceptance, SplashHelper is initialised, the acceptance is saved and the
                    // SDK and privacy flag are set before the dialog closes.
                    SplashHelper.initOnAgreement(application, this)
                    MMKVUtil.save("is_accept_agreement", true)
                    SdkInitializer.getInstance().init(application)
                    PrivacyUtil.setAgreePrivacy(true)
                    agreementDialog?.dismiss()
                }
    }

    override fun proceedAfterSplash() {
        // A new user logs in first: success shows the splash ad and failure shows the retry
        // dialog. A logged-in user waits 500 ms on the container's handler before the ad.
        if (!LoginManager.isLogin()) {
            mViewModel.login({ showSplashAd() }, { showLoginFailDialog() })
        } else {
            splashAdContainer!!.postDelayed({ startSplashAfterDelay() }, 500L)
        }
    }

    private fun startSplashAfterDelay() {
        showSplashAd()
    }

    private fun showSplashAd() {
        // The ad's completion callback is what opens MainActivity.
        startColdLaunchSplash(mDataBinding.splashAdContainer) { goToMainActivity() }
    }

    private fun showLoginFailDialog() {
        // Skips the dialog if the activity is already gone, since login results can arrive late.
        if (isDestroyed) return

        runOnUiThread {
            LoadingUtils.closeDialog()
            loginFailDialog =
                    DialogHelper.showLoginFailDialog(this) {
                        LoadingUtils.showLoadingDialog(this)
                        // If login has succeeded in the meantime, the retry skips straight to
                        // MainActivity. Otherwise it logs in again and shows a toast on failure.
                        if (LoginManager.isLogin()) {
                            goToMainActivity()
                        } else {
                            mViewModel.login(
                                    {
                                        LoadingUtils.closeDialog()
                                        showSplashAd()
                                    },
                                    {
                                        LoadingUtils.closeDialog()
                                        ToastUtil.showToast("当前网络环境欠佳，请重新选择")
                                    }
                            )
                        }
                    }
        }
    }

    private fun goToMainActivity() {
        runOnUiThread {
            // finish follows startActivity so the splash leaves the back stack, and the fade
            // replaces the default transition.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    companion object
}
