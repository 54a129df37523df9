package com.jallenia.base.data.bean

/** A video category; id is what the list requests send as categoryId. */
data class VideoCategoryBean(val id: String = "", val name: String = "")

/** The answer to a like request: whether the video is now liked by this user. */
data class LikeVideoBean(val id: String = "", val liked: Boolean = false)

/** The logged-in user; token goes with later requests. */
data class LoginInfoBean(val userId: String = "", val token: String = "")

/** Ad parameters from the server's app config. */
data class AppConfigBean(
    val backFullAdRate: Int = 100,
    val drawFeedAdVideoInterval: Int = 7,
    val insertAdVideoInterval: Int = 13,
    val splashAdLoadNum: Int = 1,
)
