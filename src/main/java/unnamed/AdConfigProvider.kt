/*
 * Supplies an app's ad configuration built from a Context, plus its version, channel, debug flag
 * and identifying keys.
 */
package unnamed

import android.content.Context
import com.jallenia.ad.config.AdConfig

interface AdConfigProvider {
    fun createAdConfig(context: Context): AdConfig

    /*
     * 版本号
     */
    val version: String

    /**
     * 渠道名
     */
    val channel: String

    val isDebug: Boolean

    val umengKey: String

    val appId: String

    val appKey: String

    val appName: String
}
