package com.jallenia.base.ext

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import java.lang.reflect.ParameterizedType

/** The class of this object's first generic type argument (e.g. VM of AdBaseActivity<VM, DB>). */
@Suppress("UNCHECKED_CAST", "TYPE_PARAMETER_OF_PROPERTY_NOT_USED_IN_RECEIVER")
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

/** The repository class a view model names in its type argument. */
@Suppress("UNCHECKED_CAST")
val <R : BaseRepository<*>> BaseViewModel<R>.clazz: Class<R>
    get() = typeArg(0) as Class<R>
