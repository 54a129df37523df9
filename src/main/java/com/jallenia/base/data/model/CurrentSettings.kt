package com.jallenia.base.data.model

/** A call show or wallpaper now in use, as the "mine" screen lists it. */
data class CurrentSettings(
    val typeStr: String,
    val coverImgUrl: String,
    val wallPath: String,
    val settingType: Int,
    val id: String = "",
)
