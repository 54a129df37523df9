/*
 * Keeps its block as a continuation until r0 hands it, with this coroutine, to qh.b.
 */
package unnamed

// 以未激活状态创建，启动时才执行 block
private class StartableCoroutine(
    context: oo,
    block: (uo, ho<al1>) -> Any?
) : dd1(context, false) {

    // 将传入的挂起函数 转为Continuation对象
    private val continuation: ho<al1> = ca0.a(block, this, this)

    override fun r0() {
        qh.b(continuation, this)
    }
}
