/*
 * Starts the real activities and service under Robolectric against a local AppServer and checks
 * the app's flows end to end. The splash flow covers the agreement, the server's ad settings and
 * the device login. A stopped server must bring up the retry dialog. A return from the background
 * must show the front screen. The main screen's tabs, paged list, player and call-show setting are
 * checked, along with the downloaded file. Phone state events must come from IncomingPhoneService.
 * setUp clears the in-memory login, makes every media source playable, starts the server and calls
 * goOnline, in that order; tearDown stops the server.
 */
package com.jallenia.callshow

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.csxm.fortunecallshow.R
import com.jallenia.base.ad.util.AdUtil
import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.net.BASE_URL_PROPERTY
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.callshow.service.IncomingPhoneService
import com.jallenia.callshow.ui.func.dao.ShowRepository
import com.jallenia.callshow.ui.func.ui.CallShowSetActivity
import com.jallenia.callshow.ui.func.ui.ContactsSetActivity
import com.jallenia.callshow.ui.main.MainActivity
import com.jallenia.callshow.ui.splash.FrontActivity
import com.jallenia.callshow.ui.splash.SplashActivity
import com.jallenia.callshow.ui.video.ui.TikTokActivity
import com.jallenia.server.AppServer
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import unnamed.IncomingPhoneEvent
import unnamed.VideoFlowAdapter
import unnamed.VideoListFragment
import xyz.doikki.videoplayer.player.BaseVideoView
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        // Clears the in-memory login so that no test starts logged in.
        LoginManager.loginInfo = null
        // Every data source gets a default MediaInfo, so the video players can prepare any URL
        // they are given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        server = AppServer().start()
        // goOnline comes after the server starts and before any activity is built, so launches
        // find the network up.
        goOnline()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Finds a view in the newest dialog only while that dialog is showing, so a dismissed dialog
     * reads as null.
     */
    private fun latestDialogView(id: Int): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id)

    @Test
    fun splashTakesTheAgreementLogsInAndOpensTheMainScreenWithTheServersAdSettings() {
        // AdUtil must end up with exactly these three values: backFullAdRate as
        // fullVideoAdProbability, drawFeedAdVideoInterval as drawFeedAdInterval and
        // insertAdVideoInterval as interstitialAdInterval.
        server.config = AppConfigBean(backFullAdRate = 40, drawFeedAdVideoInterval = 3, insertAdVideoInterval = 5)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the agreement") { latestDialogView(R.id.buAgree) != null }
        // The ad settings are checked before the tap, so they arrive while the agreement is still
        // showing.
        waitFor("the server's ad settings") {
            listOf(AdUtil.fullVideoAdProbability, AdUtil.drawFeedAdInterval, AdUtil.interstitialAdInterval) == listOf(40, 3, 5)
        }
        latestDialogView(R.id.buAgree)!!.performClick()
        // One tap is enough to save the agreement, log in, open MainActivity and finish the
        // splash.
        assertTrue(startedBy(splash) is MainActivity)
        assertTrue(MMKVUtil.get("is_accept_agreement", false) as Boolean)
        assertTrue(LoginManager.isLogin())
        assertTrue(splash.isFinishing)
        // nextStartedService takes the oldest started service off the queue, so the first service
        // the app started must be IncomingPhoneService.
        assertEquals(IncomingPhoneService::class.java.name, shadowOf(splash.application).nextStartedService.component!!.className)
    }

    @Test
    fun incomingPhoneServicePostsRingingWithTheNumberAndThenIdle() {
        val events = mutableListOf<IncomingPhoneEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: IncomingPhoneEvent) { events += event }
        }
        EventBus.getDefault().register(subscriber)
        // Only create is run. The events below show that the service listens to the call state
        // from then on.
        Robolectric.buildService(IncomingPhoneService::class.java).create()
        val telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
        // A plain @Subscribe method is called on the posting thread, so events fills up during
        // these calls without idling the looper.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000000")
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, "")
        EventBus.getDefault().unregister(subscriber)
        // Listening starts with the current state, idle.
        assertEquals(listOf(IncomingPhoneEvent(false), IncomingPhoneEvent(true, "13800000000"), IncomingPhoneEvent(false)), events)
    }

    /**
     * With the agreement already saved and the server stopped, the splash goes straight to a login
     * that fails. It then shows the dialog with tv_visit_login and opens no activity.
     */
    @Test
    fun aFailedLoginShowsTheRetryDialogAndNoMainScreen() {
        // The saved agreement skips the agreement dialog, so the first dialog to show is the retry
        // one.
        MMKVUtil.save("is_accept_agreement", true)
        server.shutdown()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the retry dialog") { latestDialogView(R.id.tv_visit_login) != null }
        assertFalse(LoginManager.isLogin())
        // nextStartedActivity is null, so the splash started nothing after the failed login.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun comingBackFromTheBackgroundShowsFrontActivityWhichFinishesWhenItsAdEnds() {
        MMKVUtil.save("is_accept_agreement", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Stopping and restarting the same MainActivity is the trip to the background and back
        // that starts FrontActivity.
        main.pause().stop()
        main.restart().start().resume()
        val activity = startedBy(main.get()) as FrontActivity
        // After 500 ms the bar reads 5 and the screen is still open. After 600 ms more, 1100 ms in
        // all, it has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(5, activity.mDataBinding.progressLayout.progressBar.progress)
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun mainScreenListsEachCategorysVideosPagesRefreshesAndOpensThePlayer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<LinearLayout>(R.id.category_tabs)
        // Tabs are added only after the categories arrive, so a child count above zero means they
        // have loaded.
        waitFor("the categories") { tabs.childCount > 0 }
        // There is one tab per server category, in the server's order, each showing the category
        // name.
        assertEquals(server.categories.map { it.name }, tabs.children.map { (it as TextView).text.toString() }.toList())
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as VideoFlowAdapter
        // Page 1 holds the first ten titles of the first category.
        waitFor("page 1") { adapter.data.isNotEmpty() }
        val titles = server.videos.getValue(server.categories[0].id).map { it.title }
        assertEquals(titles.take(10), adapter.data.map { it.title })
        // Page 2 arrives only after this layout pass, which brings the list to the first 20
        // titles.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        waitFor("page 2") { adapter.data.size == 20 }
        assertEquals(titles.take(20), adapter.data.map { it.title })
        (main.supportFragmentManager.fragments.single() as VideoListFragment).lazyLoadData()
        // lazyLoadData on the single fragment reloads page 1, replacing the 20 items with 10.
        waitFor("the refreshed page 1") { adapter.data.size == 10 }

        // The third row, at index 2, opens TikTokActivity showing titles[2].
        list.getChildAt(2).performClick()
        val player = startedBy(main)
        assertTrue(player is TikTokActivity)
        assertEquals(titles[2], player.findViewById<TextView>(R.id.tv_video_title).text)
        player.findViewById<View>(R.id.tv_set_call_show).performClick()
        val screen = startedBy(player) as CallShowSetActivity
        screen.findViewById<View>(R.id.tv_set).performClick()
        // The setting counts as done when the result dialog's tv_tip shows the success text.
        waitFor("the result") { (latestDialogView(R.id.tv_tip) as TextView?)?.text == "来电秀设置成功" }
        val id = adapter.data[2].id
        // The current show of type 1 for this video must point at a file whose bytes equal what
        // the server served, so the download was written in full.
        val live = runBlocking { ShowRepository.queryCurrentShowByType(1) }.single { it.videoId == id }
        assertArrayEquals(server.videoFile(id), File(live.filePath).readBytes())
        // The contacts entry on the call-show screen starts ContactsSetActivity.
        screen.findViewById<View>(R.id.contacts_entry).performClick()
        assertEquals(ContactsSetActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // Tapping the second tab leaves a single fragment whose category_id argument is the second
        // category's id.
        tabs.getChildAt(1).performClick()
        waitFor("the second category") {
            main.supportFragmentManager.fragments.singleOrNull()?.arguments?.getString("category_id") == server.categories[1].id
        }
    }

    @Test
    fun playerPagesOnLoadsTheNextPageLikesAndToastsAFailedDownload() {
        val category = server.categories[1].id
        val base = System.getProperty(BASE_URL_PROPERTY)
        // The first ten videos of the category get URLs of the form video/file/<id>.mp4 on this
        // server.
        val firstPage = server.videos.getValue(category).take(10).map { it.copy(videoUrl = "${base}video/file/${it.id}.mp4") }
        val intent = Intent(RuntimeEnvironment.getApplication(), TikTokActivity::class.java)
            .putParcelableArrayListExtra("videoList", ArrayList(firstPage))
            .putExtra("videoIndex", 9).putExtra("categoryId", category).putExtra("currentPage", 1)
        // The player starts at index 9, the last item of page 1, and then fetches page 2, growing
        // the pager to 20 items.
        val player = Robolectric.buildActivity(TikTokActivity::class.java, intent).setup().get()
        val pager = player.findViewById<ViewPager2>(R.id.vp_videos)
        waitFor("page 2") { pager.adapter!!.itemCount == 20 }
        pager.currentItem = 10
        // mUrl is private in BaseVideoView, so reflection reads which URL the player was given.
        // Item 10 is the eleventh video, so its id ends in -11.
        val url = BaseVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }
        assertEquals("${base}video/file/$category-11.mp4", url.get(player.findViewById(R.id.video_view)))

        val like = player.findViewById<TextView>(R.id.tv_like)
        like.performClick()
        // The like button's text changes once the server has accepted the like.
        waitFor("the like") { like.text == "已喜欢" }
        // With the server stopped, downloading the video for the call show fails. A toast appears
        // and no activity starts.
        server.shutdown()
        player.findViewById<View>(R.id.tv_set_call_show).performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "视频下载失败，请重试" }
        assertNull(shadowOf(player).nextStartedActivity)
    }
}
