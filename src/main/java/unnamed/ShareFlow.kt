/*
 * Collector that forwards emits to upstream. On subscribe it runs collectorAction against a
 * SafeCollector bound to the caller's context, then repeats this down a chain of nested ShareFlow
 * upstreams.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class ShareFlow<T>(
    private val upstream: FlowCollector<T>,
    private val collectorAction: suspend (collector: FlowCollector<T>) -> Unit,
) : FlowCollector<T> by upstream {

    suspend fun subscribe() {
        val newCollector = SafeCollector(upstream, coroutineContext)
        try {
            collectorAction.invoke(newCollector)
        } finally {
            // Done in finally so the intercepted continuation is released even when the action
            // throws.
            newCollector.releaseIntercepted()
        }

        (upstream as? ShareFlow<T>)?.subscribe()
    }
}
