/*
 * A data class with one enabled flag, so two events with equal flags are equal.
 */
package unnamed

data class WallpaperStateEvent(val enabled: Boolean)
