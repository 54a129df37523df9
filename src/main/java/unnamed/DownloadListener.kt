/*
 * Callbacks that DownloadManager invokes from its worker thread.
 */
package unnamed

interface DownloadListener {
    fun onProgress(progress: Int, fileSize: Long)
    fun onDownloadComplete(isSuc: Boolean)
}
