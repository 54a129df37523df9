/*
 * Folding step that CoroutineContext.plus uses to add one element to the accumulated context.
 */
package unnamed

/**
 * Accumulator for the `plus` fold.
 */
internal object CombineContextsOp : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        // Any older element with the same key is dropped first, so the new element replaces it.
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) return element
        // keeps the interceptor last in the context
        val interceptor = removed[ContinuationInterceptor]
        return if (interceptor == null) CombinedContext(removed, element) else {
            val left = removed.minusKey(ContinuationInterceptor)
            if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                CombinedContext(CombinedContext(left, element), interceptor)
        }
    }
}
