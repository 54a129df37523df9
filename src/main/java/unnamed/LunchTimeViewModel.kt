/*
 * Loads meal-time data and reward results from the API inside viewModelScope, and publishes each
 * one into its own LiveData for the UI to observe. Every request is wrapped in runCatching. A
 * code-200 reply updates the matching LiveData, any other code toasts the server's msg, and a
 * thrown exception toasts a fixed retry message. Only getLunchRewardTime also reports its outcome
 * through a callback.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.tools.model.LunchBeans
import com.jallenia.tools.model.LunchRewardBean
import com.jallenia.tools.model.RedPacketCoinData
import com.jallenia.tools.model.RewardBeans
import com.jallenia.tools.net.getApiLib
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LunchTimeViewModel : BaseViewModel2<ReflectiveFactory<*>>() {

    /**
     * Each holder changes only after a code-200 reply to its own request, and errors leave the
     * last value in place.
     */
    val lunchBeans = MutableLiveData<LunchBeans>()
    val rewardBeans = MutableLiveData<RewardBeans>()
    val lunchRewardBean = MutableLiveData<LunchRewardBean>()
    val redPacketCoinData = MutableLiveData<RedPacketCoinData>()

    /**
     * 我要加倍
     */
    fun getDoubleGold(doublePointSecret: String) {
        // viewModelScope runs on the main thread, so onSuccess can assign value directly.
        viewModelScope.launch {
            // Exceptions thrown by the request end up in onFailure rather than crashing the
            // coroutine.
            runCatching {
                //将私有参数添加到此处
                val hashMap = HashMap<String, String>()
                // The secret travels as the only request parameter.
                hashMap.put("doublePointSecret", doublePointSecret)
                getApiLib().getDoubleCoin(hashMap)
            }.onSuccess {
                if (it.code == 200) {
                    redPacketCoinData.value = it.data
                } else {
                    ToastUtils.showLong(it.msg)
                }
            }.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }
    }

    /**
     * 查询午餐时间
     */
    fun getLunchRewardTime(onOk: (Boolean) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val service = getApiLib()
                //将私有参数添加到此处
                val privateMap = HashMap<String, String>()
                service.getEatSing(privateMap)
            }.onSuccess {
                if (it.code == 200) {
                    lunchRewardBean.value = it.data
                    // onOk(true) fires after lunchRewardBean is set, so the callback can already
                    // read the new data, and every failure path passes false.
                    onOk(true)
                } else {
                    ToastUtils.showLong(it.msg)
                    onOk(false)
                }
            }.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
                onOk(false)
            }
        }
    }

    fun getLunchTimeList() {
        viewModelScope.launch {
            runCatching {
                val service = getApiLib()
                val privateMap = HashMap<String, String>()
                service.getEatList(privateMap)
            }.onSuccess {
                if (it.code == 200) {
                    lunchBeans.value = it.data
                } else {
                    ToastUtils.showLong(it.msg)
                }
            }.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }
    }

    fun receiveReward(type: String) {
        // This runs on Dispatchers.IO, which is why the result below is delivered with postValue
        // instead of value.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                //将私有参数添加到此处
                val hashMap = hashMapOf<String, String>()
                hashMap.put("type", type)
                getApiLib().addEatInfo(hashMap)
            }.onSuccess {
                if (it.code == 200) {
                    rewardBeans.postValue(it.data)
                } else {
                    ToastUtils.showLong(it.msg)
                }
            }.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }
    }
}
