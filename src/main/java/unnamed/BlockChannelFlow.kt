/*
 * A ChannelFlow whose producer runs the given block inside the ProducerScope. The context,
 * capacity and overflow policy are passed straight to the base class. Collecting runs block
 * through collectTo. create, which ChannelFlow uses when fusing with new settings, throws
 * AbstractMethodError unless a subclass overrides it.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
public open class BlockChannelFlow<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

  override fun create(
      context: CoroutineContext,
      capacity: Int,
      onBufferOverflow: BufferOverflow
  ): ChannelFlow<T> {
    throw AbstractMethodError()
  }

  override suspend fun collectTo(scope: ProducerScope<T>) {
    scope.block()
  }

  override fun toString(): String = "block[$block] -> ${super.toString()}"
}
