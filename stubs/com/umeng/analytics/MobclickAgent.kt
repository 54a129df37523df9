// Stand-in for the analytics SDK's MobclickAgent: keeps the events it is given, sends nothing.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    /** Events in the order they were reported. */
    val events = mutableListOf<String>()

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {
        events.add(eventId)
    }
}
