/*
 * List adapter that puts each FormulaPhysicsBean's name, formula and notes into the three text
 * views of the item_formula_physics row.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.model.FormulaPhysicsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.csxm.fortunecallshow.R

class FormulaAdapter : BaseQuickAdapter<FormulaPhysicsBean, BaseViewHolder>(R.layout.item_formula_physics) {
    override fun convert(holder: BaseViewHolder, item: FormulaPhysicsBean) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_formula, item.formula)
        holder.setText(R.id.tv_notes, item.notes)
    }
}
