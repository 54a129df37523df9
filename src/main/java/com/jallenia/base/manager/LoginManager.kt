/*
 * Caches the user's login info in memory, loads it from its stored JSON on first read, and writes
 * every assignment back to MMKV.
 */
package com.jallenia.base.manager

import com.google.gson.Gson
import com.jallenia.base.data.bean.LoginInfoBean
import com.jallenia.base.util.MMKVUtil

/** The logged-in user's info, kept in memory and saved as JSON under "login_info". */
object LoginManager {
    @set:JvmName("assignLoginInfo")
    var loginInfo: Any? = null
        get() = field ?: Gson().fromJson(MMKVUtil.get("login_info", "") as String, LoginInfoBean::class.java).also { field = it }
        set(value) {
            field = value
            // Assigning null stores an empty string rather than removing the key.
            MMKVUtil.save("login_info", value?.let { Gson().toJson(it) } ?: "")
        }

    fun setLoginInfo(info: Any?) { loginInfo = info }

    fun isLogin(): Boolean =
        loginInfo != null || (MMKVUtil.get("login_info", "") as String).isNotEmpty()
}
