package com.jallenia.callshow.util

import com.jallenia.base.util.Utils
import com.umeng.analytics.MobclickAgent

/** Reports an analytics event where no Context is at hand. */
object UMengClickAgentUtil {
    fun onEvent(eventId: String) = MobclickAgent.onEvent(Utils.getApp(), eventId)
}
