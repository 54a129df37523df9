/*
 * Adapts a suspend lambda to AbstractProducer; every collect call runs the block again with that
 * collector.
 */
package unnamed

/**
 * 基于 suspend 函数块的 Producer 适配器。
 * 将 block 赋值给 Producer，collect 时直接调用。
 */
internal class SuspendProducer<T>(
    private val block: suspend (ValueCollector<T>) -> Unit
) : AbstractProducer<T>() {
    override suspend fun collect(collector: ValueCollector<T>) {
        block(collector)
    }
}
