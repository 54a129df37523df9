/*
 * Copies one media track out to a file and installs an audio file as the default ringtone.
 * getMediaTrackIndex finds the track to select on a MediaExtractor. readSampleData copies the
 * selected track's samples unchanged into an MP4 container, so the caller must select a track
 * before calling it. setRingtone adds a file to MediaStore and points the ringtone setting at it.
 */
package com.jallenia.callshow.util

import android.content.ContentValues
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.media.RingtoneManager
import android.provider.MediaStore
import com.jallenia.base.util.Utils
import java.io.File
import java.nio.ByteBuffer

object MediaUtil {
    /** Index of the first track whose mime starts with [mimePrefix]; -1 if none. */
    fun getMediaTrackIndex(extractor: MediaExtractor, mimePrefix: String): Int =
        (0 until extractor.trackCount).firstOrNull {
            // Tracks with no mime string are skipped. The test is a prefix match, so "audio/"
            // matches "audio/mp4a-latm".
            extractor.getTrackFormat(it).getString(android.media.MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true
        } ?: -1

    /** Writes the selected track's samples into [out] as an MP4 audio file (MediaMuxer). */
    fun readSampleData(extractor: MediaExtractor, out: File) {
        val muxer = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        // sampleTrackIndex is the track the extractor currently reads from, which requires a track
        // to have been selected.
        val track = muxer.addTrack(extractor.getTrackFormat(extractor.sampleTrackIndex))
        muxer.start()
        // 1 shl 20 is 1,048,576 bytes, and the same buffer is reused for every sample.
        val buffer = ByteBuffer.allocate(1 shl 20)
        val info = MediaCodec.BufferInfo()
        while (true) {
            val size = extractor.readSampleData(buffer, 0)
            // A negative size marks the end of the stream and ends the copy.
            if (size < 0) break
            // Each sample is read to the start of the buffer, hence offset 0; its time and flags
            // are passed on so the muxer keeps timing and key frames.
            info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
            muxer.writeSampleData(track, buffer, info)
            extractor.advance()
        }
        // stop completes the MP4 so the file can be read; release frees the muxer.
        muxer.stop()
        muxer.release()
    }

    /** Registers [file] with MediaStore and makes it the default ringtone. */
    fun setRingtone(file: File) {
        val app = Utils.getApp()
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/aac")
            put(MediaStore.Audio.Media.IS_RINGTONE, true)
        }
        // If MediaStore does not create the row, nothing is copied and the ringtone setting is
        // left unchanged.
        val uri = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return
        app.contentResolver.openOutputStream(uri)?.use { os -> file.inputStream().use { it.copyTo(os) } }
        // Changing this system setting needs the app to hold permission to write system settings.
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, uri)
    }
}
