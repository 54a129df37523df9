/*
 * List adapter for formula groups. Each row shows a name and notes, plus a two-column grid of the
 * group's formulas in a nested list.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxm.fortunecallshow.R
import com.jallenia.tools.model.FormulaMathsBean
import com.chad.library.adapter.base.BaseQuickAdapter

class FormulaAdapter2() : BaseQuickAdapter<FormulaMathsBean, BaseViewHolder>(R.layout.item_formula_math) {

    override fun convert(holder: BaseViewHolder, item: FormulaMathsBean) {
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_notes, item.notes)

        val recyclerView = holder.getView<RecyclerView>(R.id.rv_formula)
        // A recycled holder keeps its layout manager, so the grid and inner adapter are set up
        // once per view and later binds only replace the data.
        if (recyclerView.layoutManager == null) {
            // With nested scrolling off, the outer list handles the scrolling.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager =
                GridLayoutManager(recyclerView.context, 2)
            recyclerView.adapter = FormulaListAdapter()
        }

        (recyclerView.adapter as? FormulaListAdapter)?.setList(item.formulaList)
    }

}
