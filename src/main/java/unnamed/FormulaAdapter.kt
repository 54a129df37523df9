/*
 * List adapter that puts each FormulaPhysicsBean's name, formula and notes into the three text
 * views of the item_formula_physics row.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.model.FormulaPhysicsBean

class FormulaAdapter : ItemAdapter<FormulaPhysicsBean, BaseViewHolder>(LayoutIds.item_formula_physics) {
    override fun convert(holder: BaseViewHolder, item: FormulaPhysicsBean) {
        holder.setText(ViewIds.tv_name, item.name)
        holder.setText(ViewIds.tv_formula, item.formula)
        holder.setText(ViewIds.tv_notes, item.notes)
    }
}
