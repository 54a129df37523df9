/*
 * Runs a phone-number login: sendMobileCode requests a code for the number, and loginByMobile
 * submits the number and code. Each call passes launch a request block that builds a string map
 * and sends it through execute, plus a handler that reads the resulting Result on the LiveData
 * fields.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CommonUtil

class LoginMobileViewModel : BaseViewModel<BaseRepository<*>>() {
    val mobile: MutableLiveData<String> = MutableLiveData()
    val verifyCode: MutableLiveData<String> = MutableLiveData()
    val codeSent: MutableLiveData<Boolean> = MutableLiveData()
    val loginSuccess: MutableLiveData<Boolean> = MutableLiveData()

    fun loginByMobile(mobile: String, verifyCode: String) {
        launch({
            hashMapOf<String, String>().apply {
                put("mobile", mobile)
                put("verifyCode", verifyCode)
                put("realChannel", CommonUtil.getRealChannel())
            }.let {
                execute {
                    api.doMobileLogin(
                        it
                    )
                }
            }
        }, {
            when (it) {
                is Result.Success -> {
                    // Login info is stored before loginSuccess changes, so observers of the flag
                    // can already read it.
                    LoginManager.setLoginInfo(it.data)
                    loginSuccess.value = true
                }

                else -> {
                    // Every result other than Success ends here, whatever its kind.
                    loginSuccess.value = false
                    ToastUtil.show("验证码错误")
                }
            }
        })
    }

    fun sendMobileCode(mobile: String) {
        launch({
            hashMapOf<String, String>().apply {
                put("mobile", mobile)
            }.let {
                execute {
                    api.sendMobileCode(
                        it
                    )
                }
            }
        }, {
            // Any non-Success result, including errors, publishes false.
            codeSent.value = it is Result.Success
        })
    }

}
