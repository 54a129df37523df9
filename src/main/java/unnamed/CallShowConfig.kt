/* SDK-wide settings: debug/log flags and the ad switch (ads on, VIP). */
package unnamed

import android.app.Application
import com.jallenia.ad.config.AdConfig

object CallShowConfig {
    /**
     * Reading this before init throws.
     */
    lateinit var app: Application
    /**
     * Stays null until init runs; both flag getters report false until then.
     */
    private var flags: ConfigFlags? = null
    /**
     * Starts as a default AdConfig; setAdConfig replaces the whole object.
     */
    private var adConfig = AdConfig()

    fun init(app: Application, flags: ConfigFlags) {
        this.app = app
        this.flags = flags
    }

    fun isLogEnabled() = flags?.isLogEnabled() ?: false
    fun isDebugMode() = flags?.isDebugMode() ?: false
    fun getAdConfig(): AdConfig = adConfig
    fun setAdConfig(config: AdConfig) { adConfig = config }
}
