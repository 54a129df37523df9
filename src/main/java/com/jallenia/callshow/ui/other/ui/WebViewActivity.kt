/*
 * Shows the page whose address arrives in the "url" intent extra, inside a WebView built in code
 * and placed in the ll_adpage container under a title bar. Both the back and close buttons finish
 * the activity. initView attaches and configures the view, then loads the address only when the
 * extra was present. The chrome client passes each page title through setTitle, and onDestroy
 * detaches and destroys the view.
 */
package com.jallenia.callshow.ui.other.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.view.FixedWebView
import com.csxm.fortunecallshow.R
import com.csxm.fortunecallshow.databinding.ActivityWebViewBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * 带返回的webview
 */
class WebViewActivity : AdBaseActivity<BaseViewModel<*>, ActivityWebViewBinding>() {
    /**
     * Null when the intent carries no "url" extra, in which case initView loads nothing.
     */
    private var url: String? = null
    private lateinit var webView: FixedWebView

    private lateinit var pageLayout: LinearLayout

    private lateinit var goBackButton: ImageView

    private lateinit var closeButton: ImageView
    private lateinit var titleView: TextView

    override fun getLayoutId() = R.layout.activity_web_view

    override fun initVar() {
        url = intent.getStringExtra("url")
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.fl_title_bar)).statusBarDarkFont(true).init()
        pageLayout = findViewById<LinearLayout>(com.jallenia.ad.R.id.ll_adpage)
        // Built with the application context and added by hand, so onDestroy must remove and
        // destroy it itself.
        webView = FixedWebView(applicationContext)
        val cookieManager = CookieManager.getInstance()
        // Lets pages in this view set and send cookies for domains other than the page's own.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        closeButton = findViewById(com.jallenia.base.R.id.iv_web_close)
        closeButton.setOnClickListener {
            finish()
        }
        // Fills the ll_adpage container in both directions.
        pageLayout.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        goBackButton = findViewById(com.jallenia.base.R.id.iv_sgad_back)
        titleView = findViewById(com.jallenia.base.R.id.tv_sgad_title)
        // Like the close button, this finishes the activity instead of stepping back through the
        // WebView history.
        goBackButton.setOnClickListener {
            finish()
        }
        setWebViewSetting(webView)
        url?.let {
            webView.loadUrl(it)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewSetting(newWebView: WebView) {

        newWebView.requestFocusFromTouch()

        val settings: WebSettings = newWebView.settings

        settings.setSupportZoom(true) //支持缩放
        // Keeps text at 100% whatever the system font scale is.
        settings.setTextZoom(100)
        settings.builtInZoomControls = true //启用内置缩放控件
        settings.displayZoomControls = false //隐藏原生的缩放控件
        settings.javaScriptEnabled = true //支持js
        settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        settings.useWideViewPort = true //使用宽视口
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
        settings.supportMultipleWindows() //多窗口
        // The getter on the line above only reads a value that is discarded, so this setter is
        // what turns multiple windows off.
        settings.setSupportMultipleWindows(false)
        settings.allowFileAccess = false // 不允许访问本地文件（不影响 android_asset 资源）
        settings.setNeedInitialFocus(true) //当webview调用requestFocus时为webview设置节点
        settings.loadsImagesAutomatically = true //支持自动加载图片
        settings.databaseEnabled = true //开启数据库存储
        settings.domStorageEnabled = true //开启本地DOM存储
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        newWebView.setLayerType(View.LAYER_TYPE_NONE, null)

        //MIXED_CONTENT_ALWAYS_ALLOW：允许从任何来源加载内容，即使起源是不安全的；
        //MIXED_CONTENT_NEVER_ALLOW：不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；
        //MIXED_CONTENT_COMPATIBILITY_MODE：当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格。
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //允许加载http和https混合的页面

        newWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return try {
                    // 非http链接交给外部应用打开
                    if (!url.contains("http")) {
                        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(viewIntent)
                        return true
                    }
                    false
                } catch (e: java.lang.Exception) {
                    false
                }
            }
        }

        newWebView.webChromeClient = object : WebChromeClient() {
            // Only calls super, so page progress is not displayed.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                setTitle(title)
            }
        }
    }

    private fun setTitle(title: String?) {
        if (TextUtils.isEmpty(title) || title!!.contains("http") || title.contains("www.")) {
            titleView.text = ""
            return
        }
        titleView.text = title
    }

    override fun initDataObserver() {

    }

    override fun onDestroy() {
        // Detaches the view from its parent before destroying it.
        pageLayout.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }
}
