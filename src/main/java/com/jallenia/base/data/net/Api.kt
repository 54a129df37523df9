/*
 * The app server's API: retrofit over okhttp with gson. The base URL is read from the system
 * property BASE_URL_PROPERTY (tests and the start command set it to the local server), else
 * DEFAULT_BASE_URL on this machine. Each request carries TokenCrypto's "y" header and the logged-in
 * user's token; an encrypted answer is decrypted before gson reads it.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.bean.LikeVideoBean
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.data.bean.VideoCategoryBean
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.LogUtil
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import unnamed.TokenCrypto

const val BASE_URL_PROPERTY = "app.server.url"
const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

/** The server's envelope: code 200 means success and data holds the answer. */
class ApiResponse<T>(val code: Int, val msg: String?, val data: T)

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    /** A non-200 code (from the envelope or the HTTP status), or -1 when no answer came. */
    data class Error(val code: Int, val msg: String) : Result<Nothing>()
}

/** Runs one request and turns its answer, or its failure, into a Result. */
suspend fun <T> execute(block: suspend () -> ApiResponse<T>): Result<T> = try {
    val response = block()
    if (response.code == 200) Result.Success(response.data) else Result.Error(response.code, response.msg ?: "")
} catch (e: HttpException) {
    Result.Error(e.code(), e.message())
} catch (e: Exception) {
    LogUtil.e(e)
    Result.Error(-1, e.message ?: e.toString())
}

interface ApiService {
    @FormUrlEncoded @POST("video/category")
    suspend fun getVideoCategory(@FieldMap map: Map<String, String>): ApiResponse<List<VideoCategoryBean>>

    @FormUrlEncoded @POST("video/list")
    suspend fun getClassifyVideos(@FieldMap map: Map<String, String>): ApiResponse<List<VideoBean>>

    @FormUrlEncoded @POST("video/search")
    suspend fun searchVideo(@FieldMap map: Map<String, String>): ApiResponse<List<VideoBean>>

    @FormUrlEncoded @POST("video/like")
    suspend fun likeVideo(@FieldMap map: Map<String, String>): ApiResponse<LikeVideoBean>

    @FormUrlEncoded @POST("video/myLike")
    suspend fun getMyLikeVideo(@FieldMap map: Map<String, String>): ApiResponse<List<VideoBean>>

    @FormUrlEncoded @POST("user/sendMobileCode")
    suspend fun sendMobileCode(@FieldMap map: Map<String, String>): ApiResponse<Any?>

    @FormUrlEncoded @POST("user/mobileLogin")
    suspend fun doMobileLogin(@FieldMap map: Map<String, String>): ApiResponse<LoginInfoBean>

    /** Login by the access token of the one-key (carrier) login. */
    @FormUrlEncoded @POST("user/tokenLogin")
    suspend fun doMobileCodeLogin(@FieldMap map: Map<String, String>): ApiResponse<LoginInfoBean>

    /** Login of a new install by its device id. */
    @FormUrlEncoded @POST("user/deviceLogin")
    suspend fun doDeviceLogin(@FieldMap map: Map<String, String>): ApiResponse<LoginInfoBean>

    @FormUrlEncoded @POST("app/config")
    suspend fun getAppConfig(@FieldMap map: Map<String, String>): ApiResponse<AppConfigBean>
}

private var service: Pair<String, ApiService>? = null

/** The service for the current base URL; made again when the setting changes. */
val api: ApiService
    @JvmName("api") @Synchronized get() {
        val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
        service?.takeIf { it.first == baseUrl }?.let { return it.second }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val crypto = TokenCrypto()
            val (name, value) = crypto.createToken()
            val request = chain.request().newBuilder().header(name, value)
            (LoginManager.loginInfo as? LoginInfoBean)?.let { request.header("token", it.token) }
            val response = chain.proceed(request.build())
            val body = response.body ?: return@addInterceptor response
            val text = crypto.decryptFromHeaders(response.headers.toMultimap(), body.string())
            response.newBuilder().body(text.toResponseBody(body.contentType())).build()
        }.build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiService::class.java).also { service = baseUrl to it }
    }

fun getApi(): ApiService = api
