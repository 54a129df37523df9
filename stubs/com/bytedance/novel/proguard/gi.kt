// Stand-in for the novel reader host's plugin client: hands out the host services by class.
package com.bytedance.novel.proguard

open class gi(private val services: Map<Class<*>, Any> = emptyMap()) {
    @Suppress("UNCHECKED_CAST")
    fun <T> a(clazz: Class<T>): T? = services[clazz] as T?
}
