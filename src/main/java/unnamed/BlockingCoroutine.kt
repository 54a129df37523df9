/*
 * Coroutine that runBlocking waits on: joinBlocking parks the blocked thread, running the event
 * loop's tasks when there is one, until the coroutine completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.unboxState
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

internal class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    private val blockedThread: Thread,
    private val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true, true) {
    override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // wake up the blocked thread
        if (Thread.currentThread() != blockedThread) LockSupport.unpark(blockedThread)
    }

    @Suppress("UNCHECKED_CAST")
    fun joinBlocking(): T {
        eventLoop?.incrementUseCount()
        try {
            while (true) {
                if (Thread.interrupted()) throw InterruptedException().also { cancelCoroutine(it) }
                val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                // processNextEvent may consume the unpark, so completion is checked before parking
                if (isCompleted) break
                LockSupport.parkNanos(this, parkNanos)
            }
        } finally {
            eventLoop?.decrementUseCount()
        }
        // The cast stays: without it the Kotlin compiler finds no override for the internal state getter.
        val state = (this as JobSupport).state.unboxState()
        (state as? CompletedExceptionally)?.let { throw it.cause }
        return state as T
    }
}
