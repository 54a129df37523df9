/*
 * Base channel type: offerResult reports OFFER_SUCCESS unless overridden, no undelivered-element
 * handler by default, and subclasses must implement handleClose.
 */
package unnamed

import kotlinx.coroutines.internal.b

abstract class AbstractChannel<E> : b(), ReceiveNode<E> {

    public override fun offerResult(): ChannelSymbol = ChannelResults.OFFER_SUCCESS

    open fun onUndeliveredElement(o: E): ((Throwable) -> Unit)? = null

    abstract fun handleClose(o: ClosedChannel<*>)


}
