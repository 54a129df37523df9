package com.jallenia.base.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** WebView that detaches itself from its parent before being destroyed. */
class FixedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {
    override fun destroy() {
        (parent as? android.view.ViewGroup)?.removeView(this)
        super.destroy()
    }
}
