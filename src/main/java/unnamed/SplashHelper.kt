package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.jallenia.base.util.MMKVUtil

/**
 * Runs the launch steps once the network is up: the agreement dialog until "is_accept_agreement"
 * is saved, then the SDKs and the splash. Calls reach the listener on the main thread, and none
 * after release.
 */
object SplashHelper {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: SplashAdListener? = null

    fun initOnNetworkReady(app: Application, listener: SplashAdListener) {
        this.listener = listener
        post {
            it.onLaunchStart()
            if (MMKVUtil.get("is_accept_agreement", false) as Boolean) {
                SdkInitializer.getInstance().init(app)
                it.proceedAfterSplash()
            } else {
                it.showAgreementDialog()
            }
        }
    }

    fun initOnAgreement(app: Application, listener: SplashAdListener) {
        this.listener = listener
        post { it.proceedAfterSplash() }
    }

    fun release() {
        listener = null
    }

    private fun post(step: (SplashAdListener) -> Unit) {
        handler.post { listener?.let(step) }
    }
}
