/*
 * Loads holiday, festival and solar-term data on background threads and publishes each result
 * through its own LiveData for the UI to observe. Holiday data comes from getYearByHoliday, which
 * first reads a JSON copy from CacheManager and calls the year-holiday API only when that copy
 * does not parse or holds another year, then caches the converted result. doGetPublicVacationData merges two festival
 * tables from SolarUtil, turns their keys into timestamps, sorts them and keeps only dates that are not
 * yet past. Each public method does its work in async(Dispatchers.IO) and sets its LiveData after
 * awaiting, back in viewModelScope.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.tools.model.HolidaysChildModel
import com.jallenia.tools.model.HolidaysModel
import com.jallenia.tools.model.PublicVacationChildModel
import com.jallenia.tools.model.PublicVacationModel
import com.jallenia.tools.model.SolarTermModel
import com.jallenia.tools.model.SwitchAfterHoliday
import com.jallenia.tools.model.YearByHoliday
import com.jallenia.tools.net.ToolsResult
import com.jallenia.tools.net.execute
import com.jallenia.tools.net.getApiLib
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.gson.Gson
import com.nlf.calendar.Lunar
import com.nlf.calendar.util.SolarUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.gujun.android.span.span
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Each of the three do* methods fills exactly one of the LiveData fields below; calling one again
 * replaces that field's value with a fresh list.
 */
class FestivalSolarTermViewModel : BaseViewModel2<ReflectiveFactory<*>>() {
    private val publicVacationLiveData = MutableLiveData<List<PublicVacationModel>>()
    val publicVacationData = publicVacationLiveData

    private val solarTermLiveData = MutableLiveData<List<SolarTermModel>>()
    val solarTermData = solarTermLiveData

    private val holidaysLiveData = MutableLiveData<List<HolidaysModel>>()
    val holidaysData = holidaysLiveData

    /**
     * One key holds the whole holiday result, so only a single year is ever cached.
     */
    private val cacheKey = "holiday"

    private suspend fun getYearByHoliday(): YearByHoliday {
        // The cached object is returned only while its stored year is the current one.
        val holiday = CacheManager.instance.get(cacheKey, "") as String
        val cached = Gson().fromJson<YearByHoliday>(holiday, YearByHoliday::class.java)
        if (cached != null && cached.year == Calendar.getInstance()[Calendar.YEAR]) {
            return cached
        }
        val result = withContext(Dispatchers.IO) {
            // The value of Lunar().solar.year is sent to the API as the "year" parameter.
            val params = hashMapOf("year" to Lunar().solar.year.toString())
            execute {
                getApiLib().getYearHoliday(params)
            }
        }
        var details: YearByHoliday? = null
        when(result){
            is ToolsResult.Success->{
                val aftList = arrayListOf<SwitchAfterHoliday>()
                    // Each API entry is copied into a SwitchAfterHoliday, and its yyyy-MM-dd day
                    // strings become epoch milliseconds in the default time zone; a null parse
                    // result is stored as 0L.
                    result.data.list.forEach { it ->
                        val descModel = SwitchAfterHoliday()
                        descModel.name = it.name
                        descModel.startTime =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                                it.startDay
                            )?.time ?: 0L
                        descModel.endTime =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                                it.endDay
                            )?.time ?: 0L
                        descModel.holiday = it.holiday
                        descModel.tip = it.tip
                        descModel.dayCount = it.dayCount
                        descModel.startDayWeek = it.startDayWeek
                        aftList.add(descModel)
                    }
                val model = YearByHoliday()
                // The stored year comes from the device calendar, not from the requested year
                // parameter.
                model.year = Calendar.getInstance()[Calendar.YEAR]
                model.list = aftList
                val json = Gson().toJson(model)
                CacheManager.instance.put(cacheKey, json)
                details = model
            }
            is ToolsResult.Error->{
                Log.e("Error",result.t.message.orEmpty())
                // Toasts are shown on Main because this method runs on an IO thread when called
                // from doGetHolidaysData.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort("数据出现点问题")
                }
            }
            is ToolsResult.Failure->{
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(result.errorMsg)
                }
            }
            else->{
                ToastUtils.showShort("数据加载出现未知问题")
            }
        }
        // If any branch failed, an empty model with the current year is returned, so callers never
        // receive null.
        if (details == null) {
            details = YearByHoliday()
            details.year = Calendar.getInstance()[Calendar.YEAR]
        }
        return details
    }

    fun doGetHolidaysData() {
        viewModelScope.launch {
            val data = async(Dispatchers.IO) {
                val children = arrayListOf<HolidaysChildModel>()
                val holiday = getYearByHoliday()
                // Dates are shown as month and day only, e.g. "05月01日".
                val sdf = SimpleDateFormat("MM月dd日", Locale.getDefault())
                holiday.list.forEach {
                    val text = span {
                        span("假期：${sdf.format(it.startTime)}-${sdf.format(it.endTime)}")
                        span("\t")
                        // Only the day count is drawn in a separate color, so it stands out from
                        // the date range.
                        span("共${it.dayCount}天") {
                            textColor = Color.parseColor("#F30213")
                        }
                        span("\n")
                        span("调休：${it.tip}")
                    }

                    children.add(
                        HolidaysChildModel(
                            it.holiday,
                            it.startDayWeek,
                            it.name,
                            text.build() as SpannableStringBuilder
                        )
                    )
                }

                // All entries are grouped under a single HolidaysModel labeled with the year.
                HolidaysModel("${holiday.year}年", children)
            }
            // The value is assigned after await, which runs on viewModelScope's main dispatcher,
            // as LiveData.value must be set on the main thread.
            holidaysLiveData.value = listOf(data.await())
        }
    }

    fun doGetPublicVacationData() {
        viewModelScope.launch {
            val data = async(Dispatchers.IO) {
                val lunar = Lunar()

                val holidayTable: MutableMap<String, String> = mutableMapOf()
                // 获取所有节日数据
                holidayTable.putAll(SolarUtil.FESTIVAL)
                // Entries from OTHER_FESTIVAL are applied after FESTIVAL, so they replace any FESTIVAL entry
                // with the same key; their lists become comma-separated text.
                SolarUtil.OTHER_FESTIVAL.toList().forEach { holiday ->
                    holidayTable[holiday.first] = holiday.second.joinToString(",")
                }
                // 获取指定格式化时间格式
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Each key is prefixed with Lunar().solar.year and parsed as a full date. Because
                // associate keys by timestamp, two festivals on the same date keep only the one
                // that comes last.
                val sortedHoliday = holidayTable.toList().associate {
                    val time = sdf.parse("${lunar.solar.year}-${it.first}") ?: Date()
                    time.time to it.second
                }
                    // 排序处理后从小到大排序
                    .toList().sortedWith(ValueComparator())
                    .toMap()


                val festivalList = arrayListOf<PublicVacationChildModel>()
                // 遍历
                sortedHoliday.toList().forEach { vacation ->
                    val currentTime = Calendar.getInstance()
                    currentTime.timeInMillis = vacation.first
                    val currentLunar = Lunar(currentTime.time)
                    val currentSolar = currentLunar.solar

                    // Milliseconds are converted to whole days by integer division, e.g.
                    // 216,000,000 ms gives 2 days. Truncation toward zero turns a date less than
                    // one day earlier into 0.
                    val subtract = (currentTime.timeInMillis - lunar.solar.calendar.timeInMillis) / 86400 / 1000
                    // Dates before today's calendar are dropped, so only today and later festivals
                    // appear.
                    if (subtract >= 0) {
                        val festival = PublicVacationChildModel(
                            month = "${currentSolar.month}月",
                            day = currentSolar.day.toString(),
                            title = vacation.second,
                            time = "${currentLunar.yearInGanZhi}年${currentLunar.monthInChinese}月${currentLunar.dayInChinese}   周${currentLunar.weekInChinese}",
                            countdown = "${subtract}天"
                        )
                        festivalList.add(festival)
                    }
                }

                listOf(
                    PublicVacationModel(
                        "${Lunar().solar.year}年",
                        festivalList
                    )
                )
            }
            // Set on the main dispatcher after the IO work completes.
            publicVacationLiveData.value = data.await()
        }
    }

    fun doGetSolarTermData() {
        viewModelScope.launch {
            val it = async(Dispatchers.IO) {
                val solarTermList = arrayListOf<SolarTermModel>()
                // Solar terms with these names are left out of the published list.
                val outList = listOf(
                    "DA_XUE",
                    "DONG_ZHI",
                    "XIAO_HAN",
                    "DA_HAN",
                    "LI_CHUN"
                )
                val lunar = Lunar()
                lunar.jieQiTable.toList().forEach { term ->
                    val currentSolar = term.second
                    if (!outList.contains(term.first)) {
                        solarTermList.add(
                            SolarTermModel(
                                term.first,
                                "${currentSolar.year}年${currentSolar.month}月${currentSolar.day}日",
                                isCurrentTerm = term.first.isNotEmpty() && lunar.jieQi.isNotEmpty() && lunar.jieQi == term.first
                            )
                        )
                    }
                }
                solarTermList
            }
            // Terms keep the order in which Lunar().jieQiTable returns them.
            solarTermLiveData.value = it.await()
        }
    }

    /**
     * Orders date entries by their timestamp, ascending; the string part is ignored, so equal
     * timestamps keep their relative order under sortedWith.
     */
    private class ValueComparator : Comparator<Pair<Long, String>> {
        override fun compare(o1: Pair<Long, String>, o2: Pair<Long, String>): Int {
            return compareValues(o1.first, o2.first)
        }
    }
}
