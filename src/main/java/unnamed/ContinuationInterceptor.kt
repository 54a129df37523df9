/* Context element that intercepts continuations; CoroutineContext.plus keeps it last. */
package unnamed

interface ContinuationInterceptor : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>
}
