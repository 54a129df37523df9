/*
 * Provides a reader plugin that gets an ex service from the client on attach, calls m() on it on
 * start and n() on stop, and drops it on detach. The plugin also appends an ey instance to the
 * paging processors.
 */
package unnamed

import com.bytedance.novel.proguard.ex
import com.bytedance.novel.proguard.ey
import com.bytedance.novel.proguard.gi
import com.bytedance.novel.proguard.re

class ReaderPluginFactory : PluginProvider() {
    class ReaderPlugin : Plugin() {

        /**
         * Null before onAttach and after onDetach, so the safe calls in onStart and onStop skip
         * work outside that window.
         */
        private var readerService: ex? = null

        override fun onAttach(client: gi) {
            super.onAttach(client)
            readerService = client.a(ex::class.java)
        }

        override fun onStart() {
            super.onStart()
            readerService?.m()
        }

        override fun onStop() {
            super.onStop()
            readerService?.n()
        }

        override fun onDetach() {
            super.onDetach()
            readerService = null
        }

        override fun registerPagingProcessors(pagingProcessorList: ArrayList<re>) {
            super.registerPagingProcessors(pagingProcessorList)
            pagingProcessorList.add(ey())
        }

    }

    override fun plugin(): Plugin {
        return ReaderPlugin()
    }
}
