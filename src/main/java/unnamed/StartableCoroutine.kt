/*
 * Keeps its block as a continuation until onStart starts it cancellably with this coroutine as
 * its completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

// 以未激活状态创建，启动时才执行 block
private class StartableCoroutine(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : AbstractCoroutine<Unit>(context, true, false) {

    // 将传入的挂起函数 转为Continuation对象
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        continuation.startCoroutineCancellable(this)
    }

    // Uncaught failures go to the context's exception handler.
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
