/*
 * Sets up Utils, the SDK and the app config holder at start, and supplies the provider values they
 * read. A count of started activities follows the foreground: when the first activity starts after
 * all of them had stopped, it opens FrontActivity in a new task. No splash opens if the starting
 * screen is itself a splash screen or the agreement was never accepted.
 */
package com.jallenia.callshow

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.csxm.fortunecallshow.R
import com.jallenia.ad.config.AdConfig
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.callshow.ui.splash.FrontActivity
import com.jallenia.callshow.ui.splash.SplashActivity
import unnamed.AdConfigProvider
import unnamed.AppConfigHolder
import unnamed.CallShowSdk

/**
 * The app: starts the SDK settings and the ad configuration, and shows the hot-launch splash when
 * the app comes back from the background once the agreement has been accepted.
 */
class CallShowApp : Application(), AdConfigProvider {
    /**
     * versionName can be null, and then an empty string is reported.
     */
    override val version get() = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    override val channel get() = AppInfo.channel
    override val isDebug = false
    override val umengKey = ""
    override val appId get() = packageName
    override val appKey = ""
    override val appName get() = getString(R.string.app_name)

    override fun createAdConfig(context: Context) = AdConfig(appId, appName)

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        CallShowSdk.init(this, "", version, channel, packageName, "android")
        AppConfigHolder.init(this, this)
        registerActivityLifecycleCallbacks(BackgroundWatcher())
    }

    private inner class BackgroundWatcher : ActivityLifecycleCallbacks {
        private var started = 0
        private var wasInBackground = false

        override fun onActivityStarted(activity: Activity) {
            // The post-increment tests the count from before this start, so 0 here means nothing
            // was visible; on a cold start wasInBackground is still false, so no splash opens.
            if (started++ == 0 && wasInBackground && activity !is SplashActivity && activity !is FrontActivity &&
                MMKVUtil.get("is_accept_agreement", false) as Boolean) {
                startActivity(Intent(activity, FrontActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // When the count drops to 0, the app is marked as having been in the background;
            // nothing sets this back to false, so every later return counts.
            if (--started == 0) wasInBackground = true
        }

        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
