package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Dialog fragment that inflates the layout it was made with and hands the view to initView. The
 * layout id is kept in the arguments so a dialog the system re-creates still finds it.
 */
abstract class BaseDialog : DialogFragment {
    private var manager: FragmentManager? = null

    constructor()

    constructor(@LayoutRes layoutId: Int, manager: FragmentManager) {
        arguments = Bundle().apply { putInt(KEY_LAYOUT, layoutId) }
        this.manager = manager
    }

    abstract fun initView(viewLayout: View, manager: FragmentManager)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = arguments?.getInt(KEY_LAYOUT) ?: 0
        if (layoutId == 0) {
            // Re-created without the layout it was made with: nothing to show.
            dismissAllowingStateLoss()
            return null
        }
        return inflater.inflate(layoutId, container, false).also { initView(it, manager ?: parentFragmentManager) }
    }

    private companion object {
        const val KEY_LAYOUT = "layoutId"
    }
}
