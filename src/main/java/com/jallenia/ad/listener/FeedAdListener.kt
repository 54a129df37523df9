/*
 * Callbacks for one feed ad load; both default to doing nothing.
 */
package com.jallenia.ad.listener

import com.bytedance.sdk.openadsdk.TTFeedAd

interface FeedAdListener {
    fun onSingleLoaded(ad: TTFeedAd) {}
    fun onError(code: Int, msg: String) {}
}
