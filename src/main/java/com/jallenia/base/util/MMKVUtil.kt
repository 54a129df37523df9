package com.jallenia.base.util

import com.tencent.mmkv.MMKV

/** Key-value store over MMKV's default instance; get returns a value of the default's type. */
object MMKVUtil {
    private val kv get() = MMKV.defaultMMKV()

    fun save(key: String, value: Any) {
        when (value) {
            is String -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            else -> kv.encode(key, value.toString())
        }
    }

    fun get(key: String, default: Any): Any = when (default) {
        is String -> kv.decodeString(key, default) ?: default
        is Int -> kv.decodeInt(key, default)
        is Boolean -> kv.decodeBool(key, default)
        else -> default
    }
}
