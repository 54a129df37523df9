/*
 * Checks the generated data binding for the app's 49 binding layouts. Each layout must inflate to
 * its unnamed.<Camel>BindingImpl class and register that binding on its root. Each layout/<name>_0
 * tag must lead DataBinderMapperImpl back to the layout's id. The mapper's edge cases are checked
 * too: a mismatched tag or no tag throws, while a layout it does not own or an array of roots
 * gives null. The layouts are listed by hand, so a new binding layout needs its name added here
 * and the count raised.
 */
package com.jallenia.callshow

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.csxm.fortunecallshow.R
import com.csxm.fortunecallshow.databinding.ActivityFrontSplashBinding
import com.csxm.fortunecallshow.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingMapperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val mapper = DataBinderMapperImpl()
    /**
     * The names are split on single spaces, and the first test pins their count at 49.
     */
    private val layouts = ("activity_about activity_birthday activity_bmi activity_call_show_set activity_check_permission " +
        "activity_common_problem activity_contacts_set activity_currency activity_edit_desc activity_edit_nickname " +
        "activity_feedback activity_front_splash activity_happy_today_gas_price activity_history_settings " +
        "activity_hottest_video activity_loan activity_loan_count activity_loan_rate activity_login_mobile " +
        "activity_login_one_key activity_main activity_my_like activity_order_ringtone activity_permission_guide " +
        "activity_remove_settings activity_restriction_rules activity_search activity_splash activity_tik_tok " +
        "activity_today_gas_price activity_translate activity_unit_convert activity_user_info activity_web_util " +
        "activity_web_view dialog_money_utli_lib fragment_classify fragment_classify_detail fragment_count_down " +
        "fragment_current_setting fragment_home fragment_mine fragment_my_favorite fragment_recommend_video " +
        "fragment_tiktok fragment_today_history fragment_traffic_restriction include_splash_layout_loading " +
        "item_latest_layout").split(" ")

    /**
     * Resolves a layout name to its resource id at runtime. An unknown name gives 0.
     */
    private fun id(name: String) = context.resources.getIdentifier(name, "layout", context.packageName)

    private fun <T : ViewDataBinding> inflate(name: String): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), id(name), null, false)

    @Test
    fun eachLayoutInflatesToItsBindingOnItsRoot() {
        assertEquals(49, layouts.size)
        for (name in layouts) {
            val binding = inflate<ViewDataBinding>(name)
            // For example, activity_bmi becomes ActivityBmi, so the class expected is
            // unnamed.ActivityBmiBindingImpl.
            val camel = name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals("unnamed.${camel}BindingImpl", binding.javaClass.name)
            // getBinding on the root returns the very same object, so the binding is registered on
            // its root view.
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            // The binding clears the layout tag from the root, leaving it null.
            assertNull(binding.root.tag)
        }
    }

    @Test
    fun eachTagLeadsBackToItsLayoutAndUnknownTagsToNone() {
        // Each tag has the form layout/<name>_0 and maps back to the resource id of its name. The
        // name doubles as the failure message.
        for (name in layouts) assertEquals(name, id(name), mapper.getLayoutId("layout/${name}_0"))
        // dialog_common is not in the list, so its tag gives 0, and a null tag gives 0 as well.
        assertEquals(0, mapper.getLayoutId("layout/dialog_common_0"))
        assertEquals(0, mapper.getLayoutId(null))
    }

    @Test
    fun wrongOrMissingTagFailsAndForeignLayoutIsLeftToOthers() {
        val view = View(context).apply { tag = "layout/activity_bmi_0" }
        // The view's tag names activity_bmi but the id asked for is activity_about, so this throws
        // IllegalArgumentException. A view with no tag throws RuntimeException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.activity_about) }
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, View(context), R.layout.activity_about) }
        // A layout outside the mapper gives null. The array form of getDataBinder gives null even
        // for activity_bmi.
        assertNull(mapper.getDataBinder(null, view, R.layout.dialog_common))
        assertNull(mapper.getDataBinder(null, arrayOf(view), R.layout.activity_bmi))
        // BR id 0 converts to the _all entry.
        assertEquals("_all", mapper.convertBrIdToString(0))
    }

    @Test
    fun splashScreensReachTheIncludedProgressBar() {
        // activity_front_splash reaches the bar through its included progressLayout binding, and
        // that is the same view found by id.
        val front = inflate<ActivityFrontSplashBinding>("activity_front_splash")
        val bar = front.root.findViewById<ProgressBar>(R.id.progress_bar)
        assertSame(bar, front.progressLayout.progressBar)
        val splash = inflate<ActivitySplashBinding>("activity_splash")
        // activity_splash exposes the bar both directly and through progressLayout, and both are
        // the same object.
        assertSame(splash.progressLayout.progressBar, splash.progressBar)
    }
}
