// Stand-in for the novel SDK's reader-context lookup: the client when it runs in an activity.
package com.bytedance.novel.proguard

import com.dragon.reader.lib.b

object cs {
    fun b(client: b): b? = client
}
