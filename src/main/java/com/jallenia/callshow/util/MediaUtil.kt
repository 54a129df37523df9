package com.jallenia.callshow.util

import android.content.ContentValues
import android.media.MediaExtractor
import android.media.RingtoneManager
import android.provider.MediaStore
import com.jallenia.base.util.Utils
import java.io.File
import java.nio.ByteBuffer

object MediaUtil {
    /** Index of the first track whose mime starts with [mimePrefix]; -1 if none. */
    fun getMediaTrackIndex(extractor: MediaExtractor, mimePrefix: String): Int =
        (0 until extractor.trackCount).firstOrNull {
            extractor.getTrackFormat(it).getString(android.media.MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true
        } ?: -1

    /** Writes the selected track's raw samples to [out]. */
    fun readSampleData(extractor: MediaExtractor, out: File) {
        val buffer = ByteBuffer.allocate(1 shl 20)
        out.outputStream().use { os ->
            while (true) {
                buffer.clear()
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                os.write(buffer.array(), 0, size)
                extractor.advance()
            }
        }
    }

    /** Registers [file] with MediaStore and makes it the default ringtone. */
    fun setRingtone(file: File) {
        val app = Utils.getApp()
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/aac")
            put(MediaStore.Audio.Media.IS_RINGTONE, true)
        }
        val uri = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return
        app.contentResolver.openOutputStream(uri)?.use { os -> file.inputStream().use { it.copyTo(os) } }
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, uri)
    }
}
