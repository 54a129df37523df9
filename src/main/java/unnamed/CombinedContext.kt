/*
 * Context of two or more elements: the left part plus one element, which comes after the left
 * part in fold order.
 */
package unnamed

import unnamed.CoroutineContext.Element
import unnamed.CoroutineContext.Key

internal class CombinedContext(private val left: CoroutineContext, private val element: Element) : CoroutineContext {
    override fun <E : Element> get(key: Key<E>): E? = element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }
}
