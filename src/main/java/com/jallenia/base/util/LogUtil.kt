/*
 * Logs debug messages and throwables under one shared tag.
 */
package com.jallenia.base.util

import android.util.Log

object LogUtil {
    private const val TAG = "callshow"
    fun d(msg: String) { Log.d(TAG, msg) }
    fun e(t: Throwable) { Log.e(TAG, t.message ?: t.toString(), t) }
}
