/*
 * Collector whose emit accepts any value and does nothing with it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A placeholder collector that completely ignores its input
 */
object DiscardingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
