package unnamed

import androidx.annotation.LayoutRes

/** Settings the host app gives the sign module; a null or 0 red packet layout means the default. */
class LibConfig private constructor() {
    @LayoutRes
    private var redPacketLayout: Int? = null

    fun getRedPacketLayout(): Int? = redPacketLayout

    fun setRedPacketLayout(@LayoutRes layoutId: Int?) {
        redPacketLayout = layoutId
    }

    companion object {
        private val config = LibConfig()

        fun getConfig(): LibConfig = config
    }
}
