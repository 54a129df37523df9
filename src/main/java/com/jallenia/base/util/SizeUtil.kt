package com.jallenia.base.util

import android.content.res.Resources

/** Converts between dp and pixels with the screen density. */
object SizeUtil {
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
