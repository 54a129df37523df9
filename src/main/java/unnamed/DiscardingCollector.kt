/*
 * Collector whose emit accepts any value and does nothing with it.
 */
package unnamed

/**
 * A placeholder collector that completely ignores its input
 */
object DiscardingCollector : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
