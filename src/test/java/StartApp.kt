import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.csxm.fortunecallshow.R
import com.jallenia.base.util.MMKVUtil
import com.jallenia.callshow.ui.splash.SplashActivity
import com.jallenia.server.AppServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The README's start command: starts the local server stand-in, opens the launcher activity under
 * Robolectric and taps through it as a user would, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        error("gave up waiting for $what")
    }

    private fun <T : Activity> next(from: Activity, what: String): T {
        waitFor(what) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun start() {
        val server = AppServer().start()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The device's player knows every file it is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor("the agreement") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val agreement = ShadowDialog.getLatestDialog()
            println("Splash: progress ${splash.mDataBinding.progressBar.progress}%, agreement dialog: " +
                agreement.findViewById<TextView>(R.id.tvTips).text)
            agreement.findViewById<android.view.View>(R.id.buAgree).performClick()
            waitFor("the agreement to close") { !agreement.isShowing }
            println("Agreement accepted: is_accept_agreement = " + MMKVUtil.get("is_accept_agreement", false))

            val main = next<Activity>(splash, "the main screen")
            val tabs = main.findViewById<LinearLayout>(R.id.category_tabs)
            waitFor("the categories") { tabs.childCount > 0 }
            println("Main screen categories: " + tabs.children.joinToString { (it as TextView).text })
            val list = main.findViewById<RecyclerView>(R.id.recycler_view)
            waitFor("the videos") { (list.adapter?.itemCount ?: 0) > 0 }
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            println("Videos: " + (0 until list.childCount).joinToString {
                list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text ?: "" })
            list.getChildAt(0).performClick()

            val player = next<Activity>(main, "the player screen")
            println("Player screen: " + player.findViewById<TextView>(R.id.tv_video_title).text)
            player.findViewById<TextView>(R.id.tv_set_call_show).performClick()
            val set = next<Activity>(player, "the call show screen")
            println("Call show screen: " + set.findViewById<TextView>(R.id.tv_title).text + ", button " +
                set.findViewById<TextView>(R.id.tv_set).text)
        } finally {
            server.shutdown()
        }
    }
}
