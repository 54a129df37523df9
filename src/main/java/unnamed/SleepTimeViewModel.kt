/*
 * Fetches sleep rewards and doubled coin rewards from apiLib and publishes them through LiveData
 * for the view to observe. Each call launches in viewModelScope, so it is cancelled when the
 * ViewModel is cleared. A code of 200 posts the data, any other code toasts the server message,
 * and a thrown error toasts a generic retry notice.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.tools.model.RedPacketCoinData
import com.jallenia.tools.model.SleepRewardBean
import com.jallenia.tools.net.apiLib
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.launch

class SleepTimeViewModel : BaseViewModel2<ReflectiveFactory<*>>() {
    val sleepReward = MutableLiveData<SleepRewardBean>()
    val redPacketCoin = MutableLiveData<RedPacketCoinData>()
    fun getDoubleGold(doublePointSecret:String){
        viewModelScope.launch {
            // runCatching sends any thrown request error to the failure branch instead of crashing
            // the coroutine.
            val result = runCatching {
                val map = HashMap<String,String>()
                map["doublePointSecret"] = doublePointSecret
                apiLib.getDoubleCoin(map)
            }
            result.onSuccess {
                if (it.code == 200){
                    redPacketCoin.value = it.data
                }else{
                    ToastUtils.showLong(it.msg)
                }
            }
            result.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }
    }
    fun getSleepTime(){
        viewModelScope.launch {
            val result = runCatching {
                // The request sends an empty parameter map.
                apiLib.getSleepSing(HashMap<String,String>())
            }
            result.onSuccess {
                if (it.code == 200){
                    sleepReward.value = it.data
                }else{
                    ToastUtils.showLong(it.msg)
                }
            }
            result.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }
    }
}
