/*
 * Send wrapper that also passes its element, along with the continuation's context, to
 * onUndeliveredElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.SendElement
import kotlinx.coroutines.internal.callUndeliveredElement

internal class SendElementOnUndelivered<E : Any>(
    pollResult: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : SendElement<E>(pollResult, cont) {
    override fun undeliveredElement() {
        onUndeliveredElement.callUndeliveredElement(pollResult, cont.context)
    }

    /**
     * The handler runs only after the base removal succeeds (the element was queued but never
     * received); a failed removal returns false without calling it.
     */
    override fun remove(): Boolean {
        if (!super.remove())
            return false
        undeliveredElement()
        return true
    }
}
