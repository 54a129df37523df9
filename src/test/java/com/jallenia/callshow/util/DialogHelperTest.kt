/*
 * Exercises the dialog helper with a WebViewActivity as host: it shows each dialog, clicks views
 * by id, and checks which callbacks ran, whether the dialog closed, what went into MMKV and which
 * activities or toasts followed. setUp must initialise Utils and MMKV before the activity is
 * built. The agreement texts depend on AppInfo.channel, which tearDown puts back to "001". For one
 * test the object itself subscribes to EventBus to collect ActivityClosedEvent keys.
 */
package com.jallenia.callshow.util

import android.app.Dialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.csxm.fortunecallshow.R
import com.jallenia.base.ad.util.AdUtil
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.callshow.ui.other.ui.WebViewActivity
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.ActivityClosedEvent
import unnamed.JsBridge
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {
    private lateinit var act: WebViewActivity
    /**
     * Holds the key of each ActivityClosedEvent received while this object is registered. Only the
     * order-ringtone test registers it.
     */
    private val closed = mutableListOf<Int>()

    @Subscribe
    fun onClosed(e: ActivityClosedEvent) { closed += e.key }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        act = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AppInfo.channel = "001"
    }

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    private fun latest() = ShadowDialog.getLatestDialog()
    /**
     * Reads the flag the accept callback writes, which is false when it was never saved.
     */
    private fun accepted() = MMKVUtil.get("is_accept_agreement", false) as Boolean

    // Each id is clicked on a fresh dialog, which must then be gone; returns the codes called back.
    private fun codes(show: ((Int) -> Unit) -> Dialog, vararg ids: Int): List<Int> {
        val got = mutableListOf<Int>()
        for (id in ids) {
            // A new dialog is shown for each id, because every tested click is expected to close
            // the dialog it lands on. got records codes in click order, so ids that call nothing
            // leave no entry.
            val d = show { got += it }
            d.click(id)
            assertFalse(d.isShowing)
        }
        return got
    }

    @Test
    fun agreementAcceptSavesAndDeclineShowsConfirm() {
        AppInfo.channel = "003"
        val accept = { MMKVUtil.save("is_accept_agreement", true) } // as SplashActivity does
        val d = DialogHelper.showAgreementDialog(act, true, true, accept)
        // With the checkbox unticked, allow only raises a toast and keeps the dialog open.
        d.click(R.id.tv_allow)
        assertEquals("请先同意隐私政策", ShadowToast.getTextOfLatestToast())
        assertTrue(d.isShowing)
        // Declining closes this dialog and opens a confirm dialog, whose allow button runs the
        // same accept callback.
        d.click(R.id.tv_not_allow)
        assertFalse(d.isShowing)
        val confirm = latest()
        confirm.click(R.id.tv_allow)
        assertTrue(accepted())
        // The flag is reset so that the next acceptance can be told apart.
        MMKVUtil.save("is_accept_agreement", false)
        // Accept through the checkbox, and the links open the agreement pages.
        val d2 = DialogHelper.showAgreementDialog(act, true, true, accept)
        d2.click(R.id.cb_argeement)
        d2.click(R.id.tv_allow)
        assertTrue(accepted() && !d2.isShowing)
        val text = d2.findViewById<TextView>(R.id.tv_xieyi).text as Spanned
        // The second clickable span is expected to open the policy page, and its url carries the
        // channel set above, "003".
        text.getSpans(0, text.length, ClickableSpan::class.java)[1].onClick(d2.findViewById(R.id.tv_xieyi))
        val page = shadowOf(act).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.contains("policy") && page.getStringExtra("url")!!.endsWith("aliasCode=003"))
        // Decline, close the confirm dialog: the reopened dialog only exits.
        DialogHelper.showAgreementDialog(act, true, true, accept).click(R.id.tv_not_allow)
        latest().click(R.id.tv_close)
        val exitOnly = latest()
        assertEquals("退出", exitOnly.findViewById<TextView>(R.id.tv_not_allow).text.toString())
        exitOnly.click(R.id.tv_not_allow)
        assertTrue(act.isFinishing)
    }

    @Test
    fun agreementFirstLayoutGrantsAfterCheckAnimation() {
        // Channel "001" gets a layout with buAgree and tvDisagree instead of tv_allow.
        AppInfo.channel = "001"
        var granted = 0
        val d = DialogHelper.showAgreementDialog(act, true, true) { granted++ }
        d.click(R.id.buAgree)
        assertEquals(0, granted)
        // The grant waits on the main looper. Nothing runs at the click, but after 400 ms of
        // looper time the callback has run once and the dialog is closed.
        ShadowLooper.idleMainLooper(400, MILLISECONDS)
        assertEquals(1, granted)
        assertFalse(d.isShowing)
        DialogHelper.showAgreementDialog(act, true, false) { granted++ }.click(R.id.tvDisagree)
        assertTrue(act.isFinishing)
    }

    @Test
    fun freeSettingsRunsRewardVideoOrSkips() {
        var done = 0
        // With callShowAdFirst set, the helper shows no dialog (it returns null), and the callback
        // has already run by the time it returns.
        AdUtil.callShowAdFirst = true
        assertNull(DialogHelper.showFreeSettingsDialog(act, 1, "v1") { done++ })
        assertEquals(1, done)
        val decor = act.window.decorView as android.view.ViewGroup
        assertNull(decor.findViewById(R.id.tv_tip)) // the tip laid over the ad is gone again
        AdUtil.wallpaperAdFirst = false
        // Type 2, with wallpaperAdFirst off and the id already in wallpaperSetVideoIds, also skips
        // the dialog.
        AdUtil.wallpaperSetVideoIds += "v1"
        assertNull(DialogHelper.showFreeSettingsDialog(act, 2, "v1") { done++ })
        assertEquals(2, done)
        AdUtil.ringtoneAdFirst = false
        // Type 3, with ringtoneAdFirst off and an id not seen before, gets a dialog named "铃声".
        // Its setting button calls back once and closes the dialog.
        val d = DialogHelper.showFreeSettingsDialog(act, 3, "v2") { done++ }!!
        assertEquals("铃声", d.findViewById<TextView>(R.id.tv_name).text.toString())
        d.click(R.id.tv_setting)
        assertEquals(3, done)
        assertFalse(d.isShowing)
        // A VIP dialog closed by its icon runs no callback, so done stays at 3.
        val vip = DialogHelper.showFreeSettingsDialog(act, 1, "v1", isVip = true) { done++ }!!
        vip.click(R.id.iv_close)
        assertEquals(3, done)
        assertFalse(vip.isShowing)
    }

    @Test
    fun buttonDialogsCallBack() {
        val a = act
        // For these single-callback dialogs, listOf(1) means only the first id called back and the
        // other ids just close. The login-fail dialog is the exception: all three of its ids call
        // back.
        assertEquals(listOf(1), codes({ cb -> DialogHelper.showCommonDialog(a, "x") { cb(1) } }, R.id.tv_confirm, R.id.tv_cancel))
        assertEquals(listOf(1), codes({ cb -> DialogHelper.showCustomerServiceDialog(a) { cb(1) } }, R.id.tv_add, R.id.iv_close))
        assertEquals(listOf(1, 1, 1), codes({ cb -> DialogHelper.showLoginFailDialog(a) { cb(1) } },
            R.id.tv_visit_login, R.id.tv_not_now_login, R.id.iv_close))
        assertEquals(listOf(1), codes({ cb -> DialogHelper.showPermissionLowDialog(a) { cb(1) } }, R.id.tv_confirm))
        assertEquals(listOf(1), codes({ cb -> DialogHelper.showPermissionIntroDialog(a) { cb(1) } }, R.id.tv_confirm))
        assertEquals(listOf(1), codes({ cb -> DialogHelper.showPermissionSetDialog(a) { cb(1) } }, R.id.tv_confirm))
        assertEquals(listOf(1), codes({ cb -> DialogHelper.showPreReqPermissionDialog(a, 1) { cb(1) } }, R.id.tv_open, R.id.iv_close))
        // Here the callback gets a code per button. For PermissionLowDialog2 that is 1, 2 and 3.
        // SelectSex gives 2 for girl and 1 for man, and the share dialog gives 1 to 4. Cancel and
        // the root close without a code.
        assertEquals(listOf(1, 2, 3), codes({ DialogHelper.showPermissionLowDialog2(a, it) }, R.id.tv_confirm, R.id.tv_confirm_set, R.id.tv_close))
        // latest() is the last PermissionLowDialog2 shown, whose tv_i_confirm is expected to be
        // hidden.
        assertEquals(View.GONE, latest().findViewById<View>(R.id.tv_i_confirm).visibility)
        assertEquals(listOf(2, 1), codes({ DialogHelper.showSelectSexDialog(a, it) }, R.id.tv_girl, R.id.tv_man, R.id.tv_cancel, R.id.fl_root))
        assertEquals(listOf(1, 2, 3, 4), codes({ DialogHelper.showShareVideoDialog(a, it) }, R.id.iv_share_wechat_moments,
            R.id.iv_share_wechat, R.id.iv_share_qq, R.id.iv_share_qqkj, R.id.tv_cancel, R.id.fl_root))
        // Remove settings: confirm leaves closing to the caller.
        var removed = 0
        val r = DialogHelper.showRemoveSettingsDialog(a, 2) { removed++ }
        // Type 2 picks the wallpaper wording for the tip.
        assertEquals("关闭后您的手机将不再显示该壁纸了，确定关闭吗？", r.findViewById<TextView>(R.id.tv_tip).text.toString())
        r.click(R.id.tv_confirm)
        assertTrue(removed == 1 && r.isShowing)
    }

    @Test
    fun settingsResultAndOrderRingtoneClose() {
        var dismissed = 0
        val s = DialogHelper.showSettingsResultDialog(true, act, 2, true) { dismissed++ }
        assertEquals("壁纸设置成功", s.findViewById<TextView>(R.id.tv_tip).text.toString())
        // The success dialog dismisses itself: after one second of looper time the dismiss
        // callback has run once and the dialog is gone.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS)
        assertTrue(dismissed == 1 && !s.isShowing)
        // The object is registered only around the order-ringtone dialogs, so closed holds just
        // their events.
        EventBus.getDefault().register(this)
        val o = DialogHelper.showOrderRingtoneDialog(act, "v9")
        val web = shadowOf(o.findViewById<WebView>(R.id.web_view))
        assertTrue(web.lastLoadedUrl.endsWith("videoId=v9"))
        (web.getJavascriptInterface("KuYinExt") as JsBridge).closeWindow() // the page closes it
        // The close asked for by the page takes effect only once the main looper runs.
        ShadowLooper.idleMainLooper()
        assertFalse(o.isShowing)
        DialogHelper.showOrderRingtoneDialog(act, "v9").click(R.id.but_close)
        ShadowLooper.idleMainLooper()
        // Both closes, from the page and from but_close, post one event each, keyed by the host
        // activity's hashCode.
        assertEquals(listOf(act.hashCode(), act.hashCode()), closed)
        EventBus.getDefault().unregister(this)
    }
}
