/*
 * Reads the display's pixel width and height from the system-wide Resources, needing no Context.
 */
package unnamed

import android.content.res.Resources

/** Screen size in pixels. */
object ScreenMetrics {
    fun width(): Int = Resources.getSystem().displayMetrics.widthPixels
    fun height(): Int = Resources.getSystem().displayMetrics.heightPixels
}
