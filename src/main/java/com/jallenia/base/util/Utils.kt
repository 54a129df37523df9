/*
 * Keeps the Application given to init, and follows activity callbacks to hold the activity most
 * recently created or resumed.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/** Holds the Application and tracks the resumed activity. */
object Utils {
    /**
     * init must come before getApp or getTopActivityOrApp; reading this lateinit earlier throws.
     */
    private lateinit var app: Application
    private var topActivity: Activity? = null

    fun init(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { topActivity = a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) { topActivity = a }
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            // The reference is cleared only when the destroyed activity is the one held; until the
            // next create or resume, getTopActivityOrApp then returns the Application.
            override fun onActivityDestroyed(a: Activity) { if (topActivity === a) topActivity = null }
        })
    }

    fun getApp(): Application = app

    fun getTopActivityOrApp(): Context = topActivity ?: app
}
