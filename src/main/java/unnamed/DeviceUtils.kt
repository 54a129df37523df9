package unnamed

object DeviceUtils {
    /** True when the system reports a MIUI version. */
    fun isMiui(): Boolean = try {
        val props = Class.forName("android.os.SystemProperties")
        val v = props.getMethod("get", String::class.java, String::class.java)
            .invoke(null, "ro.miui.ui.version.name", "") as String
        v.isNotEmpty()
    } catch (e: Exception) {
        false
    }
}
