/*
 * Runs the app's view models against an in-process AppServer over real HTTP and compares what they
 * publish with the server's own data. The tests cover category and video pages, the mobile code
 * login, the splash config and device login, the failure paths for a 404 base URL and for a
 * stopped server, and the token header round trip. Each test gets a fresh server and starts with
 * no login in memory. Results arrive asynchronously and are read through await, whose block
 * returns null to mean not yet. That is why the boolean flags are wrapped in takeIf.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.bean.LikeVideoBean
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.Utils
import com.jallenia.server.AppServer
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import com.jallenia.callshow.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ClassifyViewModel
import unnamed.LoginMobileViewModel
import unnamed.MineViewModel
import unnamed.SplashViewModel
import unnamed.TikTokViewModel
import unnamed.TokenCrypto

@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private lateinit var server: AppServer
    private val mobile = "13800000000"

    @Before
    fun setUp() {
        // Utils and MMKV get the Robolectric application first, before any view model, toast or
        // stored value is used.
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        // Clears the login held in memory so that each test starts logged out.
        LoginManager.loginInfo = null
        server = AppServer().start()
    }

    @After
    fun tearDown() = server.shutdown()


    /**
     * For category 315897, page 3 publishes the server's list from index 20 on and also fills
     * hotVideos. An ordinary category's page 1 publishes ten items and leaves hotVideos as it was.
     */
    @Test
    fun classifyPublishesCategoriesAndPagesCutFromTheList() {
        val vm = ClassifyViewModel()
        vm.loadVideoCategory()
        assertEquals(server.categories, await { vm.categories.value })

        vm.loadVideoList("315897", 3)
        val hot = await { vm.videos.value }
        assertEquals(server.videos.getValue("315897").drop(20).map { it.id }, hot.map { it.id })
        assertEquals(hot, vm.hotVideos.value)

        vm.loadVideoList("1", 1)
        // videos still holds the first result, so the identity check waits for a new list object
        // rather than any value.
        val page = await { vm.videos.value?.takeIf { it !== hot } }
        // Category 1, page 1 gives ten ids, 1-1 through 1-10.
        assertEquals((1..10).map { "1-$it" }, page.map { it.id })
        assertTrue(page.all { it.coverImgUrl.isNotEmpty() && it.heatValue > 0 })
        assertEquals(hot, vm.hotVideos.value)
    }

    @Test
    fun mobileLoginNeedsTheCodeTheServerSent() {
        val vm = LoginMobileViewModel()
        vm.sendMobileCode(mobile)
        assertTrue(await { vm.codeSent.value })
        // sentCodes is the server's own record of the code it sent to this number.
        val code = server.sentCodes.getValue(mobile)

        // A wrong code fails with the server's error toast and leaves the login empty.
        vm.loginByMobile(mobile, "000000")
        assertFalse(await { vm.loginSuccess.value })
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(null, LoginManager.loginInfo)

        vm.loginByMobile(mobile, code)
        // loginSuccess may first hold null or false, so takeIf keeps waiting until it is true.
        await { vm.loginSuccess.value?.takeIf { it } }
        assertTrue((LoginManager.loginInfo as LoginInfoBean).token.isNotEmpty())
        // The server drops the code once a login has used it.
        assertFalse(server.sentCodes.containsKey(mobile))
    }

    @Test
    fun splashLoadsTheServersConfigAndLogsIn() {
        // The config read back below must equal this exact object, so the view model has to
        // publish what the server sent.
        server.config = AppConfigBean(backFullAdRate = 40, drawFeedAdVideoInterval = 3, insertAdVideoInterval = 9, splashAdLoadNum = 2)
        val vm = SplashViewModel()
        vm.loadAppConfig()
        assertEquals(server.config, await { vm.getAppConfigLiveData().value })

        var result: String? = null
        vm.login({ result = "success" }, { result = "fail" })
        assertEquals("success", await { result })
        assertTrue(LoginManager.isLogin())

        var liked: LikeVideoBean? = null
        // The like is made while logged in, so the server records it for this login.
        TikTokViewModel().likeVideo("1-2") { liked = it }
        await { liked }
        // A restart: the saved login stays, the one in memory is gone.
        LoginManager::class.java.getDeclaredField("loginInfo").apply { isAccessible = true }.set(LoginManager, null)
        val mine = MineViewModel()
        mine.loadMyLikeVideos(1)
        assertEquals(listOf("1-2"), await { mine.myLikeVideos.value }.map { it.id })
    }

    @Test
    fun errorAnswerAndDeadServerEndInTheFailurePaths() {
        // A base URL where the server knows no path: every answer is HTTP 404.
        System.setProperty(BASE_URL_PROPERTY, System.getProperty(BASE_URL_PROPERTY) + "missing/")
        val vm = LoginMobileViewModel()
        vm.loginByMobile(mobile, "123456")
        // A 404 answer ends in the same false result and the same toast as a wrong code.
        assertFalse(await { vm.loginSuccess.value })
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())

        server.shutdown()
        // The toast and loginSuccess are reset so that the next awaits see only the stopped
        // server's results, not leftovers from the 404 call.
        ShadowToast.reset()
        vm.loginSuccess.value = null
        vm.loginByMobile(mobile, "123456")
        assertFalse(await { vm.loginSuccess.value })
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        vm.sendMobileCode(mobile)
        // Sending a code to a stopped server publishes false rather than nothing.
        assertFalse(await { vm.codeSent.value })

        var failed = false
        SplashViewModel().login({}, { failed = true })
        // takeIf turns false into null, so await keeps waiting until onFail has run.
        assertTrue(await { failed.takeIf { it } })
    }

    @Test
    fun tokenHeaderGetsAnEncryptedAnswerThatDecrypts() {
        val crypto = TokenCrypto()
        val (name, value) = crypto.createToken()
        // The token goes out under header y. The server answers with header c set to 1 and an
        // encrypted body.
        assertEquals("y", name)
        val request = Request.Builder().url(System.getProperty(BASE_URL_PROPERTY) + "app/config")
            .header(name, value).post(FormBody.Builder().build()).build()
        val response = OkHttpClient().newCall(request).execute()
        val body = response.body!!.string()
        assertEquals("1", response.header("c"))
        // The config's plain key is missing from the raw body, which shows the body is not
        // readable as sent.
        assertFalse(body.contains("splashAdLoadNum"))

        // decryptFromHeaders takes the mode and key from the answer's headers and decrypts the
        // body to the server's JSON.
        val json = crypto.decryptFromHeaders(response.headers.toMultimap(), body)
        assertTrue(json, json.startsWith("{\"code\":200") && json.contains("\"splashAdLoadNum\":1"))
        // Another mode leaves the body as it came.
        assertEquals(body, crypto.decryptFromHeaders(mapOf("c" to listOf("0"), "y" to listOf("k")), body))
    }
}
