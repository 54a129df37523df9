/*
 * Each download runs as a task on a two-thread pool, so at most two run at once and later calls
 * wait in the pool's queue. The response body streams into a ".part" file next to the target. Only
 * after the body is fully read is that file renamed to the target name. The singleton and its pool
 * are the only shared state.
 */
package unnamed

import com.jallenia.base.util.Utils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Downloads files over HTTP into rootDir() on a background thread, reporting progress in percent
 * and the outcome to a DownloadListener (on that thread). A failed download leaves no file.
 */
class DownloadManager private constructor() {
    companion object {
        /**
         * Built on the first get() call; Kotlin's default lazy mode makes that first creation
         * thread-safe.
         */
        private val instance by lazy { DownloadManager() }
        fun get(): DownloadManager = instance
    }

    private val executor = Executors.newFixedThreadPool(2)

    /**
     * Uses internal storage when no external files directory is available; mkdirs runs on every
     * call, so a removed folder comes back.
     */
    fun rootDir(): String = dir(Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir, "download")

    fun cacheDir(): String = dir(Utils.getApp().cacheDir, "wallpaper")

    private fun dir(parent: File, name: String) = File(parent, name).apply { mkdirs() }.absolutePath

    fun download(url: String, fileName: String, listener: DownloadListener) {
        executor.execute {
            val target = File(rootDir(), fileName)
            val part = File(rootDir(), "$fileName.part")
            // ok holds renameTo's result on success and false for any exception thrown while
            // connecting, reading or writing.
            val ok = try {
                val conn = URL(url).openConnection() as HttpURLConnection
                conn.connectTimeout = 15000
                conn.readTimeout = 15000
                try {
                    // Any non-2xx status throws, so it takes the same failure path that deletes
                    // the partial file.
                    if (conn.responseCode !in 200..299) throw java.io.IOException("HTTP ${conn.responseCode}")
                    val total = conn.contentLengthLong
                    var done = 0L
                    conn.inputStream.use { input ->
                        part.outputStream().use { out ->
                            val buf = ByteArray(8192)
                            while (true) {
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                done += n
                                // Progress is skipped when the server sends no length (-1); for
                                // example, 4096 of 8192 bytes reports 50.
                                if (total > 0) listener.onProgress((done * 100 / total).toInt(), total)
                            }
                        }
                    }
                } finally {
                    conn.disconnect()
                }
                // Any earlier file with the target name is removed before the partial file takes
                // its place.
                target.delete()
                part.renameTo(target)
            } catch (e: Exception) {
                part.delete()
                false
            }
            // Runs exactly once per call, on the pool thread, whatever the outcome.
            listener.onDownloadComplete(ok)
        }
    }
}
