/*
 * Process-wide holder for SDK settings, filled by init; the lateinit fields throw if they are read
 * before init runs. init stores its arguments, starts MMKV with error-level logging, and then
 * initialises CallShowApplication and CallShowConfig. CallShowConfig receives a flags provider
 * that reads the private logEnabled and debugMode fields, both false.
 */
package unnamed

import android.app.Application
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

object CallShowSdk {
    lateinit var app: Application
    private var token: String = ""
    lateinit var version: String
    lateinit var channel: String
    lateinit var projectId: String
    lateinit var appClient: String
    private var debugMode = false
    private var logEnabled = false


    fun init(
        app: Application,
        token: String,
        version: String,
        channel: String,
        projectId: String,
        appClient: String
    ) {
        this.app = app
        // An empty token keeps the current value, which starts as an empty string.
        if (token.isNotEmpty()) {
            this.token = token
        }
        this.version = version
        this.channel = channel
        this.projectId = projectId
        this.appClient = appClient

        // MMKV is initialised before the two init calls that follow.
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        CallShowApplication.init(app)
        CallShowConfig.init(app, ConfigFlagsProvider())
    }


    fun getToken() = token

    private class ConfigFlagsProvider : ConfigFlags {
        override fun isLogEnabled() = logEnabled //输出日志
        override fun isDebugMode() = debugMode
    }
}
