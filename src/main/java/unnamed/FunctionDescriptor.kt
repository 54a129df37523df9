/*
 * Adds Kotlin function modifier flags to a callable descriptor that also carries annotations.
 */
package unnamed

import kotlin.reflect.KCallable

interface FunctionDescriptor<R> : KCallable<R>, Function<R> {
    val isOperator: Boolean

    override val isSuspend: Boolean

    val isInfix: Boolean

    val isExternal: Boolean

    val isInline: Boolean

}
