/*
 * Keeps at most one progress dialog open for the whole app.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.ProgressDialog

/** One app-wide loading dialog: showing a new one closes the previous. */
object LoadingUtils {
    private var dialog: ProgressDialog? = null

    @Suppress("DEPRECATION")
    fun showLoadingDialog(activity: Activity, message: String = "加载中") {
        // The old dialog closes before the finishing check, so a call on a dying activity still
        // clears the previous one.
        activity.runOnUiThread {
            closeDialog()
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            dialog = ProgressDialog(activity).apply {
                setMessage(message)
                setCancelable(false)
                show()
            }
        }
    }

    fun closeDialog() {
        val d = dialog ?: return
        // The field is cleared before the dismiss, so even a failed dismiss, caught by
        // runCatching, leaves no dialog held.
        dialog = null
        runCatching { if (d.isShowing) d.dismiss() }
    }
}
