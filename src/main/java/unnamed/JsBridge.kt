package unnamed

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/** Object a web page calls through JavaScript; closeWindow closes the host on the main thread. */
class JsBridge {
    interface CloseListener {
        fun closeWindow()
    }

    private var closeListener: CloseListener? = null

    fun setCloseListener(listener: CloseListener?) {
        closeListener = listener
    }

    @JavascriptInterface
    fun closeWindow() {
        Handler(Looper.getMainLooper()).post { closeListener?.closeWindow() }
    }
}
