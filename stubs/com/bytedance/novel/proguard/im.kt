// Stand-in for the novel SDK's toast helper.
package com.bytedance.novel.proguard

import android.content.Context
import android.widget.Toast

object im {
    object a {
        fun a(context: Context, msg: String) { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
    }
}
