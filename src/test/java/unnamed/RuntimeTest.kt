package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class RuntimeTest {
    @Test
    fun longRangeIteratorEndsOnFinalElementBothWays() {
        assertEquals(listOf(1L, 3L, 5L), LongRangeIterator(1, 5, 2).asSequence().toList())
        assertEquals(listOf(5L, 4L, 3L), LongRangeIterator(5, 3, -1).asSequence().toList())
        assertFalse(LongRangeIterator(4, 3, 1).hasNext())
    }

    @Test
    fun transformingSequenceMapsOncePerElementAndRestarts() {
        var calls = 0
        val sequence = TransformingSequence(sequenceOf(1, 2, 3)) { calls++; it * 10 }
        assertEquals(listOf(10, 20, 30), sequence.toList())
        assertEquals(listOf(10, 20, 30), sequence.toList())
        assertEquals(6, calls)
    }

    @Test
    fun toPairListKeepsOrderForAnySize() {
        assertEquals(emptyList<Pair<String, Int>>(), emptyMap<String, Int>().toPairList())
        assertEquals(listOf("a" to 1), mapOf("a" to 1).toPairList())
        assertEquals(listOf("b" to 2, "a" to 1, "c" to 3), linkedMapOf("b" to 2, "a" to 1, "c" to 3).toPairList())
    }

    @Test
    fun blockChannelFlowEmitsWhatTheBlockSends() = runBlocking {
        val flow = BlockChannelFlow<Int>({ send(1); send(2) }, kotlin.coroutines.EmptyCoroutineContext, 0, BufferOverflow.SUSPEND)
        assertEquals(listOf(1, 2), flow.toList())
    }

    private class Named(val name: String) : CoroutineContext.Element {
        companion object Key : CoroutineContext.Key<Named>
        override val key: CoroutineContext.Key<*> get() = Key
    }

    private object Interceptor : ContinuationInterceptor {
        override val key: CoroutineContext.Key<*> get() = ContinuationInterceptor
    }

    private class Other : CoroutineContext.Element {
        companion object Key : CoroutineContext.Key<Other>
        override val key: CoroutineContext.Key<*> get() = Key
    }

    @Test
    fun contextKeepsOneElementPerKeyWithTheInterceptorLast() {
        val other = Other()
        val context = Named("a") + Interceptor + other + Named("b")
        assertEquals("b", context[Named]?.name)
        assertEquals(listOf<Any>(other, context[Named]!!, Interceptor), context.fold(listOf<Any>()) { acc, e -> acc + e })
        assertEquals(null, context.minusKey(Named)[Named])
        assertEquals(other, context.minusKey(Named).minusKey(ContinuationInterceptor))
        assertEquals(other, EmptyCoroutineContext + other)
        assertEquals(7, EmptyCoroutineContext.fold(7) { acc, _ -> acc + 1 })
    }
}
