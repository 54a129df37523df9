// Stand-in for the Pangle ad SDK's feed ad: a plain view that is the ad.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.view.View
import android.widget.TextView

class TTFeedAd(context: Context) {
    val adView: View = TextView(context).apply { text = "AD" }
}
