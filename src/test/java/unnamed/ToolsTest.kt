/*
 * Checks the tools view models and reward dialogs under Robolectric against a local ToolsServer,
 * whose hour field the tests set before asking about sleep and meal rewards, and whose counters
 * record requests and claimed meals. setUp empties the cached holiday JSON and starts a fresh
 * server per test; tearDown stops it. Results are read with await on LiveData values, refusals and
 * network errors through awaitToast. The dialog tests build a BaseActivity, show each dialog on it
 * and drive it by clicking views found by id.
 */
package unnamed

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.csxm.fortunecallshow.R
import com.google.gson.Gson
import com.jallenia.base.util.Utils
import com.jallenia.tools.model.LunchBean
import com.jallenia.tools.model.LunchBeans
import com.jallenia.tools.model.SwitchAfterHoliday
import com.jallenia.tools.model.YearByHoliday
import com.jallenia.tools.server.ToolsServer
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.jallenia.callshow.await
import com.nlf.calendar.Lunar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private lateinit var server: ToolsServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        // An empty "holiday" entry makes each test start with no cached holidays, as the
        // cache-before-API test depends on.
        CacheManager.instance.put("holiday", "")
        server = ToolsServer().start()
    }

    @After
    fun tearDown() = server.shutdown()


    /**
     * Resetting after reading means the next awaitToast waits for a newer toast instead of
     * returning the same text.
     */
    private fun awaitToast(): String = await { ShadowToast.getTextOfLatestToast() }.also { ShadowToast.reset() }

    @Test
    fun viewModelsPublishTheServersAnswers() {
        // At hour 12 the sleep reward is open and the meal claim reports type 2.
        server.hour = 12
        val tab = CommonTabViewModel()
        tab.loadData()
        assertEquals(listOf(MemeItem("1", "热门"), MemeItem("2", "搞笑"), MemeItem("3", "萌宠")), await { tab.getRecords().value })

        val sleep = SleepTimeViewModel()
        sleep.getSleepTime()
        val slept = await { sleep.sleepReward.value }
        // A first sleep check-in earns 100 points, which is also the running total.
        assertEquals(100 to 100, slept.point to slept.totalPoint)
        sleep.getDoubleGold(slept.doublePointSecret)
        // Doubling with the returned secret adds another 100, for a total of 200.
        assertEquals(200, await { sleep.redPacketCoin.value }.totalPoint)

        val lunch = LunchTimeViewModel()
        lunch.getLunchTimeList()
        assertEquals(listOf(0, 2, 3, 3), await { lunch.lunchBeans.value }.map { it.status })
        var ok: Boolean? = null
        lunch.getLunchRewardTime { ok = it }
        // The callback runs with true once the reward-time answer has been published.
        assertEquals(2, await { lunch.lunchRewardBean.value }.type)
        assertEquals(true, ok)
        lunch.receiveReward("1") // breakfast missed: the make-up claim
        val meal = await { lunch.rewardBeans.value }
        // The make-up claim adds 50 to the 200 already earned, for 250.
        assertEquals(50 to 250, meal.point to meal.totalPoint)
        lunch.getDoubleGold(meal.doublePointSecret)
        assertEquals(300, await { lunch.redPacketCoinData.value }.totalPoint)
        // The server must have recorded meal 1 and no other as claimed.
        assertEquals(setOf(1), server.claimedMeals)
    }

    @Test
    fun refusalsAndADeadServerToast() {
        // At hour 10 the meal claim is refused as outside claiming time.
        server.hour = 10
        val sleep = SleepTimeViewModel()
        sleep.getSleepTime()
        val slept = await { sleep.sleepReward.value }
        sleep.getSleepTime()
        // A second check-in on the same day is refused with this toast.
        assertEquals("今日已打卡", awaitToast())
        sleep.getDoubleGold(slept.doublePointSecret)
        await { sleep.redPacketCoin.value }
        sleep.getDoubleGold(slept.doublePointSecret)
        // Doubling with a secret already used is refused.
        assertEquals("奖励已翻倍或不存在", awaitToast())

        var ok: Boolean? = null
        LunchTimeViewModel().getLunchRewardTime { ok = it }
        assertEquals("现在不是领取时间", awaitToast())
        // The refusal also reaches the callback as false.
        assertEquals(false, ok)

        server.shutdown()
        val tab = CommonTabViewModel()
        tab.loadData()
        assertEquals("网络请求失败，请重试", awaitToast())
        // After a failed request the records value stays unset.
        assertEquals(null, tab.getRecords().value)
    }

    @Test
    fun speedRankGivesFourTablesAndNoneForAnUnknownPair() {
        val vm = SpeedRankViewModel()
        // Two network types times two rank types give the four tables, each read as its size and
        // the first province joined to the last speed.
        val firsts = listOf("宽带网络", "移动网络").flatMap { network ->
            listOf("下载榜", "上传榜").map { rank ->
                vm.setNetworkType(network)
                vm.setRankType(rank)
                vm.loadCities()
                // The value is read right after loadCities, without await, so the tables are
                // published before it returns.
                vm.getCities().value!!.let { it.size to it.first().province + it.last().speed }
            }
        }
        assertEquals(listOf(8 to "山西95.99", 8 to "内蒙古49.11", 8 to "浙江79.22", 8 to "天津37.19"), firsts)
        vm.setNetworkType("5G")
        vm.loadCities()
        // "5G" is not one of the known network types, so the table comes back empty.
        assertTrue(vm.getCities().value!!.isEmpty())
    }

    @Test
    fun holidaysComeFromTheCacheBeforeTheApi() {
        val thisYear = Calendar.getInstance()[Calendar.YEAR]
        val cached = YearByHoliday().apply {
            year = thisYear
            list = listOf(SwitchAfterHoliday().apply { name = "缓存节"; dayCount = 2; tip = "无" })
        }
        CacheManager.instance.put("holiday", Gson().toJson(cached))
        val fromCache = FestivalSolarTermViewModel().apply { doGetHolidaysData() }
        assertEquals("${thisYear}年" to listOf("缓存节"), await { fromCache.holidaysData.value }.single().let { it.title to it.list.map { c -> c.name } })
        // A cache entry for the current year is used as is, so the server sees no request.
        assertEquals(0, server.requestCount)

        // Last year's copy is not this year's holidays.
        CacheManager.instance.put("holiday", Gson().toJson(cached.apply { year = thisYear - 1 }))
        val fetched = FestivalSolarTermViewModel().apply { doGetHolidaysData() }
        val model = await { fetched.holidaysData.value }.single()
        assertEquals(listOf("元旦", "劳动节", "国庆节"), model.list.map { it.name })
        // The list item text shows the date range and day count, here 05月01日 to 05月05日, 5 days.
        assertTrue(model.list[1].text.toString().contains("05月01日-05月05日\t共5天"))
        // The fetched holidays are written back to the cache.
        assertTrue((CacheManager.instance.get("holiday", "") as String).contains("劳动节"))
        FestivalSolarTermViewModel().doGetHolidaysData()
        // Idling the main looper lets this model finish; with the cache now filled, the request
        // count stays at 1.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.requestCount)

        CacheManager.instance.put("holiday", "")
        server.holidays.clear()
        val failed = FestivalSolarTermViewModel().apply { doGetHolidaysData() }
        // With no cache and no holidays from the server, the user gets this toast.
        assertEquals("暂无该年份的假期", awaitToast())
        // A failed fetch still publishes one model, with an empty list.
        assertTrue(await { failed.holidaysData.value }.single().list.isEmpty())
    }

    @Test
    fun vacationsAheadAndSolarTermsOfTheYear() {
        val vm = FestivalSolarTermViewModel()
        vm.doGetPublicVacationData()
        vm.doGetSolarTermData()
        val vacations = await { vm.publicVacationData.value }.single()
        assertEquals("${Calendar.getInstance()[Calendar.YEAR]}年", vacations.title)
        val days = vacations.list.map { it.countdown.removeSuffix("天").toLong() }
        // Countdowns, such as "12天", are parsed to day counts, which must be non-negative and in
        // ascending order.
        assertTrue(days.all { it >= 0 } && days == days.sorted())
        // Each time string follows one fixed pattern: a two-character year, 年, an optional 闰, a
        // month character and 月, a two-character day, three spaces, then 周 and a weekday.
        assertTrue(vacations.list.all { Regex("\\S\\S年闰?\\S月\\S\\S {3}周\\S").matches(it.time) })
        val terms = await { vm.solarTermData.value }
        assertEquals(24, terms.size)
        assertEquals("冬至" to "大雪", terms.first().name to terms.last().name)
        // The 24 terms run from 冬至 to 大雪, and at most one is marked current.
        assertTrue(terms.count { it.isCurrentTerm } <= 1)
        // The 2024 lunar year: 清明 on 4 April, 冬至 of 2023 on 22 December.
        val terms2024 = Lunar(Calendar.getInstance().apply { set(2024, 5, 1) }.time)
        // Calendar months count from 0, so set(2024, 5, 1) is 1 June 2024, whose lunar date is
        // year 甲辰, fourth month, day 廿五.
        assertEquals("甲辰四廿五", terms2024.yearInGanZhi + terms2024.monthInChinese + terms2024.dayInChinese)
        // jieQiTable is keyed by term name; 冬至 falls in December 2023, in the same table as 清明 of
        // 2024.
        assertEquals(listOf(2024, 4, 4, 2023, 12, 22), listOf("清明", "冬至").flatMap { terms2024.jieQiTable.getValue(it).let { d -> listOf(d.year, d.month, d.day) } })
    }

    @Test
    fun rewardDialogsShowAndCallBack() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        for (show in listOf(RewardDialogs::showCloseDialog, RewardDialogs::showNoticeDialog)) {
            val dialog = show(activity)
            assertTrue(dialog.isShowing)
            // Both simple dialogs close when their confirm view is clicked.
            dialog.findViewById<View>(R.id.tv_confirm).performClick()
            assertFalse(dialog.isShowing)
        }

        val claimed = mutableListOf<String>()
        val beans = LunchBeans().apply { listOf(LunchBean(1, 50, 2), LunchBean(2, 80, 1), LunchBean(3, 80, 3), LunchBean(7, 60, 0)).forEach { add(it) } }
        val task = RewardDialogs.showGoldTaskDialog(activity, beans) { claimed += it }
        val text = { id: Int -> task.findViewById<TextView>(id).text.toString() }
        // Each of the four rows gets its own button text from its bean, and the last row's point
        // view shows 60.
        assertEquals(listOf("领取", "已领取", "待领取", "补签领补贴", "60"),
            listOf(R.id.tv_gold_a_must, R.id.tv_gold_b_must, R.id.tv_gold_c_must, R.id.tv_gold_d_must, R.id.tv_gold_d_point).map(text))
        task.findViewById<View>(R.id.tv_gold_a_must).performClick()
        task.findViewById<View>(R.id.tv_gold_c_must).performClick()
        task.findViewById<View>(R.id.tv_gold_d_must).performClick()
        task.findViewById<View>(R.id.tv_gold_a_must).performClick()
        // Only the first and the fourth rows call back, with "1" and "4"; the pending row and a
        // second click on a row already claimed give nothing.
        assertEquals(listOf("1", "4"), claimed)
        assertEquals("已领取", text(R.id.tv_gold_a_must))
        // After its claim the first row reads as claimed and its container is disabled.
        assertFalse(task.findViewById<View>(R.id.ll_gold_a_must).isEnabled)

        var withdrawn = 0
        var rewarded = 0
        val withdraw = RewardDialogs.showWithdrawDialog(activity, "50", "1200", "0.12", { withdrawn++ }, { rewarded++ })
        // With 1200 gold the tip asks for 1800 more, since 3000 - 1200 = 1800.
        assertEquals("还差1800提现", withdraw.findViewById<TextView>(R.id.tv_withdraw_tip).text.toString())
        withdraw.findViewById<View>(R.id.ll_reward).performClick()
        // Clicking the reward view calls the reward callback once and closes the dialog.
        assertFalse(withdraw.isShowing)

        val result = RewardDialogs.showRewardResultDialog(activity, "50", "3000", "0.30", { withdrawn++ }, { rewarded++ })
        val tip = result.findViewById<TextView>(R.id.tv_withdraw_tip)
        // With 3000 gold the tip says enough gold has been gathered and offers to withdraw.
        assertEquals("金币数已够3000，立即提现 >", tip.text.toString())
        (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java).single().onClick(tip)
        result.findViewById<View>(R.id.ll_reward).performClick()
        assertFalse(result.isShowing)
        // One withdrawal from the span and one reward from each dialog's reward view.
        assertEquals(1 to 2, withdrawn to rewarded)
    }

    @Test
    fun redPacketAndContentDialogsShowAndCallBack() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // A sign-in record with 3 under today's key sets the progress the dialog shows.
        SignDataManager.saveSignBean(SignDataManager.getSignKey(), SignBean(3))
        var opened = 0
        RedPacketDialog.show(activity, 0.1, 1.0, 10.0) { opened++ }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("RedPacketDialog") as RedPacketDialog
        val view = dialog.requireView()
        assertEquals("还差70%即可提现", view.findViewById<TextView>(R.id.tv_progress).text.toString())
        // With that record the bar stands at 30 and the tip names the missing 70%.
        assertEquals(30, view.findViewById<ProgressBar>(R.id.progress_bar).progress)
        view.findViewById<View>(R.id.bt_continue_must_any).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, opened)
        // The continue button calls back once and removes the dialog fragment.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("RedPacketDialog"))

        SignDataManager.saveSignBean(SignDataManager.getSignKey(), SignBean(10))
        RedPacketDialog.show(activity, 0.1, 1.0, 10.0) { opened++ }
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("RedPacketDialog") as RedPacketDialog).requireView()
            .findViewById<View>(R.id.bt_continue_must_any).performClick()
        // With a record of 10 the button is refused with a toast and the callback does not run.
        assertEquals("当天赚钱次数已经用光了，请明天再来~", ShadowToast.getTextOfLatestToast())
        assertEquals(1, opened)

        val content = ContentDialog(activity)
        content.setContentLayout(R.layout.dialog_notice)
        content.show()
        assertTrue(content.isShowing)
        val container = content.findViewById<android.view.ViewGroup>(R.id.content_view_container)
        // The content layout goes into the container, two levels above its TextView.
        assertEquals(container, content.findViewById<View>(R.id.tv_notice).parent.parent)
    }
}
