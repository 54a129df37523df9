// Stand-in for the app's server (it cannot be had): a local okhttp MockWebServer on 127.0.0.1 that
// answers the app's API (com.jallenia.base.data.net) from the data it keeps: a catalogue of videos
// per category, cut into pages of 10; likes per user; codes "sent" by text message (sentCodes),
// checked and used up by the mobile login; the app config. It serves each video's file (a small
// file made per id, videoFile) and cover (a one-colour BMP). start() points the app's base URL
// setting at it. A request with a "y" token header gets its answer encrypted for that token.
package com.jallenia.server

import com.bytedance.novel.encrypt.Encrypt
import com.bytedance.novel.encrypt.EncryptMode
import com.google.gson.Gson
import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.bean.LikeVideoBean
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.data.bean.VideoCategoryBean
import com.jallenia.base.data.net.BASE_URL_PROPERTY
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID

class AppServer {
    private val server = MockWebServer()
    private val gson = Gson()
    private val random = SecureRandom()

    val categories = mutableListOf(
        VideoCategoryBean("315897", "最热"), VideoCategoryBean("1", "风景"),
        VideoCategoryBean("2", "萌宠"), VideoCategoryBean("3", "搞笑"),
    )

    /** Videos per category id, hottest first. */
    val videos = categories.associate { category ->
        category.id to (1..25).map { n -> VideoBean("${category.id}-$n", "${category.name} $n", "", (26L - n) * 4321) }
            .toMutableList()
    }

    var config = AppConfigBean()

    /** Where it listens; kept so that answers don't wait on the server's lock, which shutdown() holds. */
    private lateinit var base: HttpUrl

    /** The text messages sent: the last unused code per mobile number. */
    val sentCodes = mutableMapOf<String, String>()
    private val accounts = mutableMapOf<String, String>() // who logged in -> user id
    private val tokens = mutableMapOf<String, String>() // token -> user id
    private val likes = mutableMapOf<String, LinkedHashSet<String>>() // user id -> liked video ids

    fun start(): AppServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        base = server.url("/")
        System.setProperty(BASE_URL_PROPERTY, base.toString())
        return this
    }

    fun shutdown() = server.shutdown()

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        val form = request.body.readUtf8().split('&').filter { it.isNotEmpty() }.associate {
            val (name, value) = (it.split('=', limit = 2) + "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val user = tokens[request.getHeader("token")] ?: "guest"
        val answer = when (request.requestUrl?.encodedPath) {
            "/video/category" -> ok(categories)
            "/video/list" -> ok(page(videos[form["categoryId"]].orEmpty(), form))
            "/video/search" -> ok(page(videos.values.flatten().filter { it.title.contains(form["searchWord"] ?: "") }, form))
            "/video/like" -> {
                val id = form["id"] ?: ""
                if (find(id) == null) return respond(request, fail(404, "视频不存在"))
                val liked = likes.getOrPut(user) { LinkedHashSet() }.let { !it.remove(id) && it.add(id) }
                ok(LikeVideoBean(id, liked))
            }
            "/video/myLike" -> ok(page(likes[user].orEmpty().reversed().mapNotNull { find(it) }, form))
            "/user/sendMobileCode" -> {
                val mobile = form["mobile"] ?: ""
                if (!mobile.matches(Regex("1\\d{10}"))) fail(400, "手机号错误")
                else ok(null).also { sentCodes[mobile] = (100000 + random.nextInt(900000)).toString() }
            }
            "/user/mobileLogin" -> {
                val mobile = form["mobile"] ?: ""
                if (sentCodes.remove(mobile, form["verifyCode"])) ok(login("mobile:$mobile")) else fail(400, "验证码错误")
            }
            "/user/tokenLogin" -> form["accessToken"].let { if (it.isNullOrBlank()) fail(401, "登录失败") else ok(login("carrier:$it")) }
            "/user/deviceLogin" -> ok(login("device:${form["deviceId"]}"))
            "/app/config" -> ok(config)
            else -> return file(request.requestUrl?.encodedPath ?: "")
        }
        return respond(request, answer)
    }

    /** The bytes served as the video [id]'s file. */
    fun videoFile(id: String) = "video $id\n".repeat(200).toByteArray()

    private fun file(path: String): MockResponse {
        val id = path.substringAfterLast('/').substringBeforeLast('.')
        return when {
            find(id) == null -> MockResponse().setResponseCode(404)
            path.startsWith("/video/file/") -> MockResponse().setBody(Buffer().write(videoFile(id)))
            path.startsWith("/cover/") -> MockResponse().setHeader("Content-Type", "image/bmp").setBody(Buffer().write(cover(id.hashCode())))
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** A small BMP of one colour. */
    private fun cover(rgb: Int): ByteArray {
        val (width, height, row) = Triple(9, 16, 28)
        val bmp = ByteBuffer.allocate(54 + row * height).order(ByteOrder.LITTLE_ENDIAN)
        bmp.put('B'.code.toByte()).put('M'.code.toByte()).putInt(bmp.capacity()).putInt(0).putInt(54)
        bmp.putInt(40).putInt(width).putInt(height).putShort(1).putShort(24).putInt(0).putInt(row * height)
        bmp.put(ByteArray(16))
        repeat(height) {
            repeat(width) { bmp.put(rgb.toByte()).put((rgb shr 8).toByte()).put((rgb shr 16).toByte()) }
            bmp.put(ByteArray(row - width * 3))
        }
        return bmp.array()
    }

    private fun find(id: String) = videos.values.firstNotNullOfOrNull { list -> list.find { it.id == id } }

    private fun page(list: List<VideoBean>, form: Map<String, String>): List<VideoBean> {
        val page = (form["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return list.drop((page - 1) * 10).take(10).map {
            it.copy(coverImgUrl = base.resolve("cover/${it.id}.bmp").toString(), videoUrl = base.resolve("video/file/${it.id}.mp4").toString())
        }
    }

    private fun login(who: String): LoginInfoBean {
        val userId = accounts.getOrPut(who) { (accounts.size + 1).toString() }
        return LoginInfoBean(userId, UUID.randomUUID().toString()).also { tokens[it.token] = userId }
    }

    private fun ok(data: Any?) = gson.toJson(mapOf("code" to 200, "msg" to "ok", "data" to data))

    private fun fail(code: Int, msg: String) = gson.toJson(mapOf("code" to code, "msg" to msg))

    /** The answer as JSON, or encrypted for the request's token header. */
    private fun respond(request: RecordedRequest, json: String): MockResponse {
        val response = MockResponse().setHeader("Content-Type", "application/json")
        val token = request.getHeader("y") ?: return response.setBody(json)
        val crypto = Encrypt.b
        val raw = Base64.getDecoder().decode(token)
        val clientKey = crypto.e(crypto.h(), raw.copyOf(16), raw.copyOfRange(16, raw.size))
        val keyPair = crypto.i()
        val iv = crypto.a()
        val body = iv + crypto.d(crypto.f(clientKey, keyPair), iv, json.toByteArray())
        return response.setBody(Base64.getEncoder().encodeToString(body))
            .setHeader("c", EncryptMode.NORMAL.value).setHeader("y", Base64.getEncoder().encodeToString(crypto.b(keyPair)))
    }
}
