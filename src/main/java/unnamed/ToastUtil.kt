/*
 * Shows short toasts through the application context. showToast is another name for show.
 */
package unnamed

import android.widget.Toast
import com.jallenia.base.util.Utils

/** The app's short toasts. */
object ToastUtil {
    fun show(text: String) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show()
    }

    fun showToast(text: String) = show(text)
}
