// Stand-in for Tencent MMKV (its native library does not load on the JVM): values kept in
// SharedPreferences named "mmkv_default".
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

/**
 * Only LevelError exists here, while MMKV also defines Debug, Info, Warning and None levels.
 */
enum class MMKVLogLevel { LevelError }

class MMKV private constructor(private val sp: SharedPreferences) {
    fun encode(key: String, value: String?): Boolean = sp.edit().putString(key, value).commit()
    fun encode(key: String, value: Int): Boolean = sp.edit().putInt(key, value).commit()
    fun encode(key: String, value: Boolean): Boolean = sp.edit().putBoolean(key, value).commit()
    fun decodeString(key: String, default: String?): String? = sp.getString(key, default)
    fun decodeInt(key: String, default: Int): Int = sp.getInt(key, default)
    fun decodeBool(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    companion object {
        private var context: Context? = null
        private var default: MMKV? = null

        @JvmStatic
        fun initialize(context: Context, level: MMKVLogLevel): String {
            this.context = context.applicationContext
            default = null
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = default ?: MMKV(
            checkNotNull(context) { "MMKV.initialize not called" }
                .getSharedPreferences("mmkv_default", Context.MODE_PRIVATE)
        ).also { default = it }
    }
}
