/*
 * Holds fixed per-province speed rankings that two string selectors choose from and publishes them
 * through cityList. Callers set the network type and the rank type, then call loadCities. It
 * builds a new list of entries (rank, province, speed string) for the chosen pair: eight for a
 * known pair, otherwise none. It posts the list with LiveData.value, which must be called on the
 * main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.tools.adapter.FoundCitySpModel

class SpeedRankViewModel() : BaseViewModel2<ReflectiveFactory<*>>() {
    /**
     * Must equal "宽带网络" or "移动网络" exactly, since loadCities compares it with ==.
     */
    private var networkType =
        "宽带网络"// 宽带网络, 移动网络
    /**
     * Must equal "下载榜" or "上传榜". Together with the networkType default, it selects the first
     * table.
     */
    private var rankType = "下载榜"// 下载榜, 上传榜
    private val cityList = MutableLiveData<ArrayList<FoundCitySpModel>>()

    fun getCities(): MutableLiveData<ArrayList<FoundCitySpModel>> {
        return cityList
    }

    /**
     * Takes effect only on the next loadCities call. Nothing is reloaded here.
     */
    fun setNetworkType(type: String) {
        this.networkType = type
    }

    fun setRankType(type: String) {
        this.rankType = type
    }

    fun loadCities() {
        val cities = ArrayList<FoundCitySpModel>()
        // Any other pair of values matches no branch and publishes an empty list, which clears
        // what observers show.
        if (networkType == "宽带网络") {
            if (rankType == "下载榜") {
                // Example: with both defaults, the list runs from rank "1", 山西 at "118.67", down
                // to rank "8", 湖北 at "95.99".
                cities.add(FoundCitySpModel("1", "山西", "118.67"))
                cities.add(FoundCitySpModel("2", "辽宁", "118.54"))
                cities.add(FoundCitySpModel("3", "吉林", "116.97"))
                cities.add(FoundCitySpModel("4", "黑龙江", "111.83"))
                cities.add(FoundCitySpModel("5", "上海", "106.04"))
                cities.add(FoundCitySpModel("6", "福建", "98.12"))
                cities.add(FoundCitySpModel("7", "浙江", "96.83"))
                cities.add(FoundCitySpModel("8", "湖北", "95.99"))
            } else if (rankType == "上传榜") {
                cities.add(FoundCitySpModel("1", "内蒙古", "65.8"))
                cities.add(FoundCitySpModel("2", "宁夏", "60.76"))
                cities.add(FoundCitySpModel("3", "河北", "57.09"))
                cities.add(FoundCitySpModel("4", "河南", "55.76"))
                cities.add(FoundCitySpModel("5", "江西", "54.58"))
                cities.add(FoundCitySpModel("6", "天津", "53.53"))
                cities.add(FoundCitySpModel("7", "广西", "51.71"))
                cities.add(FoundCitySpModel("8", "吉林", "49.11"))
            }
        } else if (networkType == "移动网络") {
            if (rankType == "下载榜") {
                cities.add(FoundCitySpModel("1", "浙江", "217.1"))
                cities.add(FoundCitySpModel("2", "山西", "108.56"))
                cities.add(FoundCitySpModel("3", "江苏", "102.59"))
                cities.add(FoundCitySpModel("4", "北京", "95.07"))
                cities.add(FoundCitySpModel("5", "福建", "93.8"))
                cities.add(FoundCitySpModel("6", "上海", "87.08"))
                cities.add(FoundCitySpModel("7", "山东", "79.53"))
                cities.add(FoundCitySpModel("8", "安徽", "79.22"))
            } else if (rankType == "上传榜") {
                cities.add(FoundCitySpModel("1", "天津", "42.25"))
                cities.add(FoundCitySpModel("2", "浙江", "41.47"))
                cities.add(FoundCitySpModel("3", "宁夏", "38.34"))
                cities.add(FoundCitySpModel("4", "河南", "37.99"))
                cities.add(FoundCitySpModel("5", "黑龙江", "37.96"))
                cities.add(FoundCitySpModel("6", "山东", "37.45"))
                cities.add(FoundCitySpModel("7", "河北", "37.26"))
                cities.add(FoundCitySpModel("8", "山西", "37.19"))
            }
        }
        // A fresh list is posted on each call, so observers are notified even when the contents
        // are unchanged.
        cityList.value = cities
    }
}
