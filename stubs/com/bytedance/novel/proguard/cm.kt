// Stand-in for the novel SDK's logger.
package com.bytedance.novel.proguard

import android.util.Log

object cm {
    object a {
        fun a(tag: String, msg: String) { Log.e(tag, msg) }
        fun b(tag: String, msg: String) { Log.i(tag, msg) }
    }
}
