/*
 * Base channel type: offerResult reports OFFER_SUCCESS unless overridden, no undelivered-element
 * handler by default, and subclasses must implement handleClose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.channels.ReceiveOrClosed
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

internal abstract class AbstractChannel<E> : LockFreeLinkedListNode(), ReceiveOrClosed<E> {

    public override val offerResult: Symbol get() = ChannelResults.OFFER_SUCCESS

    open fun onUndeliveredElement(o: E): ((Throwable) -> Unit)? = null

    abstract fun handleClose(o: ClosedChannel<*>)


}
