/* Finds the class given as the first type argument of an object's generic superclass. */
package unnamed

import java.lang.reflect.ParameterizedType

object TypeResolver {
    fun resolveClass(obj: Any): Class<*> {
        val type = (obj.javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            ?: throw IllegalStateException("${obj.javaClass.name} has no type argument")
        return when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            else -> throw IllegalStateException("cannot resolve $type")
        }
    }
}
