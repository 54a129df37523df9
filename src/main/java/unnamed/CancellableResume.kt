/*
 * Cancellation exception for a continuation that also records, atomically, whether a resume has
 * been claimed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.CompletedExceptionally
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

internal class CancellableResume(
    uCont: Continuation<*>,
    cause: Throwable?,
    isHandled: Boolean
) : CompletedExceptionally(
    cause ?: CancellationException("Continuation $uCont was cancelled normally"),
    isHandled
) {
    @Volatile
    private var _resumed = 0
    private companion object {
        private val updater =
            AtomicIntegerFieldUpdater.newUpdater(CancellableResume::class.java, "_resumed")
    }

    /**
     * Only the first caller gets true, which flips _resumed from 0 to 1; every later call, on any
     * thread, gets false.
     */
    fun tryResume(): Boolean = updater.compareAndSet(this, 0, 1)
}
