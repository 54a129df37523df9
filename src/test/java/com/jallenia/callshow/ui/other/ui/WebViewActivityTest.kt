/*
 * Drives the in-app web page screen under Robolectric against a local mock HTTP server. Each test
 * opens the activity with a "url" extra and takes the WebView out of its container, then checks
 * the loaded address, how titles are handled, how links are routed and what the two close buttons
 * do. Robolectric's WebView fetches nothing, so the tests call the shadowed chrome and view
 * clients by hand.
 */
package com.jallenia.callshow.ui.other.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.csxm.fortunecallshow.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /**
     * The server is bound to loopback on port 0, so the OS picks a free port, and server.url
     * builds addresses on that port.
     */
    private val server = MockWebServer().apply { start(java.net.InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    /**
     * Builds and resumes a fresh activity on each call. The WebView is expected to be the first
     * child of ll_adpage, so a layout change there breaks every test.
     */
    private fun open(url: String): Pair<WebViewActivity, WebView> {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        return activity to activity.findViewById<LinearLayout>(R.id.ll_adpage).getChildAt(0) as WebView
    }

    @Test
    fun opensUrlAndShowsPageTitle() {
        server.enqueue(MockResponse().setBody("<html><head><title>服务协议</title></head><body>ok</body></html>"))
        val url = server.url("/service").toString()
        val (activity, web) = open(url)
        val shadow = shadowOf(web)
        assertEquals(url, shadow.lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // The engine reads the page and reports its <title> to the chrome client.
        val title = Regex("<title>(.*)</title>").find(URL(url).readText())!!.groupValues[1]
        shadow.webChromeClient!!.onReceivedTitle(web, title)
        val titleView = activity.findViewById<TextView>(R.id.tv_sgad_title)
        assertEquals("服务协议", titleView.text.toString())
        // A page without a title reports its address, which is not shown.
        shadow.webChromeClient!!.onReceivedTitle(web, url)
        assertEquals("", titleView.text.toString())
    }

    @Test
    fun nonHttpLinkGoesToAnotherAppAndHttpStays() {
        val (activity, web) = open(server.url("/").toString())
        val client = shadowOf(web).webViewClient!!
        // A custom scheme is taken over: true means the WebView does not load it, and an
        // ACTION_VIEW intent with the same Uri is started instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("weixin://dl/business"), started.data)
        // An http address on the same server returns false, which leaves the load to the WebView
        // and starts no activity.
        assertFalse(client.shouldOverrideUrlLoading(web, server.url("/next").toString()))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun closeAndBackFinish() {
        // Each button gets its own activity, since the first click already finishes the one it was
        // on.
        for (id in intArrayOf(R.id.iv_web_close, R.id.iv_sgad_back)) {
            val (activity, _) = open(server.url("/").toString())
            activity.findViewById<android.view.View>(id).performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
