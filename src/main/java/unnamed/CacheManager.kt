package unnamed

import com.jallenia.base.util.MMKVUtil

/** Small cached values (such as JSON text) kept across launches in the app's key-value store. */
class CacheManager private constructor() {
    /** The stored value, of the default's type, or the default when none is stored. */
    fun get(key: String, default: Any): Any = MMKVUtil.get(key, default)

    fun put(key: String, value: Any) = MMKVUtil.save(key, value)

    companion object {
        val instance = CacheManager()
    }
}
