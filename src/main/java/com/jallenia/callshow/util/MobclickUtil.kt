package com.jallenia.callshow.util

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** Reports an analytics event from a screen. */
object MobclickUtil {
    fun onEvent(context: Context, eventId: String) = MobclickAgent.onEvent(context, eventId)
}
