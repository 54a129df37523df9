/*
 * Supplies a BaseItemBinder with one inflated item layout and the four child views it finds by id
 * in each BaseViewHolder.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.util.getItemView
import com.csxm.fortunecallshow.R

class ItemViewBinder : BaseItemBinder() {

    override fun getTitleView(holder: BaseViewHolder): View = holder.getView(R.id.title)

    override fun getSubtitleView(holder: BaseViewHolder): View = holder.getView(R.id.subtitle)

    override fun getIconView(holder: BaseViewHolder): View = holder.getView(R.id.icon)

    override fun getActionView(holder: BaseViewHolder): View = holder.getView(R.id.action)

    /**
     * The getters above look up their ids in the view built here, so the layout must contain all
     * four.
     */
    override fun createItemView(parent: ViewGroup): View =
        parent.getItemView(R.layout.item)
}
