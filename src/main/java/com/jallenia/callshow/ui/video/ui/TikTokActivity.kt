package com.jallenia.callshow.ui.video.ui

import android.content.Intent
import android.widget.TextView
import com.csxm.fortunecallshow.R
import com.csxm.fortunecallshow.databinding.ActivityTikTokBinding
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.callshow.ui.func.ui.CallShowSetActivity
import unnamed.DownloadManager
import unnamed.TikTokViewModel
import java.io.File

/**
 * The player screen for the list VideoListFragment hands on: shows the video at "videoIndex" and
 * opens the call show settings for it with its file in the download folder.
 */
class TikTokActivity : AdBaseActivity<TikTokViewModel, ActivityTikTokBinding>() {
    private var videos: List<VideoBean> = emptyList()
    private var videoIndex = 0

    override fun getLayoutId(): Int = R.layout.activity_tik_tok

    override fun initVar() {
        videos = intent.getParcelableArrayListExtra("videoList") ?: emptyList()
        videoIndex = intent.getIntExtra("videoIndex", 0)
    }

    override fun initView() {
        val video = videos.getOrNull(videoIndex) ?: return finish()
        findViewById<TextView>(R.id.tv_video_title).text = video.title
        findViewById<TextView>(R.id.tv_set_call_show).setOnClickListener {
            startActivity(Intent(this, CallShowSetActivity::class.java).putExtra("videoBean", video)
                .putExtra("videoCachePath", File(DownloadManager.get().rootDir(), video.id + ".mp4").path))
        }
    }

    override fun initDataObserver() {}
}
