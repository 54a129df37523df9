/* What the tools server answers, and what the tools view models publish from it. */
package com.jallenia.tools.model

import android.text.SpannableStringBuilder

class MemeClass(val id: Long, val name: String)

class MemeClassModel(val records: List<MemeClass>)

/** A reward just granted: its points, the new balance and the secret that may double it once. */
class RewardBeans(val point: Int, val totalPoint: Int, val doublePointSecret: String)

typealias SleepRewardBean = RewardBeans

class RedPacketCoinData(val point: Int, val totalPoint: Int)

/** One meal's reward: type 1 to 4; status 0 missed (make-up claim), 1 claimed, 2 claimable, 3 not yet. */
class LunchBean(val type: Int, val point: Int, val status: Int)

typealias LunchRewardBean = LunchBean

class LunchBeans : ArrayList<LunchBean>()

/** A public holiday as the server sends it, its days as yyyy-MM-dd. */
class HolidayItem(
    val name: String, val startDay: String, val endDay: String, val holiday: String,
    val tip: String, val dayCount: Int, val startDayWeek: String,
)

class YearHolidayModel(val list: List<HolidayItem>)

/** A holiday as cached: its days as epoch milliseconds. */
class SwitchAfterHoliday {
    var name = ""
    var startTime = 0L
    var endTime = 0L
    var holiday = ""
    var tip = ""
    var dayCount = 0
    var startDayWeek = ""
}

class YearByHoliday {
    var year = 0
    var list: List<SwitchAfterHoliday> = emptyList()
}

data class HolidaysChildModel(val holiday: String, val week: String, val name: String, val text: SpannableStringBuilder)

data class HolidaysModel(val title: String, val list: List<HolidaysChildModel>)

data class PublicVacationChildModel(val month: String, val day: String, val title: String, val time: String, val countdown: String)

data class PublicVacationModel(val title: String, val list: List<PublicVacationChildModel>)

data class SolarTermModel(val name: String, val date: String, val isCurrentTerm: Boolean)

/** Rows of the tools screens' lists. */
data class Characteristic(val title: String, val content: String)

data class FormulaPhysicsBean(val name: String, val formula: String, val notes: String)

/** A group of maths formulas shown as a two-column grid. */
data class FormulaMathsBean(val name: String, val notes: String, val formulaList: MutableList<String>)

/** A zodiac sign: its name and date range. */
data class StarInfo(val name: String, val date: String)
