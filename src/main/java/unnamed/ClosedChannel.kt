/*
 * Marks a closed channel and answers both the send and the receive side with itself or the shared
 * resume token. Its completion and closed callbacks do nothing.
 */
package unnamed

/**
 * Represents closed channel.
 */
class ClosedChannel<E>(
    @JvmField public val cause: Throwable?
) : SendElement(), ReceiveOrClosed<E> {
    override val offerResult: ClosedChannel<E> get() = this
    override fun tryResumeReceive(value: E, idempotent: kotlinx.coroutines.internal.b.b_2?) = ResumeTokens.resumeToken
    override fun completeResumeReceive(value: E) {}
    override val closedResult: ClosedChannel<E> get() = this
    override fun tryResumeSend(idempotent: kotlinx.coroutines.internal.b.b_2?) = ResumeTokens.resumeToken
    override fun completeResumeSend() {}
    override fun onReceiveClosed(closed: ClosedChannel<*>) {}

    /**
     * With no cause recorded, each read builds a new SendChannelClosedException, and
     * receiveException does the same for receivers.
     */
    val sendException: Throwable get() = cause ?: SendChannelClosedException("Channel was closed")

    val receiveException: Throwable get() = cause ?: ReceiveChannelClosedException("Channel was closed")

    override fun toString(): String = "Closed@${DebugStrings.hexAddress(this)}[$cause]"
}
