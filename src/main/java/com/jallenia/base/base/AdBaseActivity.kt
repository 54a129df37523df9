package com.jallenia.base.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.jallenia.base.ext.clazz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.RewardAdManager

/**
 * Base screen: binds getLayoutId() by data binding, makes VM by ViewModelProvider, then calls
 * initVar, initView and initDataObserver. Coroutines started by launch{} end with the activity.
 * Ads go through RewardAdManager; the splash ad (stand-in) ends by calling onEnd.
 */
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity(),
    CoroutineScope by MainScope() {

    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    val mHandler = Handler(Looper.getMainLooper())
    private val adManager by lazy { RewardAdManager().also { it.init(this) } }

    abstract fun getLayoutId(): Int
    abstract fun initVar()
    abstract fun initView()
    abstract fun initDataObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        mViewModel = ViewModelProvider(this)[clazz<VM>()]
        initVar()
        initView()
        initDataObserver()
    }

    private fun <T> clazz(): Class<T> = clazz

    /** Cold-launch splash ad in [container]; [onEnd] runs when it is closed or skipped. */
    fun startColdLaunchSplash(container: ViewGroup, onEnd: () -> Unit) = showSplash(container, onEnd)

    /** Hot-launch (back from background) splash ad; [onEnd] runs when it ends. */
    fun startHotLaunchSplash(container: ViewGroup, onEnd: () -> Unit) = showSplash(container, onEnd)

    private fun showSplash(container: ViewGroup, onEnd: () -> Unit) {
        TTSplashAd(mHandler).showSplashView(container, onEnd)
    }

    fun startInterstitial() {
        adManager.showInterstitial({}, {}, {})
    }

    fun loadRewardAd(
        useDaysSetting: Boolean,
        onShowBlock: () -> Unit,
        onRewardVerify: () -> Unit,
        onClosed: () -> Unit,
    ) {
        adManager.showRewardVideo(true, onShowBlock, onRewardVerify, {}, onClosed, false)
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        cancel()
        super.onDestroy()
    }
}
