package com.jallenia.ad.config

/** Ad settings: SDK ids, whether ads are on, whether the user is VIP. */
data class AdConfig(
    val appId: String = "",
    val appName: String = "",
    val adEnabled: Boolean = true,
    val vip: Boolean = false
) {
    fun isAdEnabled() = adEnabled
    fun isVip() = vip
}
