package com.jallenia.callshow.util

import com.jallenia.base.util.MMKVUtil

/** Keeps whether the user agreed to the privacy policy. */
object PrivacyUtil {
    fun setAgreePrivacy(agree: Boolean) = MMKVUtil.save("agree_privacy", agree)
}
