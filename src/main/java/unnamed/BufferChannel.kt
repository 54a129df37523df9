/*
 * Channel that never holds elements in a fixed buffer. Each offer either hands the element to a
 * waiting receiver or queues it as a buffered send node, so a sender is never refused for lack of
 * space. On cancellation, queued elements go to the undelivered-element handler and other pending
 * senders are resumed as closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.channels.AbstractSendChannel
import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.channels.OFFER_FAILED
import kotlinx.coroutines.channels.OFFER_SUCCESS
import kotlinx.coroutines.channels.Send
import kotlinx.coroutines.internal.InlineList
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.selects.ALREADY_SELECTED
import kotlinx.coroutines.selects.SelectInstance

internal open class BufferChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : kotlinx.coroutines.channels.AbstractChannel<E>(onUndeliveredElement) {

    /**
     * Reporting the buffer as always empty and never full makes the base channel treat every send
     * as able to go ahead.
     */
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = false
    final override val isBufferFull: Boolean get() = false

    override fun offerInternal(element: E): Any {
        // This loops because sendBuffered can return a receiver that arrived after the first
        // attempt, and the next pass retries delivery to it.
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {
                    // no receiver took it: buffer the element, or return the close token
                    val receive = sendBuffered(element)
                        ?: return OFFER_SUCCESS
                    if (receive is Closed<*>) return receive
                }
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }

    // onSend is selected first and then offered, as an offer never waits for space.
    override fun offerSelectInternal(element: E, select: SelectInstance<*>): Any =
        if (select.trySelect()) offerInternal(element) else ALREADY_SELECTED

    @Suppress("UNCHECKED_CAST")
    override fun onCancelIdempotentList(list: InlineList<Send>, closed: Closed<*>) {
        // Handler exceptions are chained into one, so every buffered element is still handed over
        // before a single exception is thrown at the end.
        var undeliveredElementException: UndeliveredElementException? = null
        // buffered elements go to the undelivered-element handler, other senders are resumed as closed
        list.forEachReversed {
            if (it is AbstractSendChannel.SendBuffered<*>) {
                undeliveredElementException = onUndeliveredElement?.callUndeliveredElementCatchingException(
                    it.element as E,
                    undeliveredElementException
                )
            } else {
                it.resumeSendClosed(closed)
            }
        }
        undeliveredElementException?.let { throw it }
    }
}
