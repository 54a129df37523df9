package unnamed

import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CommonUtil
import com.jallenia.base.util.Utils

/** The splash screen's server calls: the app config (ad parameters) and the new install's login. */
class SplashViewModel : BaseViewModel<BaseRepository<*>>() {
    private val appConfig = MutableLiveData<AppConfigBean>()

    fun getAppConfigLiveData(): LiveData<AppConfigBean> = appConfig

    fun loadAppConfig() = launch({
        execute { api.getAppConfig(hashMapOf("realChannel" to CommonUtil.getRealChannel())) }
    }, {
        if (it is Result.Success) appConfig.value = it.data
    })

    /** Logs the install in by its device id; onSuccess after the login info is stored, else onFail. */
    fun login(onSuccess: () -> Unit, onFail: () -> Unit) = launch({
        val deviceId = Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        execute {
            api.doDeviceLogin(hashMapOf("deviceId" to deviceId, "realChannel" to CommonUtil.getRealChannel()))
        }
    }, {
        if (it is Result.Success) {
            LoginManager.loginInfo = it.data
            onSuccess()
        } else {
            onFail()
        }
    })
}
