package unnamed

import android.os.SystemClock
import android.view.View

/** Click listener that ignores taps within intervalMs of the last accepted one. */
fun View.clickWithInterval(intervalMs: Long, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            last = now
            action(it)
        }
    }
}

/** Click listener that drops repeated taps within [interval] ms. */
fun View.singleClick(interval: Long = 500, action: (View) -> Unit) = clickWithInterval(interval, action)
