package com.jallenia.base.ext

import java.lang.reflect.ParameterizedType

/** The class of this object's first generic type argument (e.g. VM of AdBaseActivity<VM, DB>). */
@Suppress("UNCHECKED_CAST")
val <T> Any.clazz: Class<T>
    get() = typeArg(0) as Class<T>

/** Raw class of the superclass's type argument at [index]; walks up to the first generic parent. */
fun Any.typeArg(index: Int): Class<*> {
    var type = javaClass.genericSuperclass
    var cls: Class<*> = javaClass
    while (type !is ParameterizedType) {
        cls = cls.superclass
        type = cls.genericSuperclass
    }
    return when (val arg = type.actualTypeArguments[index]) {
        is ParameterizedType -> arg.rawType as Class<*>
        else -> arg as Class<*>
    }
}
