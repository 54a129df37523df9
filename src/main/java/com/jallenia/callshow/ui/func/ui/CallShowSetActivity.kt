/*
 * Previews a downloaded call-show video on a looping player and lets the user save it as the call
 * show. The intent supplies the VideoBean and the cached video path in initVar, which must run
 * before initView starts playback from that path. Tapping set shows a loading dialog and asks
 * ShowSettingsViewModel to save. A result dialog then closes the screen, and lifecycle callbacks
 * pause, resume and release the player.
 */
package com.jallenia.callshow.ui.func.ui

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.csxm.fortunecallshow.R
import com.jallenia.base.ad.util.AdUtil
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.clickDelay
import com.jallenia.callshow.util.DialogHelper
import com.jallenia.callshow.util.PackageUtil
import com.gyf.immersionbar.ImmersionBar
import com.csxm.fortunecallshow.databinding.ActivityCallShowSetBinding
import unnamed.ShowSettingsViewModel
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory

class CallShowSetActivity : AdBaseActivity<ShowSettingsViewModel, ActivityCallShowSetBinding>() {

    private lateinit var videoBean: VideoBean

    private lateinit var videoCachePath: String

    override fun getLayoutId() = R.layout.activity_call_show_set

    override fun initVar() {
        // Throws if the intent lacks a parcelable "videoBean", so callers must pass one.
        this.videoBean = intent.getParcelableExtra("videoBean")!!
        this.videoCachePath = intent.getStringExtra("videoCachePath") ?: ""
    }

    override fun initView() {
        // Both branches attach the status-bar handling to titleBar; only the isFortunecallshow
        // branch adds statusBarDarkFont(true).
        if (PackageUtil.isFortunecallshow()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(mDataBinding.titleBar)
                .init()
        }else{
            ImmersionBar.with(this)
                .titleBar(mDataBinding.titleBar)
                .init()
        }
        findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = "设置来电秀"
        mDataBinding.videoView.setPlayerFactory(IjkPlayerFactory.create())
        mDataBinding.videoView.setUrl(videoCachePath)
        mDataBinding.videoView.setLooping(true)
        mDataBinding.videoView.start()

        initListener()
    }

    override fun initDataObserver() {

    }

    private fun initListener() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        mDataBinding.contactsEntry.setOnClickListener {
            startActivity(Intent(this, ContactsSetActivity::class.java))
        }

        mDataBinding.tvSet.clickDelay {
            LoadingUtils.showLoadingDialog(this)
            mViewModel.saveCallShowSettings(videoBean, videoCachePath) { isSuccess ->
                LoadingUtils.closeDialog()
                // A failed save sets freeSetCallShow to true, and a successful one clears it.
                AdUtil.freeSetCallShow = !isSuccess
                DialogHelper.showSettingsResultDialog(
                    cancelImmediately = true,
                    activity = this,
                    type = 1,
                    success = isSuccess
                ) { finish() }
            }
        }
    }

    /**
     * Closes any loading dialog still open if the activity ends before the save callback runs,
     * then frees the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        mDataBinding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.videoView.resume()
    }
}
