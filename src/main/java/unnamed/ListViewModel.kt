/*
 * ViewModel that exposes a live list of wallpaper models and holds paging state of 20 items per
 * page, starting at page 1.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class ListViewModel : BaseViewModel2<ReflectiveFactory<*>>() {

    val liveItems: MutableLiveData<List<BaseWallpaperModel>> = MutableLiveData()
    private val pageSize = 20
    private var pageIndex = 1

}
