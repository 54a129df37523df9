package unnamed

import androidx.annotation.DrawableRes

/** Look shared by the content dialogs. */
object DialogStyle {
    @DrawableRes
    fun windowBackground(): Int = android.R.color.transparent
}
