/*
 * Context with no elements: get finds nothing, fold returns initial untouched, plus yields the
 * other context and minusKey yields itself.
 */
package unnamed

import java.io.Serializable

/**
 * An empty coroutine context.
 *
 * [readResolve] keeps the singleton on deserialization.
 */
public object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    private fun readResolve(): Any = EmptyCoroutineContext

    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    /**
     * Empty is the identity for plus, so EmptyCoroutineContext + ctx is just ctx.
     */
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    /**
     * A fixed hash suits the single instance.
     */
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
