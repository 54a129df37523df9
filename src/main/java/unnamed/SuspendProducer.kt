/*
 * Adapts a suspend lambda to AbstractFlow; every collect call runs the block again with that
 * collector.
 */
@file:OptIn(kotlinx.coroutines.FlowPreview::class)
package unnamed

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 基于 suspend 函数块的 Producer 适配器。
 * 将 block 赋值给 Producer，collect 时直接调用。
 */
internal class SuspendProducer<T>(
    private val block: suspend (FlowCollector<T>) -> Unit
) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        block(collector)
    }
}
