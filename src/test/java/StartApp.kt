/*
 * Walks one launch by hand: the agreement dialog, the main screen's categories and videos, the
 * player, the call-show screen and its result dialog. Each screen's views are read from the
 * activity that the previous one started, through startedBy, so the order of taps is fixed. Every
 * step that depends on asynchronous work blocks on a waitFor condition first. The server runs for
 * the whole walk and is shut down in finally, even when a wait fails.
 */
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.csxm.fortunecallshow.R
import com.jallenia.base.util.MMKVUtil
import com.jallenia.callshow.goOnline
import com.jallenia.callshow.startedBy
import com.jallenia.callshow.ui.splash.SplashActivity
import com.jallenia.callshow.waitFor
import com.jallenia.server.AppServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.VideoFlowAdapter

/**
 * The README's start command: starts the local server stand-in, opens the launcher activity under
 * Robolectric and taps through it as a user would, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = AppServer().start()
        // goOnline runs before the splash activity is built, so its launch sees a connected
        // network.
        goOnline()
        // The device's player knows every file it is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The dialog is fetched again after the wait, because getLatestDialog can be null
            // until the splash shows it.
            waitFor("the agreement") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val agreement = ShadowDialog.getLatestDialog()
            println("Splash: progress ${splash.mDataBinding.progressBar.progress}%, agreement dialog: " +
                agreement.findViewById<TextView>(R.id.tvTips).text)
            // Tapping agree saves is_accept_agreement, which the next print reads back, and lets
            // the splash go on to the main screen.
            agreement.findViewById<View>(R.id.buAgree).performClick()
            waitFor("the agreement to close") { !agreement.isShowing }
            println("Agreement accepted: is_accept_agreement = " + MMKVUtil.get("is_accept_agreement", false))

            // startedBy gives the activity that the splash started, and the main screen's tabs and
            // list are read from it.
            val main = startedBy(splash)
            val tabs = main.findViewById<LinearLayout>(R.id.category_tabs)
            waitFor("the categories") { tabs.childCount > 0 }
            println("Main screen categories: " + tabs.children.joinToString { (it as TextView).text })
            val list = main.findViewById<RecyclerView>(R.id.recycler_view)
            waitFor("the videos") { (list.adapter as VideoFlowAdapter).data.isNotEmpty() }
            // Without a measure and layout pass the list has no child views, so there would be no
            // titles to print and no first row to click.
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            println("Videos: " + (0 until list.childCount).mapNotNull {
                list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text }.joinToString())
            // The first row opens the player for that video, which the next startedBy picks up.
            list.getChildAt(0).performClick()

            val player = startedBy(main)
            println("Player screen: " + player.findViewById<TextView>(R.id.tv_video_title).text)
            player.findViewById<View>(R.id.tv_set_call_show).performClick()
            val set = startedBy(player)
            println("Call show screen: " + set.findViewById<TextView>(R.id.tv_title).text + ", button " +
                set.findViewById<TextView>(R.id.tv_set).text)
            set.findViewById<View>(R.id.tv_set).performClick()
            // The result dialog counts as shown once the latest dialog has a tv_tip view.
            waitFor("the result") { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tip) != null }
            println("Result dialog: " + ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tip).text)
        } finally {
            server.shutdown()
        }
    }
}
