// Stand-in for the novel reader host's client: its context, its services and a log of the ad
// line events it received.
package com.dragon.reader.lib

import android.app.Activity
import android.content.Context

open class b(private val context: Context, private val services: Map<Class<*>, Any>) {
    val events = mutableListOf<String>()

    @Suppress("UNCHECKED_CAST")
    fun <T> a(clazz: Class<T>): T = services[clazz] as T
    fun t(): Context = context
    fun getActivity(): Activity? = context as? Activity
}
