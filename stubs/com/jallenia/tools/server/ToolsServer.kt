// Stand-in for the tools server (it cannot be had): a local okhttp MockWebServer on 127.0.0.1 that
// answers the tools API (com.jallenia.tools.net) from the state it keeps: the meme classes, the
// user's gold balance, one sleep sign-in a day, four meal rewards claimable in their hours (hour is
// the server's clock), reward secrets that double a reward once, and holidays per year.
// start() points the tools base URL setting at it.
package com.jallenia.tools.server

import com.google.gson.Gson
import com.jallenia.tools.model.HolidayItem
import com.jallenia.tools.model.LunchBean
import com.jallenia.tools.model.LunchBeans
import com.jallenia.tools.model.MemeClass
import com.jallenia.tools.model.MemeClassModel
import com.jallenia.tools.model.RedPacketCoinData
import com.jallenia.tools.model.RewardBeans
import com.jallenia.tools.model.YearHolidayModel
import com.jallenia.tools.net.TOOLS_URL_PROPERTY
import com.jallenia.tools.net.ToolsResponse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

class ToolsServer {
    private val server = MockWebServer()

    val memeClasses = mutableListOf(MemeClass(1, "热门"), MemeClass(2, "搞笑"), MemeClass(3, "萌宠"))
    var gold = 0
    var hour = LocalTime.now().hour
    var sleepSignedOn: LocalDate? = null

    /** Meal type -> its point and reward hours [from, until). */
    private val meals = mapOf(1 to Triple(50, 5, 9), 2 to Triple(80, 11, 14), 3 to Triple(80, 17, 20), 4 to Triple(50, 21, 24))
    val claimedMeals = mutableSetOf<Int>()
    private val secrets = mutableMapOf<String, Int>() // unused secret -> points it doubles

    val holidays = mutableMapOf(LocalDate.now().year to mutableListOf(
        holiday("元旦", "01-01", "01-01", "无调休"),
        holiday("劳动节", "05-01", "05-05", "补班一天"),
        holiday("国庆节", "10-01", "10-07", "补班两天"),
    ))

    val requestCount get() = server.requestCount

    fun start(): ToolsServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(TOOLS_URL_PROPERTY, server.url("/").toString())
        return this
    }

    fun shutdown() = server.shutdown()

    private fun holiday(name: String, from: String, until: String, tip: String): HolidayItem {
        val start = LocalDate.parse("${LocalDate.now().year}-$from")
        val end = LocalDate.parse("${LocalDate.now().year}-$until")
        val week = "周" + "一二三四五六日"[start.dayOfWeek.value - 1]
        return HolidayItem(name, "$start", "$end", from.replace('-', '月') + "日", tip, (end.toEpochDay() - start.toEpochDay() + 1).toInt(), week)
    }

    private fun status(type: Int): Int {
        val (_, start, end) = meals.getValue(type)
        return when {
            type in claimedMeals -> 1
            hour in start until end -> 2
            hour >= end -> 0
            else -> 3
        }
    }

    private fun reward(points: Int): RewardBeans {
        gold += points
        val secret = UUID.randomUUID().toString()
        secrets[secret] = points
        return RewardBeans(points, gold, secret)
    }

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val param = { name: String -> url.queryParameter(name).orEmpty() }
        val (code, msg, data) = when (url.encodedPath.removePrefix("/tools/")) {
            "memeClasses" -> ok(MemeClassModel(memeClasses.toList()))
            "sleepSign" -> if (sleepSignedOn == LocalDate.now()) fail("今日已打卡") else {
                sleepSignedOn = LocalDate.now(); ok(reward(100))
            }
            "doubleCoin" -> secrets.remove(param("doublePointSecret"))?.let { gold += it; ok(RedPacketCoinData(it, gold)) }
                ?: fail("奖励已翻倍或不存在")
            "eatList" -> ok(LunchBeans().apply { meals.forEach { (type, meal) -> add(LunchBean(type, meal.first, status(type))) } })
            "eatSign" -> meals.entries.firstOrNull { hour in it.value.second until it.value.third }
                ?.let { ok(LunchBean(it.key, it.value.first, status(it.key))) } ?: fail("现在不是领取时间")
            "addEatInfo" -> param("type").toIntOrNull()?.takeIf { it in meals && status(it) in listOf(0, 2) }
                ?.let { claimedMeals += it; ok(reward(meals.getValue(it).first)) } ?: fail("该时段不可领取")
            "yearHoliday" -> holidays[param("year").toIntOrNull()]?.let { ok(YearHolidayModel(it.toList())) } ?: fail("暂无该年份的假期")
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(Gson().toJson(ToolsResponse(code, msg, data)))
    }

    private fun ok(data: Any) = Triple(200, "ok", data)

    private fun fail(msg: String) = Triple(400, msg, null)
}
