package com.jallenia.base.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One saved setting (1 call show, 2 wallpaper, 3 ringtone); alive marks the one in use. */
@Entity(tableName = "show")
data class ShowEntity(
    var videoId: String,
    var videoDataStr: String,
    var settingsType: Int,
    var filePath: String,
    @ColumnInfo(name = "isAlive") var alive: Boolean,
    @PrimaryKey(autoGenerate = true) var uid: Long = 0,
)
