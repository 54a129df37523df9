/*
 * Keeps the app-wide AdConfigProvider; init must run before getConfig, which throws otherwise, and
 * init also starts AppInitializer and MMKV and hands the provider's ad config to CallShowConfig.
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
        CallShowConfig.setAdConfig(config.createAdConfig(app))
    }
}
