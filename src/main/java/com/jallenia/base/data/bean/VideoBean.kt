/*
 * Writes its five fields to a Parcel in declaration order, and CREATOR reads them back in that
 * same order.
 */
package com.jallenia.base.data.bean

import android.os.Parcel
import android.os.Parcelable

/** One video of the server's lists; parcelable so screens can hand lists to each other. */
data class VideoBean(
    var id: String = "",
    var title: String = "",
    var coverImgUrl: String = "",
    var heatValue: Long = 0,
    var videoUrl: String = "",
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Any change to this order must be made in createFromParcel too, or fields read back into the
     * wrong places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(coverImgUrl)
        dest.writeLong(heatValue)
        dest.writeString(videoUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoBean> {
            // A null string read back turns into the empty string, so nullness is lost over a
            // parcel.
            override fun createFromParcel(source: Parcel) = VideoBean(
                source.readString() ?: "", source.readString() ?: "", source.readString() ?: "", source.readLong(),
                source.readString() ?: ""
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoBean>(size)
        }
    }
}
