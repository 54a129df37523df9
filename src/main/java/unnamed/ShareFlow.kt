/*
 * Collector that forwards emits to collector. On subscribe it runs collectorAction against a
 * SafeCollector bound to the caller's context, then repeats this down a chain of nested ShareFlow
 * collectors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class ShareFlow<T>(
    private val collector: FlowCollector<T>,
    private val collectorAction: suspend (collector: FlowCollector<T>) -> Unit,
) : FlowCollector<T> by collector {

    suspend fun subscribe() {
        val newCollector = SafeCollector(collector, coroutineContext)
        try {
            collectorAction.invoke(newCollector)
        } finally {
            // Done in finally so the intercepted continuation is released even when the action
            // throws.
            newCollector.releaseIntercepted()
        }

        (collector as? ShareFlow<T>)?.subscribe()
    }
}
