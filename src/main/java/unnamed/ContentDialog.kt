/*
 * Dialog built on a shared base layout that adds a caller-supplied layout into its content
 * container, using the dialog style's window background.
 */
package unnamed

import com.csxm.fortunecallshow.R
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.jallenia.tools.dialog.BaseDialog

class ContentDialog(context: Context, @StyleRes themeResId: Int=R.style.Dialog) :
    BaseDialog(context,themeResId){

    /**
     * Looked up lazily, after init has installed dialog_base. If that layout lacks the container,
     * this is null and added views are not shown.
     */
    private val container: ViewGroup? by lazy {
        findViewById<ViewGroup>(R.id.content_view_container)
    }

    init {
        setContentView(R.layout.dialog_base)
        setWindowBackground(DialogStyle.windowBackground())
        setGravity(Gravity.CENTER)
    }

    private fun addToContainer(view:View){
        container?.addView(view)
    }

    fun setContentLayout(@LayoutRes layoutId: Int) {
        // Inflating against the container with attachToRoot false applies the container's layout
        // params, and addToContainer then attaches the view.
        addToContainer(LayoutInflater.from(context).inflate(layoutId, container, false))
    }
}
