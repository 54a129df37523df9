/*
 * Runs a live wallpaper that plays a muted, looping video from the app's external files folder and
 * reports over EventBus whether the wallpaper seems to be active. Each engine registers itself
 * with the default EventBus while it is alive. It builds a MediaPlayer when its surface is created
 * and pauses or resumes it as visibility changes. Every playback setup goes through prepareVideo,
 * which posts a WallpaperStateEvent, and each WallpaperChangeEvent runs that setup again.
 */
package com.jallenia.callshow.service

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.jallenia.base.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import unnamed.WallpaperChangeEvent
import unnamed.WallpaperStateEvent

class VideoWallpaperService : WallpaperService() {

    private var engine: WallpaperEngine? = null

    /**
     * Lives on the service, so every engine that onCreateEngine builds shares it, and nothing here
     * resets it; prepareVideo compares it against 2.
     */
    private var retryCount = 0

    inner class WallpaperEngine : Engine() {
        private var mediaPlayer: MediaPlayer? = null

        override fun onCreate(holder: SurfaceHolder?) {
            super.onCreate(holder)
            EventBus.getDefault().register(this)
        }

        override fun onDestroy() {
            super.onDestroy()
            EventBus.getDefault().unregister(this)
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // 初始化MediaPlayer
            mediaPlayer = MediaPlayer()
            prepareVideo(false)// 播放视频
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            mediaPlayer?.release()
            mediaPlayer = null
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                mediaPlayer?.start()
            } else {
                mediaPlayer?.pause()
            }
        }

        /**
         * Counts only calls with isFirst false. Trace: onSurfaceCreated makes the first counted
         * call (count 1, no event on success). The next WallpaperChangeEvent with enabled false
         * makes it 2 and posts true. Later counted calls post nothing on success.
         */
        private fun prepareVideo(isFirst: Boolean) {
            if (!isFirst) {
                retryCount++
            }

            // Any exception from these player calls, including a failed prepare, lands in
            // onFailure and posts false, whatever isFirst is.
            runCatching {
                mediaPlayer?.reset()
                mediaPlayer?.setSurface(surfaceHolder.surface)
                mediaPlayer?.setDataSource(File(Utils.getApp().getExternalFilesDir("/video/"), "live_wallpaper").path)
                mediaPlayer?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                mediaPlayer?.isLooping = true
                mediaPlayer?.setVolume(0f, 0f)

                mediaPlayer?.prepare()
                mediaPlayer?.setOnPreparedListener {
                    mediaPlayer?.apply {
                        start()
                    }
                }
            }.onSuccess {
                if (isFirst) {
                    EventBus.getDefault().post(WallpaperStateEvent(true))
                } else {
                    // 如果来回切换超过1次，默认为已启用动态壁纸。
                    if (retryCount == 2) {
                        // 启用动态壁纸
                        EventBus.getDefault().post(WallpaperStateEvent(true))
                    }
                }
            }.onFailure {
                // 通知未启用动态壁纸
                EventBus.getDefault().post(WallpaperStateEvent(false))
            }
        }

        /**
         * Runs on the main thread. The event's enabled flag is passed as isFirst, so enabled true
         * reports success at once without counting.
         */
        @Suppress("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onWallpaperChangeEvent(event: WallpaperChangeEvent) {
            // 重新检查一下是否有动态壁纸
            prepareVideo(event.enabled)
        }
    }

    override fun onCreateEngine(): Engine {
        return WallpaperEngine().also { engine = it }
    }
}
