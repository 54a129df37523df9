package com.jallenia.base.util

import android.view.View

private const val CLICK_DELAY_MS = 500L

/** Click listener that ignores taps within 500 ms of the last accepted one on this view. */
fun View.clickDelay(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= CLICK_DELAY_MS) {
            last = now
            action(it)
        }
    }
}
