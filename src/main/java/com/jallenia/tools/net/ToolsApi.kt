/*
 * The tools server's API: retrofit over okhttp with gson. The base URL is read from the system
 * property TOOLS_URL_PROPERTY (tests set it to the local server), else DEFAULT_TOOLS_URL on this
 * machine.
 */
package com.jallenia.tools.net

import com.jallenia.tools.model.LunchBeans
import com.jallenia.tools.model.LunchRewardBean
import com.jallenia.tools.model.MemeClassModel
import com.jallenia.tools.model.RedPacketCoinData
import com.jallenia.tools.model.RewardBeans
import com.jallenia.tools.model.SleepRewardBean
import com.jallenia.tools.model.YearHolidayModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

const val TOOLS_URL_PROPERTY = "tools.server.url"
const val DEFAULT_TOOLS_URL = "http://127.0.0.1:8081/"

/** The server's envelope: code 200 means success and data holds the answer. */
class ToolsResponse<T>(val code: Int, val msg: String, val data: T)

sealed class ToolsResult<out T> {
    data class Success<out T>(val data: T) : ToolsResult<T>()

    /** The server answered with a code other than 200. */
    data class Failure(val code: Int, val errorMsg: String) : ToolsResult<Nothing>()

    /** No usable answer came: the request itself failed. */
    data class Error(val t: Throwable) : ToolsResult<Nothing>()
}

/** Runs one request and turns its answer, or its failure, into a ToolsResult. */
suspend fun <T> execute(block: suspend () -> ToolsResponse<T>): ToolsResult<T> = try {
    val response = block()
    if (response.code == 200) ToolsResult.Success(response.data) else ToolsResult.Failure(response.code, response.msg)
} catch (e: Exception) {
    ToolsResult.Error(e)
}

interface ToolsApi {
    @GET("tools/memeClasses")
    suspend fun getMemeClasses(@QueryMap map: Map<String, String>): ToolsResponse<MemeClassModel>

    /** Doubles the reward that doublePointSecret was issued for, once. */
    @GET("tools/doubleCoin")
    suspend fun getDoubleCoin(@QueryMap map: Map<String, String>): ToolsResponse<RedPacketCoinData>

    @GET("tools/sleepSign")
    suspend fun getSleepSing(@QueryMap map: Map<String, String>): ToolsResponse<SleepRewardBean>

    /** The meal whose reward time it is now. */
    @GET("tools/eatSign")
    suspend fun getEatSing(@QueryMap map: Map<String, String>): ToolsResponse<LunchRewardBean>

    @GET("tools/eatList")
    suspend fun getEatList(@QueryMap map: Map<String, String>): ToolsResponse<LunchBeans>

    /** Claims the reward of the meal "type". */
    @GET("tools/addEatInfo")
    suspend fun addEatInfo(@QueryMap map: Map<String, String>): ToolsResponse<RewardBeans>

    @GET("tools/yearHoliday")
    suspend fun getYearHoliday(@QueryMap map: Map<String, String>): ToolsResponse<YearHolidayModel>
}

private var service: Pair<String, ToolsApi>? = null

/** The service for the current base URL; made again when the setting changes. */
val apiLib: ToolsApi
    @JvmName("apiLib") @Synchronized get() {
        val baseUrl = System.getProperty(TOOLS_URL_PROPERTY) ?: DEFAULT_TOOLS_URL
        service?.takeIf { it.first == baseUrl }?.let { return it.second }
        return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ToolsApi::class.java).also { service = baseUrl to it }
    }

fun getApiLib(): ToolsApi = apiLib

object ApiClient {
    fun service(): ToolsApi = apiLib
}
