/*
 * Base for context elements that takes the key in its constructor and forwards get, fold, minusKey
 * and plus to the default Element and CoroutineContext implementations.
 */
package unnamed

import unnamed.CoroutineContext.Element
import unnamed.CoroutineContext.Key

public abstract class AbstractCoroutineElement(
    override val key: Key<*>
) : Element {
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = super.fold(initial, operation)

    override fun <E : Element> get(key: Key<E>): E? = super.get(key)

    override fun minusKey(key: Key<*>): CoroutineContext = super.minusKey(key)

    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)
}
