/*
 * Binds StarInfo rows in a single-selection list: onBindViewHolder fills each row and marks the
 * selected one, and a click stores that position and redraws every row. getSelectedStar reads the
 * stored position back.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.model.StarInfo
import com.csxm.fortunecallshow.R

class StarAdapter(list: ArrayList<StarInfo>) :
    BaseQuickAdapter<StarInfo, BaseViewHolder>(R.layout.item_star, list) {

    /**
     * -1 means nothing is selected.
     */
    private var selectedPosition = -1

    /**
     * Binding happens in onBindViewHolder instead.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: StarInfo
    ) {

    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = data[position]
        holder.setText(R.id.tv_date, item.date)
        val starIcon = holder.getView<ImageView>(R.id.iv_star)
        // Rows whose name has no icon entry keep the image view unchanged.
        val resId = StarIcons.getIcons()[item.name]
        resId?.let {
            starIcon.setImageResource(it)
        }
        holder.getView<View>(R.id.view_select).isSelected = position == selectedPosition
        holder.itemView.singleClick {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    fun getSelectedStar(): StarInfo? {
        return if (selectedPosition == -1) null else data[selectedPosition]
    }


}
