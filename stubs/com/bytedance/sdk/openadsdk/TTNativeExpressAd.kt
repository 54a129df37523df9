// Stand-in for the Pangle ad SDK's express ad: shows and closes at once when asked.
package com.bytedance.sdk.openadsdk

import android.app.Activity

class TTNativeExpressAd {
    interface AdInteractionListener {
        fun onAdShow()
        fun onAdDismiss()
    }
    private var listener: AdInteractionListener? = null
    fun setExpressInteractionListener(l: AdInteractionListener) { listener = l }
    fun showInteractionExpressAd(activity: Activity) {
        listener?.onAdShow()
        listener?.onAdDismiss()
    }
}
