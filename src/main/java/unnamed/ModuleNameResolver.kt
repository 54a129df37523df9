/*
 * Finds the JVM module name of a continuation's class by reflection. It looks up Class.getModule,
 * Module.getDescriptor and ModuleDescriptor.name once and caches them. If any lookup throws, the
 * shared fallback holder is cached instead, and every later call returns null without retrying.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

internal object ModuleNameResolver {
    private var cache: MethodHolder? = null
    private val fallback = MethodHolder(null, null, null)

    private fun lookupModuleMethods(continuation: BaseContinuationImpl): MethodHolder =
        try {
            val methodGetModule = Class::class.java.getDeclaredMethod("getModule")
            val methodGetDescriptor = continuation.javaClass.classLoader
                .loadClass("java.lang.Module")
                .getDeclaredMethod("getDescriptor")
            val methodGetName = continuation.javaClass.classLoader
                .loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")
            val cache = MethodHolder(methodGetModule, methodGetDescriptor, methodGetName)
            this.cache = cache
            cache
        } catch (_: Exception) {
            this.cache = fallback
            fallback
        }

    fun getModuleName(continuation: BaseContinuationImpl): String? {
        val holder = cache ?: lookupModuleMethods(continuation)
        if (holder == fallback) {
            // no module API available on current VM
            return null
        }
        // Each step stops at null: an unnamed module has a null descriptor, which gives null, and
        // a name that is not a String also gives null through as?.
        return holder.getModuleMethod?.invoke(continuation.javaClass)?.let {
            holder.getDescriptorMethod?.invoke(it)
        }?.let {
            holder.getNameMethod?.invoke(it)
        } as? String
    }

    private class MethodHolder(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val getNameMethod: Method?
    )
}
