/*
 * Binds each VideoBean to a row of a ranked list, deriving the rank from the row's adapter
 * position. Rows at positions 0–2 swap the rank number for a medal image and, only when
 * PackageUtil.isFortunecallshow() is true, also tint the row card. Every row then gets its title,
 * heat count and cover image.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.util.CommonUtil
import com.jallenia.callshow.util.PackageUtil
import com.csxm.fortunecallshow.R
import com.chad.library.adapter.base.BaseQuickAdapter

class HottestVideoAdapter(datas: MutableList<VideoBean>) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.video_item_hottest_call_show, datas) {
    override fun convert(
        holder: BaseViewHolder,
        item: VideoBean
    ) {
        // 禁用RecyclerView的已有Item复用
        holder.setIsRecyclable(false)
        // The position is zero-based, so position 0 shows as rank 1 and position 9 shows as 10.
        holder.getView<TextView>(R.id.tv_ranking).text = (holder.bindingAdapterPosition + 1).toString()
        // Each bind first resets the number to visible and the medal to hidden, and only the top
        // three rows change this.
        holder.getView<TextView>(R.id.tv_ranking).visibility = View.VISIBLE
        holder.getView<ImageView>(R.id.iv_ranking).visibility = View.GONE
        // Positions 0, 1 and 2 hide the number with INVISIBLE, which keeps its layout space, and
        // show the medal image instead.
        if (holder.bindingAdapterPosition <= 2) {
            holder.getView<TextView>(R.id.tv_ranking).visibility = View.INVISIBLE
            holder.getView<ImageView>(R.id.iv_ranking).visibility = View.VISIBLE
            when(holder.bindingAdapterPosition) {
                0-> {
                    holder.getView<ImageView>(R.id.iv_ranking).setBackgroundResource(R.drawable.icon_ranking_1st)
                    if (PackageUtil.isFortunecallshow()) {
                        val view = holder.getView<ShapeConstraintLayout>(R.id.sll_item)
                        // The fill is the accent colour at alpha 1A (about 10% opacity), and the
                        // stroke uses alpha 00, which makes it fully transparent.
                        view.shapeBuilder?.setSolidColor(Color.parseColor("#1AFF9A00"))
                            ?.setStrokeColor(Color.parseColor("#00FF9A00"))
                            ?.intoBackground(view)
                    }
                }
                1-> {
                    holder.getView<ImageView>(R.id.iv_ranking).setBackgroundResource(R.drawable.icon_ranking_2st)
                    if (PackageUtil.isFortunecallshow()) {
                        val view = holder.getView<ShapeConstraintLayout>(R.id.sll_item)
                        view.shapeBuilder?.setSolidColor(Color.parseColor("#1A6689FD"))
                            ?.setStrokeColor(Color.parseColor("#006689FD"))
                            ?.intoBackground(view)
                    }
                }
                2-> {
                    holder.getView<ImageView>(R.id.iv_ranking).setBackgroundResource(R.drawable.icon_ranking_3st)
                    if (PackageUtil.isFortunecallshow()) {
                        val view = holder.getView<ShapeConstraintLayout>(R.id.sll_item)
                        view.shapeBuilder?.setSolidColor(Color.parseColor("#1AB95132"))
                            ?.setStrokeColor(Color.parseColor("#00B95132"))
                            ?.intoBackground(view)
                    }

                }
            }
        }
        holder.getView<TextView>(com.jallenia.ad.R.id.tv_title).text = item.title
        // getUnitNum formats heatValue, and a fixed label is appended after it.
        holder.getView<TextView>(R.id.tv_settings_count).text = "${CommonUtil.getUnitNum(item.heatValue)}热度"
        // Glide loads the cover from coverImgUrl into iv_cover, using the adapter's context.
        Glide.with(context).load(item.coverImgUrl).into(holder.getView<ImageView>(R.id.iv_cover))
    }
}
