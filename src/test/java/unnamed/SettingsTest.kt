/*
 * Checks the call-show, ringtone, wallpaper, video-feed and account view models under Robolectric
 * against a local AppServer, looking at what each leaves in the show database, on disk and in its
 * published values. setUp resets shared state before every test: it clears the logged-in user,
 * empties the show database and starts a fresh server, which tearDown stops. Most steps start
 * asynchronous work and then block in await on a lambda that returns null until the awaited value
 * exists; save and idle wrap this for result callbacks and for view-model coroutines. Media files
 * are faked by registering tracks or media info with the Robolectric shadows, keyed by file path.
 */
package unnamed

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentUris
import android.media.MediaFormat
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.base.data.bean.LikeVideoBean
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.data.model.ShowEntity
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.Utils
import com.jallenia.callshow.service.VideoWallpaperService
import com.jallenia.callshow.ui.func.dao.ShowDataBase
import com.jallenia.callshow.ui.func.dao.ShowRepository
import com.jallenia.server.AppServer
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.jallenia.callshow.await
import org.junit.After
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
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A new server per test; errorAnswersAndADeadServerChangeNothing also stops it early to act as
     * an unreachable backend.
     */
    private lateinit var server: AppServer
    private lateinit var app: Application
    /**
     * Source video for most saves; its id "1-1" and cover "cover1" are what the later assertions
     * look for.
     */
    private val video = VideoBean("1-1", "风景 1", "cover1", 1)
    /**
     * Enabled flags from every WallpaperStateEvent, in arrival order; it fills only while the test
     * object is registered on the default EventBus.
     */
    private val states = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        // Every test starts logged out, so a failed login can be checked by loginInfo staying
        // null.
        LoginManager.loginInfo = null
        // Blocking until the wipe ends means no rows from an earlier test reach the queries.
        runBlocking(Dispatchers.IO) { ShowDataBase.getDatabase().clearAllTables() }
        server = AppServer().start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * EventBus's default posting mode calls this on the posting thread, so states has already
     * changed when post returns and can be checked on the next line.
     */
    @Subscribe
    fun onState(event: WallpaperStateEvent) {
        states.add(event.enabled)
    }


    /** Waits until every coroutine the view model started has ended. */
    private fun idle(vm: ViewModel) = await { vm.viewModelScope.coroutineContext.job.children.none().takeIf { it } }

    /** A cached video whose extractor finds a video track and an audio track holding [audio]. */
    private fun cachedVideo(name: String, audio: String = "aac-$name"): File {
        // The text content stands in for video data, so later assertions can tell which cache file
        // was copied, e.g. "video b.mp4".
        val file = File(app.cacheDir, name).apply { writeText("video $name") }
        // The extractor shadow matches tracks by data source, so the key is built from the same
        // path the save later opens.
        val source = DataSource.toDataSource(file.path)
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 64, 64), byteArrayOf(1))
        // The audio track's sample bytes are the audio string, so an extracted ringtone file can
        // be compared with it as text ("samples" in the ringtone test).
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), audio.toByteArray())
        return file
    }

    /**
     * Runs one save on a fresh ShowSettingsViewModel: how starts it and gets a callback that
     * records the reported Boolean, and the method returns that Boolean.
     */
    private fun save(how: (ShowSettingsViewModel, (Boolean) -> Unit) -> Unit): Boolean {
        val vm = ShowSettingsViewModel()
        var result: Boolean? = null
        how(vm) { result = it }
        // await returns once the callback has fired; idle then waits out the model's remaining
        // coroutines so the caller's database queries see finished writes.
        return await { result }.also { idle(vm) }
    }

    /**
     * Live rows of one settings type; in these tests type 1 holds call shows, 2 wallpapers and 3
     * ringtones.
     */
    private fun current(type: Int) = runBlocking { ShowRepository.queryCurrentShowByType(type) }
    /**
     * History rows of every type, so callers filter by settingsType when they need one kind.
     */
    private fun history() = runBlocking { ShowRepository.queryHistorySettings() }

    @Test
    fun callShowCopiesTheVideoAndLeavesOnlyTheNewRowLive() {
        assertTrue(save { vm, done -> vm.saveCallShowSettings(video, cachedVideo("a.mp4").path, done) })
        val next = VideoBean("2-1", "萌宠 1", "cover2", 2)
        assertTrue(save { vm, done -> vm.saveCallShowSettings(next, cachedVideo("b.mp4").path, done) })

        // single() fails unless exactly one live call-show row exists, so the second save must
        // have retired the first.
        val live = current(1).single()
        assertEquals("2-1", live.videoId)
        // videoDataStr holds the VideoBean as Gson JSON, and decoding it must give back an equal
        // bean.
        assertEquals(next, com.google.gson.Gson().fromJson(live.videoDataStr, VideoBean::class.java))
        // The cache file is copied under its own name into the external "video" folder, and the
        // live row points at the copy.
        assertEquals(File(app.getExternalFilesDir("video"), "b.mp4").path, live.filePath)
        assertEquals("video b.mp4", File(live.filePath).readText())
        assertEquals(listOf("1-1"), history().filter { it.settingsType == 1 }.map { it.videoId })
        assertTrue(MobclickAgent.events.contains("user_callshows_success"))

        // A cache file that is gone fails the save and keeps the live row.
        assertFalse(save { vm, done -> vm.saveCallShowSettings(video, File(app.cacheDir, "gone").path, done) })
        // A failed save must log the failure event as the last analytics event.
        assertEquals("user_callshows_failed", MobclickAgent.events.last())
        assertEquals("2-1", current(1).single().videoId)
    }

    @Test
    fun ringtoneExtractsTheAudioTrackAndWallpaperReplacesTheLiveFile() {
        val audioDir = app.getExternalFilesDir("audio")!!
        // A stale file in the audio folder lets the test check that saving a ringtone leaves only
        // the new file there.
        File(audioDir, "old.aac").writeText("old")
        val ringtone = ByteArrayOutputStream()
        // Captures whatever the save writes to media-store audio entry 1, so the ringtone bytes
        // can be compared.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1), ringtone)
        assertTrue(save { vm, done -> vm.saveRingtoneSettings(video, cachedVideo("a.mp4", "samples").path, done) })
        val audio = File(audioDir, "1-1.aac")
        assertEquals("samples", audio.readText())
        assertEquals(listOf(audio), audioDir.listFiles()!!.toList())
        // The ringtone save leaves one history row of type 3 and no other history row at this
        // point.
        assertEquals(listOf(3 to audio.path), history().map { it.settingsType to it.filePath })
        assertEquals("samples", ringtone.toString())
        // The default ringtone must now point at the same media-store entry that received the
        // bytes.
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1),
            RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))

        assertTrue(save { vm, done -> vm.saveWallpaperSettings(video, cachedVideo("a.mp4").path, done) })
        assertTrue(save { vm, done -> vm.saveWallpaperSettings(VideoBean("2-1"), cachedVideo("b.mp4").path, done) })
        val live = current(2).single()
        // Wallpaper saves copy to the fixed name "live_wallpaper", so the second save overwrites
        // the first file instead of adding one.
        assertEquals(File(app.getExternalFilesDir("video"), "live_wallpaper").path, live.filePath)
        assertEquals("video b.mp4", File(live.filePath).readText())
        assertEquals(listOf("1-1"), history().filter { it.settingsType == 2 }.map { it.videoId })
    }

    @Test
    fun wallpaperEngineLoopsTheFileMutedAndReportsItsState() {
        EventBus.getDefault().register(this)
        val service = Robolectric.setupService(VideoWallpaperService::class.java)
        val engine = service.onCreateEngine() as VideoWallpaperService.WallpaperEngine
        // The engine gets the service's own surface holder, as the system would hand it over.
        engine.onCreate(engine.surfaceHolder)
        // No wallpaper file yet: the setup fails, says the wallpaper is off, and leaves the
        // file's place free for the save.
        engine.onSurfaceCreated(engine.surfaceHolder)
        assertEquals(listOf(false), states)
        // The file is created only after the failed setup, under the name the engine reads.
        val file = File(app.getExternalFilesDir("video"), "live_wallpaper").apply { writeText("v") }

        // MediaInfo gives a 1000 ms duration and no preparation delay, so prepare finishes at once
        // in the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        // With the file present, a change event makes the engine start playback and report true.
        EventBus.getDefault().post(WallpaperChangeEvent(false))
        assertEquals(listOf(false, true), states)
        // A second false event while playback runs reports nothing new.
        EventBus.getDefault().post(WallpaperChangeEvent(false))
        assertEquals(listOf(false, true), states)
        // A true event reports the state again even though it has not changed.
        EventBus.getDefault().post(WallpaperChangeEvent(true))
        assertEquals(listOf(false, true, true), states)

        // mediaPlayer is private, so it is read by reflection to inspect the player's settings.
        val player = engine.javaClass.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(engine) as MediaPlayer
        assertTrue(player.isLooping)
        // Left volume 0 is how the shadow shows the player was muted.
        assertEquals(0f, shadowOf(player).leftVolume)
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).state)
        engine.onDestroy()
        // Unregistering keeps this test object off the shared default bus for later tests.
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun tikTokPagesThroughListsAndLikes() {
        val vm = TikTokViewModel()
        vm.getClassifyVideos("1")
        // The first request for category "1" yields ids 1-1 to 1-10.
        assertEquals((1..10).map { "1-$it" }, await { vm.videos.value }.map { it.id })
        vm.getClassifyVideos("1")
        // The takeIf waits for a list that no longer starts with 1-1, so the previous page in the
        // value is not taken as the answer.
        assertEquals((11..20).map { "1-$it" }, await { vm.videos.value?.takeIf { it[0].id != "1-1" } }.map { it.id })

        var liked: LikeVideoBean? = null
        vm.likeVideo("2-5") { liked = it }
        assertEquals(LikeVideoBean("2-5", true), await { liked })
        vm.getMyLikeVideo()
        // size == 1 tells the liked-videos list apart from the ten-item page already published.
        assertEquals(listOf("2-5"), await { vm.videos.value?.takeIf { it.size == 1 } }.map { it.id })

        vm.searchVideo("萌宠 2")
        // The server answers a search with the exact title first, then 萌宠 20 to 萌宠 25.
        assertEquals(listOf("萌宠 2") + (20..25).map { "萌宠 $it" }, await { vm.videos.value?.takeIf { it.size > 1 } }.map { it.title })
    }

    @Test
    fun mineListsRemovesAndLogsIn() {
        val vm = MineViewModel()
        vm.loginByAccessToken("carrier-token")
        assertTrue(await { vm.loginSuccess.value })
        // A successful login must store a non-empty token in LoginManager.
        assertTrue((LoginManager.loginInfo as LoginInfoBean).token.isNotEmpty())
        val tikTok = TikTokViewModel()
        tikTok.likeVideo("3-2") {}
        // The like runs in another model's scope, so it has to finish before this model lists
        // likes.
        idle(tikTok)
        vm.loadMyLikeVideos(1)
        assertEquals(listOf("3-2"), await { vm.myLikeVideos.value }.map { it.id })

        assertTrue(save { s, done -> s.saveCallShowSettings(video, cachedVideo("a.mp4").path, done) })
        vm.loadCurCallShowSettings()
        val shown = await { vm.curCallShowSettings.value }.single()
        // The call-show entry takes id and cover from the saved VideoBean and settingType from its
        // fourth field.
        assertEquals(listOf("1-1", "cover1", 1), listOf(shown.id, shown.coverImgUrl, shown.settingType))
        vm.removeCurrentCallShow {}
        idle(vm)
        // The value is cleared first so await waits for a fresh load instead of returning the old
        // list.
        vm.curCallShowSettings.value = null
        vm.loadCurCallShowSettings()
        assertEquals(emptyList<Any>(), await { vm.curCallShowSettings.value })

        vm.loadHistorySettings()
        // The removed call show reappears as history.
        assertEquals(listOf(video), await { vm.historyVideos.value })
        var deleted = false
        vm.deleteHistory(hashSetOf(video)) { deleted = true }
        await { deleted.takeIf { it } }
        assertEquals(emptyList<ShowEntity>(), history())

        assertTrue(save { s, done -> s.saveWallpaperSettings(video, cachedVideo("b.mp4").path, done) })
        vm.loadCurWallpaperSettings()
        // A saved wallpaper file alone does not count as current while the system wallpaper
        // component is not VideoWallpaperService.
        assertEquals(emptyList<Any>(), await { vm.curWallpaperSettings.value })
        shadowOf(app).grantPermissions(android.Manifest.permission.SET_WALLPAPER_COMPONENT)
        // Setting the component needs SET_WALLPAPER_COMPONENT, granted on the line before.
        WallpaperManager.getInstance(app).setWallpaperComponent(ComponentName(app, VideoWallpaperService::class.java))
        vm.curWallpaperSettings.value = null
        vm.loadCurWallpaperSettings()
        assertEquals(listOf(current(2).single().filePath), await { vm.curWallpaperSettings.value }.map { it.wallPath })
    }

    @Test
    fun historyKeepsTheNewest100DistinctVideos() {
        runBlocking {
            (1..120).forEach { ShowRepository.insertShow(ShowEntity("v${it % 110}", "{\"id\":\"v${it % 110}\"}", 1, "f", false)) }
            // A live row, which the history list must leave out.
            ShowRepository.insertShow(ShowEntity("live", "{\"id\":\"live\"}", 1, "f", true))
        }
        val vm = MineViewModel()
        vm.loadHistorySettings()
        val ids = await { vm.historyVideos.value }.map { it.id }
        // Rows 120 down to 111 carry v10..v1; v0 (row 110) follows, then v109 (row 109) and on.
        assertEquals((10 downTo 1).map { "v$it" } + "v0" + (109 downTo 21).map { "v$it" }, ids)
    }

    @Test
    fun errorAnswersAndADeadServerChangeNothing() {
        val tikTok = TikTokViewModel()
        tikTok.getClassifyVideos("1")
        // The page object is kept so the end of the test can check by identity that no later value
        // replaced it.
        val page = await { tikTok.videos.value }
        var liked: LikeVideoBean? = null
        tikTok.likeVideo("no-such-video") { liked = it }
        idle(tikTok)
        // An unknown video id gets an error answer, so the like callback is never called.
        assertNull(liked)
        val mine = MineViewModel()
        // An empty token is refused: no login flag is published and no login info is stored.
        mine.loginByAccessToken("")
        idle(mine)
        assertNull(mine.loginSuccess.value)
        assertNull(LoginManager.loginInfo)

        server.shutdown()
        tikTok.getClassifyVideos("1")
        tikTok.searchVideo("风景")
        idle(tikTok)
        // With the server down, neither the page request nor the search publishes a new list.
        assertTrue(page === tikTok.videos.value)
        mine.loginByAccessToken("carrier-token")
        idle(mine)
        assertNull(mine.loginSuccess.value)
    }
}
