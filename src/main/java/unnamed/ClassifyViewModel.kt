/*
 * Fetches video categories and per-category video pages through the API and publishes successful
 * results into LiveData fields for observers. Each load runs launch with an execute-wrapped
 * request, and only Result.Success updates a field; other results leave the fields unchanged.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.data.bean.VideoCategoryBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class ClassifyViewModel:BaseViewModel<BaseRepository<*>>() {
    val categories = MutableLiveData<List<VideoCategoryBean>>()
    val videos = MutableLiveData<List<VideoBean>>()
    val hotVideos = MutableLiveData<List<VideoBean>>()

    fun loadVideoCategory() {
        launch(
            block = {
                execute {
                    // The category request sends an empty parameter map.
                    hashMapOf<String, String>().run {
                        getApi().getVideoCategory(this)
                    }
                }
            },
            success = {
                when (it) {
                    is Result.Success -> {
                        categories.value = it.data
                    }
                    else -> {}
                }
            }
        )
    }

    fun loadVideoList(categoryId: String, page: Int) {
        launch(
            block = {
                execute {
                    hashMapOf<String, String>().run {
                        put("categoryId", categoryId)
                        // The page number is sent as a string because the map holds only String
                        // values.
                        put("page", page.toString())
                        getApi().getClassifyVideos(this)
                    }
                }
            },
            success = {
                when (it) {
                    is Result.Success -> {
                        // Results for this one category ID are also copied to hotVideos; videos is
                        // set for every successful load, including this one.
                        if (categoryId == "315897") {
                            hotVideos.value = it.data
                        }
                        videos.value = it.data
                    }
                    else -> {}
                }
            }
        )
    }
}
