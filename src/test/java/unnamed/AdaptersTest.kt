/*
 * Binds each list adapter to a single RecyclerView laid out at a fixed 1080 by 20000 px, which is
 * enough for every row of these short lists to be created. The tests then read texts, visibility,
 * colours and selection state back from the child views. show keeps the same adapter on the list
 * between calls, so a second call after setList or a click rebinds the rows in place.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.csxm.fortunecallshow.R
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.util.Utils
import com.jallenia.tools.model.Characteristic
import com.jallenia.tools.model.FormulaMathsBean
import com.jallenia.tools.model.FormulaPhysicsBean
import com.jallenia.tools.model.StarInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * Utils.init runs as the application is fetched, before any adapter is built.
     */
    private val app = RuntimeEnvironment.getApplication().also { Utils.init(it) }
    private val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }

    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView = list.apply {
        // Only a different adapter is set. With the same one, a repeat call just measures and lays
        // out again, which rebinds the existing rows.
        if (this.adapter !== adapter) this.adapter = adapter
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    private fun text(row: Int, id: Int) = list.getChildAt(row).findViewById<TextView>(id).text.toString()

    @Test
    fun hottestRowsShowMedalsForTopThreeAndNumbersAfter() {
        // Heat values run 12000, 24000 … 60000. The first one shows as "1.2w热度", that is 12000 /
        // 10000 with one decimal.
        show(HottestVideoAdapter(MutableList(5) { VideoBean(title = "v$it", heatValue = 12000L * (it + 1)) }))
        val medals = listOf(0xFFFFC107.toInt(), 0xFFB0BEC5.toInt(), 0xFFCD7F32.toInt())
        for (row in 0..4) {
            val item = list.getChildAt(row)
            val rank = item.findViewById<TextView>(R.id.tv_ranking)
            val medal = item.findViewById<ImageView>(R.id.iv_ranking)
            assertEquals("${row + 1}", rank.text.toString())
            assertEquals("v$row", text(row, R.id.tv_title))
            // Rows 0 to 2 keep their rank text but hide it, and show a medal with no image source,
            // tinted by medals[row]. From row 3 on, the number shows, the medal is gone and the
            // row background is plain white.
            if (row < 3) {
                assertEquals(View.INVISIBLE, rank.visibility)
                assertEquals(View.VISIBLE, medal.visibility)
                assertEquals(medals[row], (medal.background as GradientDrawable).color!!.defaultColor)
                assertNull(medal.drawable)
            } else {
                assertEquals(View.VISIBLE, rank.visibility)
                assertEquals(View.GONE, medal.visibility)
                assertEquals(0xFFFFFFFF.toInt(), (item.background as ColorDrawable).color)
            }
        }
        assertEquals("1.2w热度", text(0, R.id.tv_settings_count))
        assertEquals(0x1AFF9A00, (list.getChildAt(0).background as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun formulaAndCharacteristicRowsShowTheirTexts() {
        show(FormulaAdapter().apply { setList(listOf(FormulaPhysicsBean("力", "F=ma", "牛顿第二定律"))) })
        assertEquals(listOf("力", "F=ma", "牛顿第二定律"), listOf(R.id.tv_name, R.id.tv_formula, R.id.tv_notes).map { text(0, it) })
        show(CharacteristicAdapter(arrayListOf(Characteristic("勇敢", "敢作敢为"))))
        assertEquals(listOf("勇敢", "敢作敢为"), listOf(R.id.item_title, R.id.item_description).map { text(0, it) })
    }

    @Test
    fun formulaGroupKeepsOneTwoColumnGridAcrossRebinds() {
        val adapter = FormulaAdapter2().apply { setList(listOf(FormulaMathsBean("面积", "平面", mutableListOf("S=ab", "S=πr²", "S=ah/2")))) }
        show(adapter)
        val grid = list.getChildAt(0).findViewById<RecyclerView>(R.id.rv_formula)
        val inner = grid.adapter as FormulaListAdapter
        // The nested grid has two columns, and its adapter holds all three formulas of the group.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("面积", "平面"), listOf(R.id.tv_title, R.id.tv_notes).map { text(0, it) })
        assertEquals(3, inner.itemCount)
        adapter.setList(listOf(FormulaMathsBean("体积", "立体", mutableListOf("V=abc"))))
        show(adapter)
        val regrid = list.getChildAt(0).findViewById<RecyclerView>(R.id.rv_formula)
        // After setList with a new group and a rebind, the row keeps the same inner adapter, which
        // now holds only the new group's formula.
        assertSame(inner, regrid.adapter)
        assertEquals(listOf("V=abc"), inner.data)
        assertEquals("体积", text(0, R.id.tv_title))
    }

    @Test
    fun starAdapterKeepsASingleSelection() {
        val stars = arrayListOf(StarInfo("白羊座", "3.21-4.19"), StarInfo("金牛座", "4.20-5.20"), StarInfo("未知", "-"))
        val adapter = StarAdapter(stars)
        show(adapter)
        // Nothing is selected before the first click.
        assertNull(adapter.getSelectedStar())
        assertEquals("4.20-5.20", text(1, R.id.tv_date))
        // The third entry gets no star image.
        assertNull(list.getChildAt(2).findViewById<ImageView>(R.id.iv_star).drawable)
        for (pick in listOf(1, 0)) {
            // Each click is followed by show so the rows rebind. After picking row 1 and then row
            // 0, exactly one view_select is selected each time, and getSelectedStar returns that
            // same entry.
            list.getChildAt(pick).performClick()
            show(adapter)
            assertSame(stars[pick], adapter.getSelectedStar())
            val selected = (0..2).map { list.getChildAt(it).findViewById<View>(R.id.view_select).isSelected }
            assertEquals((0..2).map { it == pick }, selected)
        }
    }

    @Test
    fun itemViewBinderFillsItsFourViews() {
        val adapter = BaseBinderAdapter().addItemBinder(ItemEntry::class.java, ItemViewBinder())
        adapter.setList(listOf(ItemEntry("标题", "副标题", R.drawable.star_air, "打开")))
        show(adapter)
        assertEquals(listOf("标题", "副标题", "打开"), listOf(R.id.title, R.id.subtitle, R.id.action).map { text(0, it) })
        // The icon is checked by the resource id its drawable was created from, read through
        // Robolectric's drawable shadow.
        assertEquals(R.drawable.star_air, org.robolectric.Shadows.shadowOf(list.getChildAt(0).findViewById<ImageView>(R.id.icon).drawable).createdFromResId)
    }

    @Test
    fun videoFlowReplacesThenAppendsPages() {
        val adapter = VideoFlowAdapter(arrayListOf())
        // The second setNewDataList replaces "a" and "b" with "c", and addDataList then appends
        // "d" after it.
        adapter.setNewDataList(listOf(VideoBean(title = "a"), VideoBean(title = "b")))
        adapter.setNewDataList(listOf(VideoBean(title = "c")))
        adapter.addDataList(listOf(VideoBean(title = "d")))
        show(adapter)
        assertEquals(listOf("c", "d"), (0..1).map { text(it, R.id.tv_title) })
    }
}
