/*
 * A ViewModel for a "mine" screen that loads local call-show, wallpaper and history records and
 * calls remote endpoints for liked videos and token login. Each method passes two blocks to
 * launch: the first produces a value, and the second receives it, usually writing it into one of
 * the MutableLiveData fields. Local records come from ShowRepository, where type 1 means call show
 * and type 2 means wallpaper. Each record stores its video as a JSON string, which a shared,
 * lazily created Gson parses. Network results update state only when they are Result.Success.
 */
package unnamed

import android.app.WallpaperManager
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.data.model.CurrentSettings
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CommonUtil
import com.jallenia.base.util.Utils
import com.jallenia.callshow.ui.func.dao.ShowRepository
import com.google.gson.Gson
import java.io.File

class MineViewModel : BaseViewModel<BaseRepository<*>>() {
    val loginSuccess = MutableLiveData<Boolean>()
    val historyVideos = MutableLiveData<List<VideoBean>>()
    val curCallShowSettings = MutableLiveData<List<CurrentSettings>>()
    val curWallpaperSettings = MutableLiveData<List<CurrentSettings>>()
    val myLikeVideos = MutableLiveData<List<VideoBean>>()

    /**
     * Deletes one show record per selected video's id. onCompleted runs from launch's second block
     * once the deletions finish.
     */
    fun deleteHistory(willDelSet: HashSet<VideoBean>, onCompleted: () -> Unit) {
        launch({
            willDelSet.forEach {
                ShowRepository.deleteShow(it.id)
            }
        }, {
            onCompleted()
        })
    }

    fun loadCurCallShowSettings() {
        launch({
            val settings = mutableListOf<CurrentSettings>()

            // Each type-1 record becomes one entry that pairs the parsed video's cover and id with
            // the record's file path.
            ShowRepository.queryCurrentShowByType(1).forEach {
                val videoBean = gson.fromJson(it.videoDataStr, VideoBean::class.java)
                val currentSettings = CurrentSettings(
                    typeStr = "我的来电秀",
                    coverImgUrl = videoBean.coverImgUrl,
                    wallPath = it.filePath,
                    settingType = 1,
                    id = videoBean.id,
                )
                settings.add(currentSettings)
            }

            settings
        }, {
            curCallShowSettings.value = it
        })
    }

    fun loadCurWallpaperSettings() {
        launch({
            val settings = mutableListOf<CurrentSettings>()

            val curWallpaperInfo =
                WallpaperManager.getInstance(Utils.getApp()).wallpaperInfo
            // 仅当当前动态壁纸是本应用的视频壁纸服务时才读取记录
            if (curWallpaperInfo?.serviceName == "com.jallenia.callshow.service.VideoWallpaperService") {
                // Records are read only when the check above passes. Otherwise an empty list is
                // published.
                ShowRepository.queryCurrentShowByType(2)
                    .forEach {
                        val videoBean = gson.fromJson(it.videoDataStr, VideoBean::class.java)

                        val file = File(it.filePath)
                        if (!file.exists())
                            // Only this record is skipped when its file is missing from disk. The
                            // loop continues with the next record.
                            return@forEach

                        val currentSettings = CurrentSettings(
                            typeStr = "我的壁纸",
                            coverImgUrl = videoBean.coverImgUrl,
                            wallPath = file.absolutePath,
                            settingType = 2,
                        )
                        // contains compares entries by equals, so a record equal to one already
                        // collected is dropped.
                        if (!settings.contains(currentSettings)) {
                            settings.add(currentSettings)
                        }
                    }
            }

            settings
        }, {
            curWallpaperSettings.value = it
        })
    }

    /**
     * 移除来电秀
     */
    fun removeCurrentCallShow(onCompleted: () -> Unit) {
        launch({
            // Records are not deleted here. Each type-1 record has alive set to false and is
            // written back through insertShow.
            ShowRepository.queryCurrentShowByType(1).forEach{
                it.alive = false
                ShowRepository.insertShow(it)
            }
        }, {
            onCompleted()
        })
    }

    /**
     * 加载历史设置
     */
    fun loadHistorySettings() {
        launch({
            val list = ShowRepository.queryHistorySettings()
            // The list is reversed in place, so the loop walks the query's rows from last to
            // first. Combined with the id check, the first row met for each videoId in that order
            // is the one kept.
            list.reverse()

            val videos = mutableListOf<VideoBean>()
            val idList = mutableListOf<String>()

            for (show in list) {
                if (idList.contains(show.videoId))
                    continue

                idList.add(show.videoId)

                val videoBean = gson.fromJson(show.videoDataStr, VideoBean::class.java)
                videos.add(videoBean)

                // Stops at 100 distinct videos. For example, 150 rows holding 120 distinct ids
                // yield only the first 100 distinct ids met.
                if (videos.size >= 100)
                    break
            }

            videos
        }, {
            historyVideos.value = it
        })
    }

    /**
     * 加载我喜欢的视频
     */
    fun loadMyLikeVideos(page: Int) {
        launch({
            val map = HashMap<String, String>()
            map["page"] = page.toString()
            execute {
                getApi()
                    .getMyLikeVideo(map)
            }
        }, {
            // On any non-success result, myLikeVideos keeps its previous value and observers
            // receive nothing.
            if (it is Result.Success) {
                myLikeVideos.value = it.data
            }
        })
    }

    /**
     * 通过 accessToken 登录
     */
    fun loginByAccessToken(accessToken: String) {
        launch({
            val map = HashMap<String, String>()
            map["accessToken"] = accessToken
            map["realChannel"] = CommonUtil.getRealChannel()
            execute {
                getApi()
                    .doMobileCodeLogin(map)
            }
        }, {
            // Login info is stored before loginSuccess is set, so observers of loginSuccess can
            // read it. A failed call emits nothing.
            if (it is Result.Success) {
                LoginManager.loginInfo = it.data
                loginSuccess.value = true
            }
        })
    }

    /**
     * The Gson instance is built on first use by any parse above and then reused for every later
     * call.
     */
    private val gsonLazy = lazy { Gson() }
    private val gson: Gson by gsonLazy
}
