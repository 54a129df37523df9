package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

/** The project's name for BaseRecyclerViewAdapterHelper's single-layout list adapter. */
typealias ItemAdapter<T, VH> = BaseQuickAdapter<T, VH>
