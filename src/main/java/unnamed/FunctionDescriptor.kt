/*
 * Adds Kotlin function modifier flags to a callable descriptor that also carries annotations.
 */
package unnamed

interface FunctionDescriptor<R> : CallableDescriptor<R>, Annotated<R> {
    val isOperator: Boolean

    override val isSuspend: Boolean

    val isInfix: Boolean

    val isExternal: Boolean

    val isInline: Boolean

}
