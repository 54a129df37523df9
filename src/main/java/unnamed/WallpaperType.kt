/*
 * Three wallpaper targets: desktop only, lock screen only, or both at once.
 */
package unnamed

enum class WallpaperType { DesktopWallpaper, LockWallpaper, DesktopAndLockWallpaper }
