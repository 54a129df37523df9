/*
 * Holds process-wide, mutable ad flags, intervals, counters, id lists and one cached drawFeedAd in
 * a single object, so all callers share the same values with no synchronization. Nothing here
 * changes them, so every value stays at the default shown until other code assigns it.
 */
package com.jallenia.base.ad.util

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

object AdUtil {

    //是否可免广告设置来电秀
    var freeSetCallShow: Boolean = false
    //是否可免广告设置壁纸
    var freeSetWallpaper: Boolean = false
    //是否可免广告设置铃声
    var freeSetRingtone: Boolean = false

    //插屏广告间隔
    var interstitialAdInterval = 13

    //触发留存广告的进入的次数间隔
    var drawFeedAdInterval = 7

    //触发视频广告的概率
    var fullVideoAdProbability = 100

    //留存广告的观看计数
    var watchedNumForDrawFeedAd = -2

    //插屏广告的观看计数
    var watchedNumForInteractionAd = 0

    //留存广告
    var drawFeedAd: TTNativeExpressAd? = null

    //设置来电秀 壁纸 铃声时候是否优先看广告
    var callShowAdFirst = true
    var wallpaperAdFirst = true
    var ringtoneAdFirst = true

    //看过设置来电闪数据的id集合
    var callShowSetVideoIds = arrayListOf<String>()
    //看过设置壁纸数据的id集合
    var wallpaperSetVideoIds = arrayListOf<String>()
    //看过设置铃声数据的id集合
    var ringtoneSetVideoIds = arrayListOf<String>()
}
