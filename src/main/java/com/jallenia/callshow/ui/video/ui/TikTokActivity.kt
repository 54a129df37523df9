/*
 * The intent's list fills the pager adapter, and the pager's page-selected callback drives one
 * shared VideoView: each selection records videoIndex, restarts playback with that item's URL and
 * refreshes the like label. The like and call-show buttons both act on the item at videoIndex.
 * Further pages fetched by the view model are appended through the videos observer. The liked ids
 * live only in this activity and are filled from like replies.
 */
package com.jallenia.callshow.ui.video.ui

import android.content.Intent
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxm.fortunecallshow.R
import com.csxm.fortunecallshow.databinding.ActivityTikTokBinding
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.util.LoadingUtils
import com.jallenia.callshow.ui.func.ui.CallShowSetActivity
import unnamed.DownloadListener
import unnamed.DownloadManager
import unnamed.TikTokViewModel
import unnamed.ToastUtil
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

/**
 * The player screen for the list VideoListFragment hands on: pages through the videos vertically
 * from "videoIndex", playing the current one looping, and appends the category's next page when the
 * last video is reached. The like button likes the current video; 设为来电秀 downloads it to the
 * download folder (once) and opens the call show settings with that file.
 */
class TikTokActivity : AdBaseActivity<TikTokViewModel, ActivityTikTokBinding>() {
    /**
     * Each page shows only its title; the video itself plays in the VideoView looked up on the
     * activity, not in a per-page player.
     */
    private val pages = object : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_tik_tok) {
        override fun convert(holder: BaseViewHolder, item: VideoBean) {
            holder.setText(R.id.tv_video_title, item.title)
        }
    }
    private val videoView by lazy { findViewById<VideoView>(R.id.video_view) }
    private val likeView by lazy { findViewById<TextView>(R.id.tv_like) }
    /**
     * Starts empty each time the screen opens and grows or shrinks only from like replies, which
     * showLiked then reads.
     */
    private val likedIds = mutableSetOf<String>()
    private var videoIndex = 0
    private var categoryId = ""

    override fun getLayoutId(): Int = R.layout.activity_tik_tok

    override fun initVar() {
        pages.setList(intent.getParcelableArrayListExtra<VideoBean>("videoList"))
        videoIndex = intent.getIntExtra("videoIndex", 0)
        categoryId = intent.getStringExtra("categoryId") ?: ""
        // Hands the view model the page counter the caller had reached, defaulting to 1 when the
        // extra is missing.
        mViewModel.classifyPage = intent.getIntExtra("currentPage", 1)
    }

    override fun initView() {
        videoView.setPlayerFactory(IjkPlayerFactory.create())
        videoView.setLooping(true)
        val pager = findViewById<ViewPager2>(R.id.vp_videos)
        pager.adapter = pages
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = play(position)
        })
        // Jumping without smooth scroll lands straight on the starting video instead of paging
        // through the ones before it.
        pager.setCurrentItem(videoIndex, false)
        likeView.setOnClickListener {
            // The reply decides the result: liked true adds the id, false removes it. showLiked
            // reads videoIndex when the reply arrives, so if the user has paged on, the label
            // shown belongs to the new page.
            mViewModel.likeVideo(pages.getItem(videoIndex).id) {
                if (it.liked) likedIds.add(it.id) else likedIds.remove(it.id)
                showLiked()
            }
        }
        findViewById<TextView>(R.id.tv_set_call_show).setOnClickListener { setCallShow(pages.getItem(videoIndex)) }
    }

    override fun initDataObserver() {
        // Appending rather than replacing keeps the indexes of videos already in the pager valid.
        mViewModel.videos.observe(this) { pages.addData(it) }
    }

    private fun play(position: Int) {
        videoIndex = position
        // The one view is reused for every page, so the previous video's player is released before
        // the new URL is set.
        videoView.release()
        videoView.setUrl(pages.getItem(position).videoUrl)
        videoView.start()
        showLiked()
        // Reaching the last item requests the category's next page. With 10 videos, selecting
        // position 9 sends the request, and the results arrive through the videos observer.
        if (position == pages.data.lastIndex) mViewModel.getClassifyVideos(categoryId)
    }

    private fun showLiked() = likeView.setText(if (pages.getItem(videoIndex).id in likedIds) R.string.liked else R.string.like)

    private fun setCallShow(video: VideoBean) {
        // The file is named by video id in the download root, so a second tap on the same video
        // finds it and skips the download.
        val file = File(DownloadManager.get().rootDir(), video.id + ".mp4")
        if (file.exists()) return openCallShowSet(video, file)
        LoadingUtils.showLoadingDialog(this)
        DownloadManager.get().download(video.videoUrl, file.name, object : DownloadListener {
            override fun onProgress(progress: Int, fileSize: Long) {}

            // The result is handed to the main thread before the dialog is closed and the next
            // screen is opened.
            override fun onDownloadComplete(isSuc: Boolean) = runOnUiThread {
                LoadingUtils.closeDialog()
                if (isSuc) openCallShowSet(video, file) else ToastUtil.show("视频下载失败，请重试")
            }
        })
    }

    private fun openCallShowSet(video: VideoBean, file: File) {
        // CallShowSetActivity receives the video and the local path of its downloaded file.
        startActivity(Intent(this, CallShowSetActivity::class.java).putExtra("videoBean", video)
            .putExtra("videoCachePath", file.path))
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a loading dialog that is still open if the screen goes away before the download
        // ends.
        LoadingUtils.closeDialog()
        videoView.release()
    }
}
