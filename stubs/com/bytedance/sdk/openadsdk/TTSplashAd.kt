// Stand-in for the Pangle ad SDK's splash ad: shown for a second in its container, then closed.
package com.bytedance.sdk.openadsdk

import android.os.Handler
import android.view.ViewGroup

class TTSplashAd(private val handler: Handler) {
    fun showSplashView(container: ViewGroup, onAdClose: () -> Unit) {
        handler.postDelayed({ container.removeAllViews(); onAdClose() }, 1000L)
    }
}
