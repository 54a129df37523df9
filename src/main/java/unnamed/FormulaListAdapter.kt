package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxm.fortunecallshow.R
import com.chad.library.adapter.base.BaseQuickAdapter

/** Grid cell per formula of a FormulaMathsBean group. */
class FormulaListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_formula) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_formula, item)
    }
}
