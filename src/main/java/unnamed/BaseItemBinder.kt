package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** One row of a BaseBinderAdapter list: title, subtitle, icon and action label. */
data class ItemEntry(val title: CharSequence, val subtitle: CharSequence, val icon: Int, val action: CharSequence)

/** Binds an [ItemEntry] into the four views a subclass finds in the item view it creates. */
abstract class BaseItemBinder : com.chad.library.adapter.base.binder.BaseItemBinder<ItemEntry, BaseViewHolder>() {
    abstract fun getTitleView(holder: BaseViewHolder): View
    abstract fun getSubtitleView(holder: BaseViewHolder): View
    abstract fun getIconView(holder: BaseViewHolder): View
    abstract fun getActionView(holder: BaseViewHolder): View
    abstract fun createItemView(parent: ViewGroup): View

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(createItemView(parent))

    override fun convert(holder: BaseViewHolder, data: ItemEntry) {
        (getTitleView(holder) as TextView).text = data.title
        (getSubtitleView(holder) as TextView).text = data.subtitle
        (getIconView(holder) as ImageView).setImageResource(data.icon)
        (getActionView(holder) as TextView).text = data.action
    }
}
