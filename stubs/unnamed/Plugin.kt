// Stand-in for the novel reader host's plugin base.
package unnamed

import com.bytedance.novel.proguard.gi
import com.bytedance.novel.proguard.re

open class Plugin {
    open fun onAttach(client: gi) {}
    open fun onStart() {}
    open fun onStop() {}
    open fun onDetach() {}
    open fun registerPagingProcessors(pagingProcessorList: ArrayList<re>) {}
}
