package com.jallenia.base.manager

/** The app's install channel; set at start-up, "001" when none was given. */
object AppInfo {
    var channel: String = "001"
}
