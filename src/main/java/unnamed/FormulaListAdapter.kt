package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxm.fortunecallshow.R

/** Grid cell per formula of a FormulaMathsBean group. */
class FormulaListAdapter : ItemAdapter<String, BaseViewHolder>(R.layout.item_formula) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_formula, item)
    }
}
