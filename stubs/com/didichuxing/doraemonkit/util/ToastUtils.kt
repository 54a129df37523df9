// Stand-in for the debug kit's ToastUtils (not served by a registry): shows a plain Toast on the app,
// posted to the main thread when called from another thread.
package com.didichuxing.doraemonkit.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jallenia.base.util.Utils

object ToastUtils {
    @JvmStatic
    fun showShort(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG)

    private fun show(text: CharSequence?, duration: Int) {
        val toast = Runnable { Toast.makeText(Utils.getApp(), text ?: "", duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run() else Handler(Looper.getMainLooper()).post(toast)
    }
}
