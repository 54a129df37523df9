package unnamed

import android.icu.util.ChineseCalendar
import java.util.Calendar
import java.util.Date

/**
 * A day in the Chinese calendar: the lunar date of a Gregorian day (through the platform's
 * ChineseCalendar) and the solar terms of its lunar year. Members as its callers name them: m() the
 * Gregorian day, p() the year's stem-branch name, l() the month, i() the day, o() the weekday (each
 * in Chinese), k() the solar-term table, j() the term falling on this day or "".
 */
class fi0(private val date: Date = Date()) {
    private val chinese = ChineseCalendar(date)

    fun m() = SolarDay(Calendar.getInstance().apply { time = date })

    fun p(): String = (chinese.get(ChineseCalendar.YEAR) - 1).let { "${STEMS[it % 10]}${BRANCHES[it % 12]}" }

    fun l(): String = (if (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else "") +
        MONTHS[chinese.get(ChineseCalendar.MONTH)]

    fun i(): String = chinese.get(ChineseCalendar.DAY_OF_MONTH).let { d ->
        when {
            d <= 10 -> "初" + NUMBERS[d]
            d < 20 -> "十" + NUMBERS[d - 10]
            d == 20 -> "二十"
            d < 30 -> "廿" + NUMBERS[d - 20]
            else -> "三十"
        }
    }

    fun o(): String = WEEK[m().c().get(Calendar.DAY_OF_WEEK) - 1].toString()

    /**
     * The terms of the lunar year: DA_XUE (last year's 大雪), 冬至 of last year to 大雪 of this year, then
     * DONG_ZHI, XIAO_HAN, DA_HAN, LI_CHUN beyond it.
     */
    fun k(): LinkedHashMap<String, SolarDay> {
        val year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637
        val table = LinkedHashMap<String, SolarDay>()
        table["DA_XUE"] = term(year - 1, 22)
        table[TERMS[23]] = term(year - 1, 23)
        for (n in 0..22) table[TERMS[n]] = term(year, n)
        listOf("DONG_ZHI" to 23, "XIAO_HAN" to 0, "DA_HAN" to 1, "LI_CHUN" to 2).forEach { (key, n) ->
            table[key] = term(if (n == 23) year else year + 1, n)
        }
        return table
    }

    fun j(): String = m().let { today ->
        k().entries.firstOrNull { (name, day) ->
            name in TERMS && day.k() == today.k() && day.h() == today.h() && day.d() == today.d()
        }?.key.orEmpty()
    }

    /** A Gregorian day; k() year, h() month, d() day of month, c() the calendar. */
    class SolarDay(private val calendar: Calendar) {
        fun k() = calendar.get(Calendar.YEAR)
        fun h() = calendar.get(Calendar.MONTH) + 1
        fun d() = calendar.get(Calendar.DAY_OF_MONTH)
        fun c(): Calendar = calendar
    }

    private companion object {
        const val STEMS = "甲乙丙丁戊己庚辛壬癸"
        const val BRANCHES = "子丑寅卯辰巳午未申酉戌亥"
        const val NUMBERS = " 一二三四五六七八九十"
        const val WEEK = "日一二三四五六"
        val MONTHS = listOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
        val TERMS = listOf(
            "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至",
        )

        // Day of month of each term in 2000-2099: floor(Y * 0.2422 + C) - floor(L / 4), Y the year's
        // last two digits, L = Y - 1 for the first four terms, else Y; with the century's exceptions.
        val C = doubleArrayOf(
            5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
            7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94,
        )
        val EXCEPTIONS = mapOf(
            2019 * 24 to -1, 2082 * 24 + 1 to 1, 2026 * 24 + 3 to -1, 2084 * 24 + 5 to 1, 2008 * 24 + 9 to 1,
            2016 * 24 + 12 to 1, 2002 * 24 + 14 to 1, 2089 * 24 + 19 to 1, 2089 * 24 + 20 to 1, 2021 * 24 + 23 to -1,
        )

        fun term(year: Int, n: Int): SolarDay {
            val y = year % 100
            val day = Math.floor(y * 0.2422 + C[n]).toInt() - Math.floorDiv(if (n < 4) y - 1 else y, 4) +
                (EXCEPTIONS[year * 24 + n] ?: 0)
            return SolarDay(Calendar.getInstance().apply { clear(); set(year, n / 2, day) })
        }
    }
}
