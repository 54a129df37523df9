/*
 * Saves a downloaded video as one of three show types. Each method copies or extracts media into
 * app-specific external storage inside launch, then records a ShowEntity that holds the bean as
 * JSON and the local file path. Types 1 and 2 first retire the current rows of their type. Type 3
 * stores an AAC audio track and passes it to MediaUtil.setRingtone. Every method reports through
 * onCompleted and an analytics event.
 */
package unnamed

import android.media.MediaExtractor
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.data.model.ShowEntity
import com.jallenia.callshow.ui.func.dao.ShowRepository
import com.jallenia.callshow.util.MediaUtil
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import java.io.File

open class ShowSettingsViewModel : BaseViewModel<BaseRepository<*>>() {
    fun saveCallShowSettings(
        videoBean: VideoBean,
        videoCachePath: String,
        onCompleted: (Boolean) -> Unit
    ) {
        launch({
            val file = File(videoCachePath)
            val localFile =
                File(com.jallenia.base.util.Utils.getApp().getExternalFilesDir("/video/"), file.name)
            // The copy is named after the cache file, so a video saved earlier is reused; the
            // check also matters because File.copyTo without overwrite throws when the target
            // exists.
            if (!localFile.exists()) {  // 不存在的话才缓存视频
                file.copyTo(localFile)
            }
            // Each current type 1 row gets alive set to false and is stored again, so the row
            // inserted below is the only live one of that type.
            val oldShowList = ShowRepository.queryCurrentShowByType(1)
            oldShowList.forEach {
                it.alive = false
                ShowRepository.insertShow(it)
            }

            ShowRepository.insertShow(
                ShowEntity(
                    videoId = videoBean.id,
                    videoDataStr = Gson().toJson(videoBean),
                    settingsType = 1,
                    filePath = localFile.absolutePath,
                    alive = true
                )
            )
        }, {
            MobclickAgent.onEvent(com.jallenia.base.util.Utils.getApp(), "user_callshows_success")
            // onCompleted(true) fires before the audio step starts, and saveRingtoneSettings gets
            // its default no-op callback, so a ringtone failure never reaches this caller.
            onCompleted.invoke(true)
            // 保存铃声
            saveRingtoneSettings(videoBean, videoCachePath)
        }, {
            onCompleted.invoke(false)
            MobclickAgent.onEvent(com.jallenia.base.util.Utils.getApp(), "user_callshows_failed")
        })
    }

    /**
     * 保存铃声
     * @param videoBean 视频数据Bean
     * @param videoCachePath 视频缓存路径
     */
    fun saveRingtoneSettings(
        videoBean: VideoBean,
        videoCachePath: String,
        onCompleted: (Boolean) -> Unit = {}
    ) {
        // Created outside the block so that both the success and failure lambdas can release it.
        val videoMedia = MediaExtractor()
        launch({
            videoMedia.setDataSource(videoCachePath)
            val audioTrackIndex =
                MediaUtil.getMediaTrackIndex(videoMedia, "audio/")
            videoMedia.selectTrack(audioTrackIndex)
            val audioDir = com.jallenia.base.util.Utils.getApp().getExternalFilesDir("/audio/")
            val audioName = "${videoBean.id}.aac"
            val audioFile = File(audioDir, audioName)
            // The audio file is named by video id, e.g. id 42 gives 42.aac; an existing file skips
            // both extraction and the ringtone call.
            if (!audioFile.exists()) {
                MediaUtil.readSampleData(videoMedia, audioFile)
                MediaUtil.setRingtone(audioFile)
            }

            // 清理旧文件
            audioDir?.listFiles()?.forEach {
                if (it.name != audioName) {
                    it.delete()
                }
            }

            ShowRepository.insertShow(
                ShowEntity(
                    videoId = videoBean.id,
                    videoDataStr = Gson().toJson(videoBean),
                    settingsType = 3,
                    filePath = audioFile.absolutePath,
                    alive = false
                )
            )
        }, {
            videoMedia.release()
            onCompleted.invoke(true)
            MobclickAgent.onEvent(com.jallenia.base.util.Utils.getApp(), "user_ring_success")
        }, {
            videoMedia.release()
            onCompleted.invoke(false)
            MobclickAgent.onEvent(com.jallenia.base.util.Utils.getApp(), "user_ring_failed")
        })
    }


    fun saveWallpaperSettings(
        videoBean: VideoBean,
        videoCachePath: String,
        onCompleted: (Boolean) -> Unit
    ) {
        launch({
            val file = File(videoCachePath)
            val localFile =
                File(com.jallenia.base.util.Utils.getApp().getExternalFilesDir("/video/"), "live_wallpaper")
            if (localFile.exists()) {
                localFile.delete()
            }
            file.copyTo(localFile)
            // Same retirement of current rows as the call-show path, here for type 2.
            val oldShowList = ShowRepository.queryCurrentShowByType(2)
            oldShowList.forEach {
                it.alive = false
                ShowRepository.insertShow(it)
            }

            ShowRepository.insertShow(
                ShowEntity(
                    videoId = videoBean.id,
                    videoDataStr = Gson().toJson(videoBean),
                    settingsType = 2,
                    filePath = localFile.absolutePath,
                    alive = true
                )
            )
        }, {
            onCompleted.invoke(true)
            MobclickAgent.onEvent(com.jallenia.base.util.Utils.getApp(), "user_wallpaper_success")
        }, {
            onCompleted.invoke(false)
            MobclickAgent.onEvent(
                com.jallenia.base.util.Utils.getApp(),
                "user_wallpaper_failed"
            )
        })
    }
}
