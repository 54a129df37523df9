package com.jallenia.callshow.util

import android.content.Context
import android.content.Intent
import android.os.Build

object PermissionsUtils {
    /** The intent of vivo's permission manager when this is a vivo phone that has it, else null. */
    fun isVivoManagement(context: Context): Intent? {
        if (!Build.MANUFACTURER.equals("vivo", true)) return null
        val intent = Intent().setClassName("com.vivo.permissionmanager",
            "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
            .putExtra("packagename", context.packageName)
        return if (intent.resolveActivity(context.packageManager) != null) intent else null
    }
}
