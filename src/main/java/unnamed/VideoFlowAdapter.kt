package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.VideoBean
import com.csxm.fortunecallshow.R

/** Grid cell per video: cover and title; pages are replaced or appended by the list screen. */
class VideoFlowAdapter(data: MutableList<VideoBean>) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_video_flow, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        holder.setText(R.id.tv_title, item.title)
        Glide.with(context).load(item.coverImgUrl).into(holder.getView<ImageView>(R.id.iv_cover))
    }

    /** Layout shown while the list is still empty. */
    fun setLoadingLayout(layoutId: Int) = setEmptyView(layoutId)

    fun setNewDataList(list: List<VideoBean>) = setList(list)

    fun addDataList(list: List<VideoBean>) = addData(list)
}
