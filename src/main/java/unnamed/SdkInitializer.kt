package unnamed

import android.app.Application

/** Starts what waits for the user's agreement: the ad settings from the app's AdConfigProvider. */
class SdkInitializer private constructor() {
    fun init(app: Application) {
        CallShowConfig.setAdConfig(AppConfigHolder.getConfig().createAdConfig(app))
    }

    companion object {
        private val instance = SdkInitializer()

        @JvmStatic
        fun getInstance() = instance
    }
}
