/*
 * Splash screen that starts startHotLaunchSplash in splashAdContainer and finishes when its
 * callback fires. Meanwhile a coroutine animates the progress bar, and back presses are ignored.
 */
package com.jallenia.callshow.ui.splash

import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.LoadingUtils
import com.csxm.fortunecallshow.R
import com.csxm.fortunecallshow.databinding.ActivityFrontSplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrontActivity : AdBaseActivity<FrontViewModel, ActivityFrontSplashBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_front_splash
    }

    override fun initVar() {}


    override fun initView() {
        showProgressLoading()
        val adContainerView = mDataBinding.splashAdContainer
        startHotLaunchSplash(adContainerView) {
            finish()
        }

    }

    override fun onDestroy() {
        // Clears queued handler work, closes the loading dialog and empties the ad container
        // before super.
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()
        super.onDestroy()

    }

    /**
     * 显示进度条加载
     */
    private fun showProgressLoading() {
        // Adds 5 every second, wrapping so that 100 becomes 5. The loop has no exit of its own and
        // stops only when its scope is cancelled.
        launch {
            var progress = 0
            while (true) {
                progress = mDataBinding.progressLayout.progressBar.progress
                if (progress >= 100) {
                    progress = 0
                }
                progress += 5
                mDataBinding.progressLayout.progressBar.progress = progress
                withContext(Dispatchers.Main) {
                    delay(1000)
                }
            }
        }
    }


    /**
     * Left empty so back cannot leave the splash.
     */
    override fun onBackPressed() {}
    override fun initDataObserver() {}


}
