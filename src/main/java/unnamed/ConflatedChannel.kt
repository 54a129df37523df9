/*
 * Channel that buffers at most one element, with each new send overwriting the previous element; a
 * ReentrantLock guards the buffer. offerInternal hands an element straight to a waiting receiver
 * when the buffer is empty and otherwise overwrites the buffered element. pollInternal takes the
 * buffered element and clears the buffer. An element that is overwritten or cleared goes to the
 * undelivered-element handler, and any exception the handler raises is rethrown by the calling
 * operation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.channels.EMPTY
import kotlinx.coroutines.channels.OFFER_SUCCESS
import kotlinx.coroutines.channels.POLL_FAILED
import kotlinx.coroutines.channels.Receive
import kotlinx.coroutines.channels.ReceiveOrClosed
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.selects.ALREADY_SELECTED
import kotlinx.coroutines.selects.SelectInstance
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal open class ConflatedChannel<E : Any>(onUndeliveredElement: ((E) -> Unit)?) : kotlinx.coroutines.channels.AbstractChannel<E>(onUndeliveredElement) {
    private val lock = ReentrantLock()
    // Buffered element, or EMPTY when there is none
    private var value: Any? = EMPTY

    /**
     * Replaces the current value in this channel with the specified [newValue] and calls the undelivered element
     * handler for the old value if it was not yet delivered.
     *
     * Note, that this function neither checks if this channel was [closed][close] nor unblocks suspended receivers.
     *
     * Returns the exception or error that was thrown by the undelivered element handler, or `null` if there was none.
     */
    @Suppress("UNCHECKED_CAST")
    private fun replaceValue(newValue: Any?): Throwable? {
        val old = value
        var undeliveredElementException: UndeliveredElementException? = null
        // EMPTY marks "no value", so the handler is never called for an empty buffer.
        if (old !== EMPTY) {
            val handler = onUndeliveredElement
            if (handler != null) {
                undeliveredElementException = handler.callUndeliveredElementCatchingException(old as E)
            }
        }
        value = newValue
        return undeliveredElementException
    }

    protected override fun enqueueReceiveInternal(receive: Receive<E >): Boolean {
        lock.withLock { return super.enqueueReceiveInternal(receive) }
    }

    protected final override val isBufferAlwaysEmpty: Boolean get() = false
    /**
     * The buffer is never reported full, so a send overwrites the buffered element instead of
     * waiting for space.
     */
    protected final override val isBufferEmpty: Boolean get() = value === EMPTY
    protected override fun onCancelIdempotent(wasClosed: Boolean) {
        // The buffer is cleared under the lock first, then super.onCancelIdempotent runs, and only after
        // that is any handler exception thrown, so cancellation still completes.
        val undeliveredElementException = lock.withLock {
            replaceValue(EMPTY) // clear buffer
        }
        // clear buffer first, but resume senders last
        super.onCancelIdempotent(wasClosed)
        undeliveredElementException?.let { throw it }
    }

    protected override fun pollInternal(): Any? {
        return lock.withLock {
            val current = value
            // With nothing buffered, the poll returns the close token if the channel is closed and
            // POLL_FAILED otherwise. A buffered value is still returned after close.
            if (current === EMPTY) return closedForSend ?: POLL_FAILED
            value = EMPTY
            current
        }
    }

    // select clauses: onReceive takes the buffered element; onSend is selected first and then
    // offered, as an offer never waits for space.
    protected override fun pollSelectInternal(select: SelectInstance<*>): Any? = lock.withLock {
        if (value === EMPTY) return closedForSend ?: POLL_FAILED
        if (!select.trySelect()) return ALREADY_SELECTED
        value.also { value = EMPTY }
    }

    protected override fun offerSelectInternal(element: E, select: SelectInstance<*>): Any =
        if (select.trySelect()) offerInternal(element) else ALREADY_SELECTED

    protected override val bufferDebugString: String get() = "(value=$value)"
    protected final override val isBufferAlwaysFull: Boolean get() = false
    protected final override val isBufferFull: Boolean get() = false
    protected override fun offerInternal(element: E): Any {
        // Try to find a receiver (maybe closed) for this element
        val receive: ReceiveOrClosed<E> = lock.withLock {
            val closedToken = closedForSend
            if (closedToken != null) return closedToken
            // Receivers are looked up only when nothing is buffered; otherwise the element simply
            // replaces the buffered one.
            if (value === EMPTY) {
                // Channel is empty, so we can find a receiver for this element
                while (true) {
                    val candidate = takeFirstReceiveOrPeekClosed() ?: break
                    if (candidate is Closed<*>) return candidate
                    // A receiver that fails to resume is skipped and the loop tries the next one.
                    // The first receiver that resumes leaves the lock as the result.
                    if (candidate.tryResumeReceive(element, otherOp = null) != null) return@withLock candidate
                }
            }
            // No receiver took the element, so it is buffered. A handler exception from the
            // displaced value is thrown instead of returning OFFER_SUCCESS.
            replaceValue(element)?.let { throw it }
            return OFFER_SUCCESS
        }
        // Now finally complete the receive
        receive.completeResumeReceive(element)
        return receive.offerResult
    }
}
