package com.jallenia.tools.dialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/** Dialog whose window background and gravity subclasses set once their content is in place. */
open class BaseDialog(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId) {
    fun setWindowBackground(@DrawableRes background: Int) {
        window?.setBackgroundDrawableResource(background)
    }

    fun setGravity(gravity: Int) {
        window?.setGravity(gravity)
    }
}
