/*
 * Stores and reads single values in one private SharedPreferences file, "sp_helper", fetched from
 * the app context on each access. put picks the typed setter by the value's runtime type, and get
 * picks the typed getter by the default's type.
 */
package unnamed

import android.content.Context
import com.jallenia.base.util.Utils

/** Small key-value store on SharedPreferences; get returns a value of the default's type. */
class SpHelper private constructor() {
    companion object {
        val instance: SpHelper by lazy { SpHelper() }
    }

    private val sp get() = Utils.getApp().getSharedPreferences("sp_helper", Context.MODE_PRIVATE)

    fun put(key: String, value: Any) {
        val e = sp.edit()
        // Types with no typed setter, such as Double, are saved as their toString text, so reading
        // them back needs a String default.
        when (value) {
            is String -> e.putString(key, value)
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Float -> e.putFloat(key, value)
            is Boolean -> e.putBoolean(key, value)
            else -> e.putString(key, value.toString())
        }
        // apply writes to disk in the background, but a get right after it already sees the new
        // value.
        e.apply()
    }

    /**
     * A value stored under another type than the default's makes the typed getter throw
     * ClassCastException. Other default types return the default without reading.
     */
    fun get(key: String, default: Any): Any = when (default) {
        is String -> sp.getString(key, default) ?: default
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        is Boolean -> sp.getBoolean(key, default)
        else -> default
    }
}
