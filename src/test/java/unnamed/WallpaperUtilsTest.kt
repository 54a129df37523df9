/*
 * Checks WallpaperUtils.setDesktopImage against a MockWebServer on the loopback address. Each test
 * queues responses, calls set, then checks the message passed to the callback, the file kept in
 * the download root and the bitmaps held by the shadow WallpaperManager. An empty message means
 * success, and any other message is the user-facing error. Each test instance gets its own server,
 * stopped after the test; setUp grants SET_WALLPAPER and builds the activity the utility runs
 * against.
 */
package unnamed

import android.app.WallpaperManager
import android.app.WallpaperManager.FLAG_LOCK
import android.app.WallpaperManager.FLAG_SYSTEM
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.util.Utils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class WallpaperUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system choose a free port.
     */
    private val server = MockWebServer().apply { start(java.net.InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * An 8×6 PNG made with ImageIO, so downloaded files can be compared byte for byte; the
     * wallpaper bitmaps are checked against the screen size instead.
     */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    private lateinit var act: AppCompatActivity

    @Before
    fun setUp() {
        Utils.init(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.SET_WALLPAPER)
        act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Starts the download and then idles the main looper in 10 ms rounds for up to 20 s until the
     * callback has set msg; msg!! fails the test if nothing arrives in time.
     */
    private fun set(url: String, type: WallpaperType): String {
        var msg: String? = null
        WallpaperUtils.setDesktopImage(act, url, type) { msg = it }
        val end = System.currentTimeMillis() + 20000
        while (msg == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return msg!!
    }

    private fun image(path: String): String {
        // MockWebServer answers queued responses in order, so each image call serves exactly one
        // request.
        server.enqueue(MockResponse().setBody(Buffer().write(png)))
        return server.url(path).toString()
    }

    /**
     * Lowercase hex MD5 padded to 32 digits, since BigInteger drops leading zeros.
     */
    private fun md5(s: String) = BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())).toString(16).padStart(32, '0')

    @Test
    fun downloadSavedUnderMd5AndSetAsDesktopAndLock() {
        val url = image("/img/a.png")
        assertEquals("", set(url, WallpaperType.DesktopAndLockWallpaper))
        // The file is named after the MD5 of the whole URL, with the extension taken from its last
        // path segment.
        assertArrayEquals(png, File(DownloadManager.get().rootDir(), md5(url) + ".png").readBytes())
        val wm = shadowOf(WallpaperManager.getInstance(app))
        val screen = app.resources.displayMetrics
        for (which in intArrayOf(FLAG_SYSTEM, FLAG_LOCK)) {
            val bitmap = wm.getBitmap(which)!!
            // Both the home and the lock wallpaper are stored at the full screen size.
            assertEquals(screen.widthPixels to screen.heightPixels, bitmap.width to bitmap.height)
        }
        // A dot in a folder of the path is not the extension.
        val versioned = image("/v1.2/b.png")
        assertEquals("", set(versioned, WallpaperType.DesktopAndLockWallpaper))
        assertArrayEquals(png, File(DownloadManager.get().rootDir(), md5(versioned) + ".png").readBytes())
    }

    @Test
    fun lockOrDesktopOnlySetsThatOne() {
        assertEquals("", set(image("/lock.png"), WallpaperType.LockWallpaper))
        val wm = shadowOf(WallpaperManager.getInstance(app))
        // Setting only the lock screen leaves the home wallpaper unset.
        assertNull(wm.getBitmap(FLAG_SYSTEM))
        assertEquals("", set(image("/desk.jpg"), WallpaperType.DesktopWallpaper))
        // The later desktop call sets the home wallpaper too, so both now hold a bitmap.
        assertEquals(2, listOf(wm.getBitmap(FLAG_SYSTEM), wm.getBitmap(FLAG_LOCK)).count { it != null })
    }

    @Test
    fun failedDownloadAndEmptyUrlReported() {
        server.enqueue(MockResponse().setResponseCode(404))
        // A 404 answer reports the download failure message.
        assertEquals("下载失败！", set(server.url("/gone.png").toString(), WallpaperType.DesktopWallpaper))
        // An empty URL is rejected with its own message.
        assertEquals("壁纸URL为空", set("", WallpaperType.DesktopWallpaper))
        // Neither failure sets a home wallpaper.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(FLAG_SYSTEM))
    }
}
