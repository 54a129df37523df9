/*
 * Checks the ad switches and the reader hooks under Robolectric. The first test drives reward,
 * interstitial, feed and amount ads from an AdActivity with ads on, then with ads disabled and
 * then with VIP; in the last two cases only the reward and always callbacks may fire. The second
 * test feeds the test application to the SDK and the config holders. The last two drive
 * ChapterAdLine and the reader plugin against an ex instance. After each test a default AdConfig
 * is put back into CallShowConfig.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.pangolin.commercialize.oppo.page.a as ChapterAdLine
import com.bytedance.novel.proguard.ex
import com.bytedance.novel.proguard.ey
import com.bytedance.novel.proguard.gi
import com.bytedance.novel.proguard.re
import com.dragon.reader.lib.b
import com.jallenia.ad.config.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @After
    fun adsBackOn() = CallShowConfig.setAdConfig(AdConfig())

    @Test
    fun adsRunWhenOnAndAreSkippedWithTheRewardStillGrantedWhenOffOrVip() {
        val activity = Robolectric.buildActivity(AdActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val ads = activity.rewardAd
        // Called directly, the helper fires the reward callback once.
        RewardAdHelper.showRewardAd(activity, true) { events += "reward" }
        assertEquals(listOf("reward"), events)
        // Clears events and runs all four ad kinds in order. It returns how many views the amount
        // ad added to a fresh group: 1 when the ad is shown, 0 when it is skipped.
        fun runAll(): Int {
            events.clear()
            ads.showRewardVideo(true, { events += "show" }, { events += "reward" }, { events += "invalid" }, { events += "always" }, false)
            ads.showInterstitial({ events += "shown" }, { events += "closed" }, { events += "loaded" })
            ads.showFeedAd(FrameLayout(activity), object : FeedAdCallback { override fun onShow() { events += "feed" } }, "x", true, false)
            val group = FrameLayout(activity)
            RewardAdHelper.loadAmountAd(activity, group)
            return group.childCount
        }
        assertEquals(1, runAll())
        // With ads on, the expected order is show, reward and always from the reward video, then
        // loaded, shown and closed from the interstitial, then feed.
        assertEquals(listOf("show", "reward", "always", "loaded", "shown", "closed", "feed"), events)
        // Disabled ads and VIP must behave alike: no views and no show events, yet reward and
        // always still fire.
        for (config in listOf(AdConfig(adEnabled = false), AdConfig(vip = true))) {
            CallShowConfig.setAdConfig(config)
            assertEquals(0, runAll())
            assertEquals(listOf("reward", "always"), events)
        }
    }

    @Test
    fun sdkAndAppConfigInitWithTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        CallShowSdk.init(app, "t1", "1.0", "ch", "p", "c")
        // A second init with an empty token leaves "t1" in place, while the version moves to
        // "1.1".
        CallShowSdk.init(app, "", "1.1", "ch", "p", "c")
        assertEquals("t1", CallShowSdk.getToken())
        assertEquals("1.1", CallShowSdk.version)
        assertSame(app, CallShowConfig.app)
        assertSame(app, CallShowApplication.app)
        assertFalse(CallShowConfig.isDebugMode() || CallShowConfig.isLogEnabled())

        val provider = object : AdConfigProvider {
            override fun createAdConfig(context: Context) = AdConfig(appId = appId, appName = appName, adEnabled = false)
            override val version = "1.0"
            override val channel = "ch"
            override val isDebug = false
            override val umengKey = ""
            override val appId = "id"
            override val appKey = "key"
            override val appName = "app"
        }
        AppConfigHolder.init(app, provider)
        assertSame(provider, AppConfigHolder.getConfig())
        assertSame(app, AppInitializer.app)
        // The ad config waits for the agreement, after which SdkInitializer hands it on.
        assertNotEquals(AdConfig("id", "app", adEnabled = false), CallShowConfig.getAdConfig())
        // Once SdkInitializer runs, CallShowConfig holds an AdConfig equal to the one the provider
        // builds.
        SdkInitializer.getInstance().init(app)
        assertEquals(AdConfig("id", "app", adEnabled = false), CallShowConfig.getAdConfig())
    }

    /**
     * Builds a b whose service map hands out the given ex, plus a ChapterAdLine with
     * NovelExcitingAd(15). That 15 shows up in the success toast.
     */
    private fun chapterLine(service: ex, context: Context): Pair<ChapterAdLine, b> {
        val client = b(context, mapOf(ex::class.java to service))
        return ChapterAdLine(client, NovelPageAd(), NovelExcitingAd(15), NovelChapterDetailInfo("c1"), 2) to client
    }

    @Test
    fun chapterAdLineReportsClickShowRewardErrorAndCloseToTheHost() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = ex()
        val (line, client) = chapterLine(service, activity)
        // The test expects y() to be true before z() and false after it.
        assertTrue(line.y())
        line.a("c9", 3)
        line.b(4)
        // After a and b, the service is expected to hold chapter id, chapter index and page index
        // in that order.
        assertEquals(listOf("c9", 3, 4), listOf(service.chapterId, service.chapterIndex, service.pageIndex))
        line.z()
        assertEquals(listOf("click", "show", "result:true,0,", "requested"), client.events)
        assertEquals("已开启15分钟无广告畅读", ShadowToast.getTextOfLatestToast())
        assertFalse(line.y())

        // With videoSkip set, the result flag in the events turns false and the failure toast is
        // shown.
        val (skipped, skipClient) = chapterLine(ex().apply { videoSkip = true }, activity)
        skipped.z()
        assertEquals(listOf("click", "show", "result:false,0,", "requested"), skipClient.events)
        assertEquals("未看完视频，免广告失败", ShadowToast.getTextOfLatestToast())

        val (failing, failClient) = chapterLine(ex().apply { videoError = true }, activity)
        failing.z()
        // With videoError set, the expected events are only the click, the error and the request,
        // with no show or result.
        assertEquals(listOf("click", "error:-2,video error", "requested"), failClient.events)

        // Built on the Application rather than an Activity, z() is expected to leave no events at
        // all.
        val (noActivity, idle) = chapterLine(ex(), RuntimeEnvironment.getApplication())
        noActivity.z()
        assertEquals(emptyList<String>(), idle.events)
    }

    @Test
    fun readerPluginDrivesTheServiceOnlyWhileAttached() {
        val service = ex()
        val plugin = ReaderPluginFactory().plugin()
        // An onStart before onAttach is expected to start nothing.
        plugin.onStart()
        plugin.onAttach(gi(mapOf(ex::class.java to service)))
        plugin.onStart()
        assertTrue(service.running)
        plugin.onStop()
        assertFalse(service.running)
        plugin.onStart()
        // After onDetach, onStop no longer reaches the service, so it stays running.
        plugin.onDetach()
        plugin.onStop()
        assertTrue(service.running)
        val processors = ArrayList<re>()
        plugin.registerPagingProcessors(processors)
        // Exactly one processor is expected to be registered, and it must be an ey.
        assertTrue(processors.single() is ey)
    }
}
