/*
 * Marks a closed channel and answers both the send and the receive side with itself or the shared
 * resume token. Its completion and closed callbacks do nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveOrClosed
import kotlinx.coroutines.channels.Send
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp

/**
 * Represents closed channel.
 */
internal class ClosedChannel<E>(
    @JvmField public val cause: Throwable?
) : Send(), ReceiveOrClosed<E> {
    override val offerResult: ClosedChannel<E> get() = this
    override fun tryResumeReceive(value: E, idempotent: PrepareOp?) = ResumeTokens.resumeToken
    override fun completeResumeReceive(value: E) {}
    override val pollResult: ClosedChannel<E> get() = this
    override fun tryResumeSend(idempotent: PrepareOp?) = ResumeTokens.resumeToken
    override fun completeResumeSend() {}
    override fun resumeSendClosed(closed: Closed<*>) {}

    /**
     * With no cause recorded, each read builds a new ClosedSendChannelException, and
     * receiveException does the same for receivers.
     */
    val sendException: Throwable get() = cause ?: ClosedSendChannelException("Channel was closed")

    val receiveException: Throwable get() = cause ?: ClosedReceiveChannelException("Channel was closed")

    override fun toString(): String = "Closed@$hexAddress[$cause]"
}
