/*
 * Runs a suspending block to completion on the calling thread and blocks that thread until the
 * result is ready. When the context has no dispatcher, the thread drives its own event loop.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Throws(InterruptedException::class)
public fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T {
    val currentThread = Thread.currentThread()
    val contextInterceptor = context[ContinuationInterceptor]
    val eventLoop: EventLoop?
    val newContext: CoroutineContext
    if (contextInterceptor == null) {
        // create or use private event loop if no dispatcher is specified
        eventLoop = ThreadLocalEventLoop.eventLoop
        // The event loop added to the context becomes the interceptor, so the block's
        // continuations are queued and run on this thread.
        newContext = GlobalScope.newCoroutineContext(context + eventLoop)
    } else {
        // use the context's interceptor if it is an event loop that should be processed from the context,
        // or else take an existing thread-local event loop if present (but don't create one)
        eventLoop = (contextInterceptor as? EventLoop)?.takeIf { it.shouldBeProcessedFromContext() }
            ?: ThreadLocalEventLoop.currentOrNull()
        newContext = GlobalScope.newCoroutineContext(context)
    }
    // BlockingCoroutine parks currentThread. When eventLoop is non-null, it runs that loop's
    // queued tasks there until the coroutine completes.
    val coroutine = BlockingCoroutine<T>(newContext, currentThread, eventLoop)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    // joinBlocking returns the block's result or rethrows its failure. An interrupt of the waiting
    // thread surfaces as the declared InterruptedException.
    return coroutine.joinBlocking()
}
