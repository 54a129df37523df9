/*
 * True when the app runs under the package name com.csxm.fortunecallshow.
 */
package com.jallenia.callshow.util

import com.jallenia.base.util.Utils

object PackageUtil {
    fun isFortunecallshow() = Utils.getApp().packageName == "com.csxm.fortunecallshow"
}
