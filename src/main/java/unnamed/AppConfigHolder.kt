/*
 * Keeps the app-wide AdConfigProvider; init must run before getConfig, which throws otherwise, and
 * init also starts AppInitializer and MMKV.
 */
package unnamed

import android.app.Application
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

object AppConfigHolder {
    private lateinit var config: AdConfigProvider
    fun getConfig() = config
    fun init(app: Application, config: AdConfigProvider) {
        AppInitializer.init(app)
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        this.config = config
    }
}
