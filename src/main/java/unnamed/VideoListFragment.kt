/*
 * Shows one category's videos in a two-column grid, with pull-to-refresh and paging on scroll. The
 * category id comes from the arguments set by newInstance. lazyLoadData asks the view model for
 * page 1 and load-more asks for the next page. A single LiveData observer then replaces or
 * appends, depending on currentPage. currentPage is shared by these paths and is also sent to the
 * player screen on item click. An empty page ends load-more, and any non-empty page marks it
 * complete so the next scroll can request another.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.SizeUtil
import com.jallenia.callshow.ui.video.ui.TikTokActivity
import com.csxm.fortunecallshow.R
import com.csxm.fortunecallshow.databinding.FragmentClassifyDetailBinding

/**
 * 视频列表Fragment
 */
class VideoListFragment : BaseLazyFragment<ClassifyViewModel, FragmentClassifyDetailBinding>() {

    private lateinit var videoFlowAdapter: VideoFlowAdapter
    /**
     * Page last requested; 1 makes the next result replace the list, and higher values make it
     * append.
     */
    private var currentPage = 1
    private lateinit var categoryId: String

    companion object {
        fun newInstance(categoryId: String): VideoListFragment {
            val fragment = VideoListFragment()
            val args = Bundle()
            args.putString("category_id", categoryId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_classify_detail

    override fun initView() {
        mDataBinding.refreshLayout.setColorSchemeResources(com.jallenia.base.R.color.colorPrimary)
        videoFlowAdapter = VideoFlowAdapter(arrayListOf())
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mDataBinding.recyclerView.adapter = videoFlowAdapter

        // The 12dp item spacing is added only when the app's package name equals this exact
        // string.
        if (context?.packageName == "com.csxm.fortunecallshow")
            mDataBinding.recyclerView.addItemDecoration(SpaceItemDecoration(SizeUtil.dp2px(12f)))

        // 初始化FooterView
        videoFlowAdapter.setLoadingLayout(R.layout.common_list_loading_layout)
        videoFlowAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        videoFlowAdapter.loadMoreModule.setOnLoadMoreListener {
            videoFlowAdapter.loadMoreModule.loadMoreToLoading()
            // Pre-increment: from page 1 this requests page 2 and leaves currentPage at 2, so the
            // observer appends instead of replacing.
            mViewModel.loadVideoList(categoryId, ++currentPage)
        }
        videoFlowAdapter.loadMoreModule.isEnableLoadMore = true
        bindListeners()
    }

    private fun bindListeners() {
        videoFlowAdapter.setOnItemClickListener { adapter, view, position ->
            // 跳转到视频播放页面
            val intent = Intent(requireContext(), TikTokActivity::class.java)
            intent.putExtra("businessType", 4)
            intent.putExtra("videoIndex", position) // 传入视频索引
            intent.putExtra("categoryId", categoryId) // 传入分类ID
            intent.putExtra("currentPage", currentPage) // 传入当前页码
            // 传递完整的视频列表
            intent.putParcelableArrayListExtra("videoList", adapter.data as ArrayList<VideoBean>)
            startActivity(intent)
        }
        // 设置下拉刷新监听
        mDataBinding.refreshLayout.setOnRefreshListener {
            lazyLoadData() // 重新加载第一页数据

            // The spinner is cleared after 2000 ms even if no data arrives; when page 1 does
            // arrive, the observer clears it sooner.
            mDataBinding.refreshLayout.postDelayed({
                mDataBinding.refreshLayout.isRefreshing = false
            }, 2000L)
        }

    }

    override fun appFromBackground() {}

    override fun initVar() {
        arguments?.let {
            // A missing category_id key leaves categoryId as an empty string, which is then sent
            // in every load request.
            categoryId = it.getString("category_id") ?: ""
        }
        MMKVUtil.save("WallpaperSettingsEvent", false)
    }

    override fun initDataObserver() {
        mViewModel.videos.observe(this) { videos ->
            if (currentPage == 1) {
                mDataBinding.refreshLayout.isRefreshing = false
                videoFlowAdapter.setNewDataList(videos)
            } else {
                videoFlowAdapter.addDataList(videos)
            }

            // A page with at least one item marks loading complete; an empty page calls
            // loadMoreEnd, which puts the footer in its end state.
            if (videos.size > 0)
                videoFlowAdapter.loadMoreModule.loadMoreComplete()
            else
                videoFlowAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun lazyLoadData() {
        // 加载第一页数据
        currentPage = 1
        mViewModel.loadVideoList(categoryId, currentPage)
    }

}
