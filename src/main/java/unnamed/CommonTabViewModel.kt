/*
 * Fetches meme categories from the API in viewModelScope and publishes them through records as
 * MemeItem entries, each with its id as a string plus its name. getRecords exposes records to
 * observers. A non-200 response toasts the server message, and a thrown failure toasts a generic
 * network error.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.tools.model.MemeClassModel
import com.jallenia.tools.net.ApiClient
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.launch

class CommonTabViewModel() : BaseViewModel2<ReflectiveFactory<*>>() {
    private val records = MutableLiveData<List<MemeItem>>()

    fun loadData() {
        viewModelScope.launch {
            val params = HashMap<String, String>()
            // runCatching turns any exception from the call into a failure, so it reaches
            // onFailure instead of escaping the launched coroutine.
            val result = runCatching {
                ApiClient.service().getMemeClasses(params)
            }

            result.onSuccess { response ->
                if (response.code == 200) {
                    val data: MemeClassModel = response.data
                    val items = ArrayList<MemeItem>()
                    data.records.forEach { record ->
                        items.add(MemeItem(record.id.toString(), record.name))
                    }
                    getRecords().value = items
                } else {
                    ToastUtils.showLong(response.msg)
                }
            }.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }
    }

    fun getRecords(): MutableLiveData<List<MemeItem>> {
        return records
    }
}
