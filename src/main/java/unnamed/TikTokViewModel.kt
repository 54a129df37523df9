/*
 * Fetches paged video lists from the API by category, liked videos or search keyword, and posts
 * each successful page into the shared videos LiveData, while liking a video passes its result to
 * a callback instead. Each fetch increments its own page counter before building the request map,
 * so the first call asks for page 1 and later calls advance.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.data.bean.LikeVideoBean
import com.jallenia.base.data.bean.VideoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class TikTokViewModel : ShowSettingsViewModel(){
    private var searchPage = 0
    var classifyPage = 0
    var likePage = 0
    val videos = MutableLiveData<List<VideoBean>>()
    fun getClassifyVideos(categoryId:String) = launch({
        classifyPage++
        val map = HashMap<String,String>()
        map["categoryId"] = categoryId
        map["page"] = classifyPage.toString()
        execute { getApi().getClassifyVideos(map) }
    },{
        if (it is Result.Success){
            // Replaces the whole list, so observers see only the newest page; non-success results
            // leave the previous value in place.
            videos.value = it.data
        }
    })
    fun getMyLikeVideo() = launch({
        likePage++
        val map = HashMap<String,String>()
        map["page"] = likePage.toString()
        execute {
            getApi().getMyLikeVideo(map)
        }
    }, {
        if (it is Result.Success){
            videos.value = it.data
        }
    })
    fun likeVideo(videoId:String,onSuccess:(LikeVideoBean)->Unit) = launch({
        val map = hashMapOf<String, String>()
        map["id"] = videoId
        execute {
            getApi().likeVideo(map)
        }
    }, {
        if (it is Result.Success){
            onSuccess(it.data)
        }
    })
    fun searchVideo(keyword:String) = launch({
        searchPage++
        val map = HashMap<String,String>()
        map["searchWord"] = keyword
        map["page"] = searchPage.toString()
        execute {
            getApi().searchVideo(map)
        }
    }, {
        if (it is Result.Success){
            videos.value = it.data
        }
    })
}
