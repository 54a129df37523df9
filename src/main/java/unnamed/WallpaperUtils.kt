/*
 * Downloads an image from a URL and sets it as the desktop wallpaper, the lock-screen wallpaper,
 * or both. setDesktopImage names the download after the MD5 of the URL plus the URL's extension
 * and hands it to DownloadManager. When the download completes, it copies the file on the
 * main-thread coroutine into the cache directory under an _desktop or _lock suffix, decodes it
 * with Glide on the IO dispatcher, and passes the bitmap to applyWallpaper. applyWallpaper scales
 * the bitmap to the screen and either opens a theme-manager activity or calls WallpaperManager
 * directly, returning a 0/1/2 result code. The SpHelper keys SAVE_DESKTOP_MD5 and SAVE_LOCK_MD5
 * record which download each cache copy came from, so repeating a URL skips the copy.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Stateless singleton; every piece of state between calls lives in SpHelper and in files under
 * DownloadManager's directories.
 */
object WallpaperUtils {
    /**
     * 将图片缩放至屏幕大小
     * @param bitmap 目标图片
     * @param dm displayMetrics
     * @return scaled bitmap
     */
    private fun scaleBitmap(bitmap: Bitmap, dm: DisplayMetrics): Bitmap {
        // Stretches to exactly the screen width and height, ignoring aspect ratio, with filtering
        // on; a 1000x500 source on a 1080x2400 screen becomes 1080x2400.
        return Bitmap.createScaledBitmap(bitmap, dm.widthPixels, dm.heightPixels, true)
    }


    /**
     * 将图片设置为壁纸，MIUI上优先交给主题管理器处理
     * @param context 上下文
     * @param bitmap 目标图片
     * @param file 目标图片
     * @param type 壁纸位置
     * @return 壁纸设置结果，0：失败 1：成功 2：部分成功
     */
    @SuppressLint("MissingPermission")
    private fun applyWallpaper(
        context: AppCompatActivity,
        bitmap: Bitmap,
        file: File,
        type: WallpaperType
    ): Int {
        // Only width and height are read by scaleBitmap, so the other DisplayMetrics fields are
        // left at their defaults.
        val displayMetrics = DisplayMetrics()
        displayMetrics.widthPixels = ScreenMetrics.width()
        displayMetrics.heightPixels = ScreenMetrics.height()

        // Scaling happens before the branch, so the MIUI path scales even though it passes the
        // file rather than the bitmap.
        val scaleBitmap = scaleBitmap(bitmap, displayMetrics)

        val wm = WallpaperManager.getInstance(context)
        // Result codes are 1 when everything requested was set, 2 when the desktop was set but the
        // lock screen failed, and 0 otherwise; setDesktopImage maps them to messages.
        return when (type) {
            WallpaperType.DesktopAndLockWallpaper -> {
                // When DeviceUtils.isMiui() is true, the image is first handed to the theme
                // manager's detail activity, and WallpaperManager is used only if that activity is
                // absent.
                if (DeviceUtils.isMiui()) {
                    try {
                        val cn = ComponentName(
                            "com.android.thememanager",
                            "com.android.thememanager.activity.WallpaperDetailActivity"
                        )
                        val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The authority must match a FileProvider declared under packageName +
                        // ".fileProvider". If it does not, or the file lies outside that
                        // provider's paths, getUriForFile throws and the generic catch returns 0
                        // without falling back.
                        val path: Uri = FileProvider.getUriForFile(
                            context,
                            context.packageName.toString() + ".fileProvider",
                            file
                        )
                        intent.setDataAndType(path, "image/*")
                        intent.putExtra("mimeType", "image/*")
                        intent.component = cn
                        context.startActivity(intent)
                        // Success here only means the activity started; whether the user actually
                        // applies the wallpaper there is not observed.
                        return 1
                    } catch (e: Exception) {
                        // Only a missing activity falls back to WallpaperManager. Any other
                        // exception, such as a FileProvider or security error, yields 0.
                        return if (e is ActivityNotFoundException) {
                            try {
                                // The system wallpaper is set first; if that throws, nothing was
                                // applied and the result is 0.
                                wm.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                                try {
                                    // The lock screen is attempted only after the system wallpaper
                                    // succeeded, so a failure here gives the partial result 2.
                                    wm.setBitmap(
                                        scaleBitmap,
                                        null,
                                        true,
                                        WallpaperManager.FLAG_LOCK
                                    )
                                    1
                                } catch (e: Exception) {
                                    2
                                }
                            } catch (e: Exception) {
                                0
                            }
                        } else {
                            0
                        }
                    }
                } else {
                    // Same two-step order as the fallback above: system first, then lock, giving
                    // 1, 2 or 0.
                    try {
                        wm.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                        try {
                            wm.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_LOCK)
                            return 1
                        } catch (e: Exception) {
                            return 2
                        }
                    } catch (e: Exception) {
                        return 0
                    }
                }
            }

            WallpaperType.LockWallpaper -> {
                if (DeviceUtils.isMiui()) {
                    try {
                        val cn = ComponentName(
                            "com.android.thememanager",
                            "com.android.thememanager.activity.WallpaperDetailActivity"
                        )
                        val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val path: Uri = FileProvider.getUriForFile(
                            context,
                            context.packageName.toString() + ".fileProvider",
                            file
                        )
                        intent.setDataAndType(path, "image/*")
                        intent.putExtra("mimeType", "image/*")
                        intent.component = cn
                        context.startActivity(intent)
                        return 1
                    } catch (e: Exception) {
                        // Exceptions other than ActivityNotFoundException leave this if without
                        // returning and fall through to the 0 at the end of the branch.
                        if (e is ActivityNotFoundException) {
                            return try {
                                wm.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_LOCK)
                                1
                            } catch (e: Exception) {
                                0
                            }
                        }
                    }
                } else {
                    try {
                        wm.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_LOCK)
                        return 1
                    } catch (e: Exception) {
                        return 0
                    }
                }
                // Reached only when the MIUI attempt threw something other than
                // ActivityNotFoundException.
                0
            }

            // Desktop-only requests always use WallpaperManager directly, even when
            // DeviceUtils.isMiui() is true.
            WallpaperType.DesktopWallpaper -> {
                try {
                    wm.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                    1
                } catch (e: Exception) {
                    0
                }
            }
        }
    }

    /**
     * 拷贝文件
     * @param inFile 源文件
     * @param outFile 拷贝文件地址
     */
    fun copyFile(
        inFile: String,
        outFile: String
    ): Boolean {
        // Empty paths and a missing source both return false without touching the file system.
        if (TextUtils.isEmpty(inFile) || TextUtils.isEmpty(outFile)) {
            return false
        }
        val input = File(inFile)
        if (input.exists()) {
            val output = File(outFile)
            // Kotlin's copyTo without overwrite throws FileAlreadyExistsException when the target
            // exists, so any existing copy is removed first.
            if (output.exists()) {
                output.delete()
            }
            // An IO error from copyTo, such as a full disk, counts as a failed copy.
            try {
                input.copyTo(output)
            } catch (e: java.io.IOException) {
                return false
            }
            if (output.exists()) {
                return true
            }
        }
        return false
    }

    /**
     * Used to derive a stable file name from a URL: the same URL always maps to the same
     * 32-character lowercase hex name.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun md5Hex(content: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(content.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            // toHexString works on the sign-extended int, so byte -1 gives "ffffffff" while byte 5
            // gives "5".
            var hex = Integer.toHexString(b.toInt())
            //足1位补0
            if (b < 0x10)
                hex = "0$hex"
            // Keeping the last two characters trims negative bytes to two digits ("ffffffff"
            // becomes "ff") and keeps the zero added to small ones ("05").
            sb.append(hex.substring(hex.length - 2))
        }
        return sb.toString()
    }

    /**
     * Results reach backResult as a message string; an empty message means result 1. The download
     * and file work run asynchronously, so this returns before any wallpaper is set.
     */
    @SuppressLint("MissingPermission")
    @Throws(NoSuchAlgorithmException::class)
    fun setDesktopImage(
        context: AppCompatActivity,
        url: String,
        type: WallpaperType,
        backResult: (msg: String) -> Unit
    ) {
        // An empty URL is reported immediately and nothing is downloaded.
        if (TextUtils.isEmpty(url)) {
            backResult("壁纸URL为空")
            return
        }
        var wallpaperExt = ".jpg"
        // The extension is taken from the URL path's last segment starting at its first dot, so
        // "/v1.2/a.png" gives ".png". A name with no dot makes substring(-1) throw, the catch
        // swallows it, and ".jpg" stays.
        try {
            val urlPath = URL(url).path.substringAfterLast('/')
            wallpaperExt = urlPath.substring(urlPath.indexOf("."))
        } catch (e: Exception) {
        }

        // The hash is computed over the full URL string, query included, so URLs that differ only
        // in their query get different names.
        val md5 = md5Hex(url)
        val wallpaperName = "${md5}$wallpaperExt"
        // The download is saved under rootDir() with this name, which is why wPath below is
        // rebuilt from the same name.
        DownloadManager.get().download(url, wallpaperName, object : DownloadListener {
            override fun onProgress(progress: Int, fileSize: Long) = Unit

            override fun onDownloadComplete(isSuc: Boolean) {
                // Work is done in a new Main-dispatcher scope so backResult runs on the main
                // thread; file copies and bitmap decoding are pushed to IO with async and awaited.
                CoroutineScope(Dispatchers.Main).launch {
                    if (!isSuc) {
                        backResult("下载失败！")
                        return@launch
                    }
                    val wPath =
                        DownloadManager.get().rootDir() + File.separator + wallpaperName
                    when (type) {
                        WallpaperType.DesktopWallpaper -> {
                            //拷贝壁纸到缓存目录
                            val desktopCachePath =
                                DownloadManager.get()
                                    .cacheDir() + File.separator + md5 + "_desktop" + wallpaperExt
                            val desktopCacheFile = File(desktopCachePath)
                            val saveWallpaperMD5 =
                                SpHelper.instance.get("SAVE_DESKTOP_MD5", "") as String
                            // The copy is redone when the cache file is missing or the stored hash
                            // belongs to another URL; otherwise the existing copy is reused as is.
                            if (!desktopCacheFile.exists() || saveWallpaperMD5 != md5) {
                                val cpFile: Boolean = async(Dispatchers.IO) {
                                    // The previous URL's desktop copy is found from its stored
                                    // hash and the current extension, then deleted so each target
                                    // keeps only one cached file.
                                    val oldDesktopFilePath =
                                        "${DownloadManager.get()
                                            .cacheDir()}${File.separator}${saveWallpaperMD5}_desktop$wallpaperExt"
                                    val oldDesktopFile = File(oldDesktopFilePath)
                                    if (oldDesktopFile.exists()) {
                                        oldDesktopFile.delete()
                                    }
                                    // A failed copy aborts the launch with the file error message,
                                    // and the stored hash is not updated.
                                    return@async copyFile(wPath, desktopCachePath)
                                }.await()
                                if (!cpFile) {
                                    backResult("文件操作失败！")
                                    return@launch
                                }
                                // Stored only after a successful copy, so a missing file or a
                                // failure leaves the next call to retry.
                                SpHelper.instance.put("SAVE_DESKTOP_MD5", md5)
                            }

                            // Glide's submit().get() blocks, which is why the decode runs on the
                            // IO dispatcher; any load error becomes null.
                            val desktopBitmap: Bitmap? = async(Dispatchers.IO) {
                                try {
                                    Glide.with(context)
                                        .asBitmap()
                                        .load(desktopCachePath)
                                        .submit()
                                        .get()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            }.await()
                            if (desktopBitmap != null) {
                                // Applying runs on IO and reports back through withContext(Main).
                                // The launch does not await this async, so the callback fires
                                // after the branch returns.
                                async(Dispatchers.IO) {
                                    val result = applyWallpaper(
                                        context,
                                        desktopBitmap,
                                        desktopCacheFile,
                                        type
                                    )
                                    withContext(Dispatchers.Main) {
                                        // Result 1 maps to an empty message; 0 and 2 map to the
                                        // failure and partial-success texts.
                                        val msg = when (result) {
                                            0 -> "桌面壁纸设置失败！"
                                            2 -> "桌面壁纸部分设置成功"
                                            else -> ""
                                        }
                                        backResult(msg)
                                    }
                                }
                            } else {
                                backResult("桌面壁纸获取失败")
                                return@launch
                            }
                        }

                        WallpaperType.LockWallpaper -> {
                            //拷贝壁纸到缓存目录
                            val lockCachePath =
                                "${DownloadManager.get()
                                    .cacheDir()}${File.separator}${md5}_lock$wallpaperExt"
                            val lockCacheFile = File(lockCachePath)
                            val saveWallpaperMD5 =
                                SpHelper.instance.get("SAVE_LOCK_MD5", "") as String
                            // Mirrors the desktop branch, using the _lock suffix and the
                            // SAVE_LOCK_MD5 key instead.
                            if (!lockCacheFile.exists() || saveWallpaperMD5 != md5) {
                                val cpFile = async(Dispatchers.IO) {
                                    val oldLockFilePath =
                                        "${DownloadManager.get()
                                            .cacheDir()}${File.separator}${saveWallpaperMD5}_lock$wallpaperExt"
                                    val oldLockFile = File(oldLockFilePath)
                                    if (oldLockFile.exists()) {
                                        oldLockFile.delete()
                                    }
                                    return@async copyFile(wPath, lockCachePath)
                                }.await()
                                if (!cpFile) {
                                    backResult("文件操作失败！")
                                    return@launch
                                }
                                SpHelper.instance.put("SAVE_LOCK_MD5", md5)
                            }

                            val lockBitmap: Bitmap? = async(Dispatchers.IO) {
                                try {
                                    Glide.with(context)
                                        .asBitmap()
                                        .load(lockCachePath)
                                        .submit()
                                        .get()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            }.await()

                            if (lockBitmap != null) {
                                async(Dispatchers.IO) {
                                    val result =
                                        applyWallpaper(context, lockBitmap, lockCacheFile, type)
                                    withContext(Dispatchers.Main) {
                                        val msg = when (result) {
                                            0 -> "锁屏壁纸设置失败！"
                                            2 -> "锁屏壁纸部分设置成功"
                                            else -> ""
                                        }
                                        backResult(msg)
                                    }
                                }
                            } else {
                                backResult("锁屏壁纸获取失败")
                                return@launch
                            }
                        }

                        // Two cache copies are maintained, one per suffix, each guarded by its own
                        // stored hash; only the desktop copy is decoded and applied.
                        WallpaperType.DesktopAndLockWallpaper -> {
                            //拷贝壁纸到缓存目录
                            val desktopCachePath =
                                "${DownloadManager.get()
                                    .cacheDir()}${File.separator}${md5}_desktop$wallpaperExt"
                            val lockCachePath =
                                "${DownloadManager.get()
                                    .cacheDir()}${File.separator}${md5}_lock$wallpaperExt"
                            val desktopCacheFile = File(desktopCachePath)
                            val saveDesktopWallpaperMD5 =
                                SpHelper.instance.get("SAVE_DESKTOP_MD5", "") as String
                            // The desktop copy is refreshed under the same
                            // missing-file-or-changed-hash rule as the desktop-only branch.
                            if (!desktopCacheFile.exists() || saveDesktopWallpaperMD5 != md5) {
                                val cpFile = async(Dispatchers.IO) {
                                    //删除旧桌面壁纸
                                    val oldDesktopFilePath =
                                        "${DownloadManager.get()
                                            .cacheDir()}${File.separator}${saveDesktopWallpaperMD5}_desktop$wallpaperExt"
                                    val oldDesktopFile = File(oldDesktopFilePath)
                                    if (oldDesktopFile.exists()) {
                                        oldDesktopFile.delete()
                                    }
                                    return@async copyFile(wPath, desktopCachePath)
                                }.await()
                                if (!cpFile) {
                                    backResult("文件操作失败！")
                                    return@launch
                                }
                                SpHelper.instance.put("SAVE_DESKTOP_MD5", md5)
                            }
                            val lockCacheFile = File(lockCachePath)
                            val saveLockWallpaperMD5 =
                                SpHelper.instance.get("SAVE_LOCK_MD5", "") as String
                            // The lock copy and its hash key are refreshed independently, so the
                            // desktop and lock entries can each be skipped or redone on their own.
                            if (!lockCacheFile.exists() || saveLockWallpaperMD5 != md5) {
                                val cpFile = async(Dispatchers.IO) {
                                    //删除旧锁屏壁纸
                                    val oldLockFilePath =
                                        "${DownloadManager.get()
                                            .cacheDir()}${File.separator}${saveLockWallpaperMD5}_lock$wallpaperExt"
                                    val oldLockFile = File(oldLockFilePath)
                                    if (oldLockFile.exists()) {
                                        oldLockFile.delete()
                                    }
                                    return@async copyFile(wPath, lockCachePath)
                                }.await()
                                if (!cpFile) {
                                    backResult("文件操作失败！")
                                    return@launch
                                }
                                SpHelper.instance.put("SAVE_LOCK_MD5", md5)
                            }

                            // The decode reads the desktop copy, and that one bitmap serves both
                            // targets.
                            val desktopBitmap: Bitmap? = async(Dispatchers.IO) {
                                try {
                                    Glide.with(context)
                                        .asBitmap()
                                        .load(desktopCachePath)
                                        .submit()
                                        .get()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            }.await()
                            // applyWallpaper receives DesktopAndLockWallpaper and sets both system
                            // and lock from this single bitmap, so result 2 means the lock part
                            // failed.
                            if (desktopBitmap != null) {
                                async(Dispatchers.IO) {
                                    val result = applyWallpaper(
                                        context,
                                        desktopBitmap,
                                        desktopCacheFile,
                                        type
                                    )
                                    withContext(Dispatchers.Main) {
                                        // Result codes are mapped the same way as in the other
                                        // branches, with 1 giving an empty message.
                                        val msg = when (result) {
                                            0 -> "壁纸壁纸设置失败！"
                                            2 -> "壁纸壁纸部分设置成功"
                                            else -> ""
                                        }
                                        backResult(msg)
                                    }
                                }
                            } else {
                                backResult("壁纸获取失败")
                                return@launch
                            }
                        }
                    }
                }
            }
        })
    }

}
