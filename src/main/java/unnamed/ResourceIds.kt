package unnamed

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.util.getItemView
import com.csxm.fortunecallshow.R

/** Names the adapters use for the app's R classes. */
typealias LayoutIds = R.layout
typealias ItemLayout = R.layout
typealias ViewIds = R.id
typealias ItemIds = R.id
typealias id = R.id

object ViewInflater {
    /** Inflates a row layout into [parent] without attaching it. */
    fun inflate(parent: ViewGroup, layoutId: Int): View = parent.getItemView(layoutId)
}
