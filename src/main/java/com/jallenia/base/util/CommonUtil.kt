/*
 * Formats counts with large-number units and returns the install channel.
 */
package com.jallenia.base.util

import com.jallenia.base.manager.AppInfo
import java.math.BigDecimal
import java.math.RoundingMode

object CommonUtil {
    /** 12345 -> "1.2w", 123456789 -> "1.2亿", smaller numbers as they are. */
    fun getUnitNum(num: Number?): String {
        val value = num?.toLong() ?: 0L
        // Divides to one decimal and truncates: 12999 gives "1.2", and 20000 gives 2.0, which is
        // stripped to "2".
        fun div(unit: Long) = BigDecimal(value).divide(BigDecimal(unit), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        return when {
            value >= 100_000_000L -> div(100_000_000L) + "亿"
            value >= 10_000L -> div(10_000L) + "w"
            else -> value.toString()
        }
    }

    /**
     * A null string, or one that is not a whole number, counts as 0.
     */
    fun getUnitNum(num: String?): String = getUnitNum(num?.toLongOrNull())

    fun getRealChannel(): String = AppInfo.channel
}
