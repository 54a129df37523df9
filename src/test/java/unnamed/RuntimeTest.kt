/*
 * Pins down the behaviour of the coroutine, channel, flow and collection helpers in package
 * unnamed. The file-level suppressions and opt-in let the tests reach internal coroutine API. Each
 * test builds a helper directly and checks results, order, counts and the callbacks that receive
 * undelivered elements. Most run inside runBlocking, and the channel tests carry a timeout so that
 * a lost wake-up fails instead of hanging.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.resume
import kotlin.random.Random

class RuntimeTest {
    @Test
    fun longRangeIteratorEndsOnFinalElementBothWays() {
        // Stepping by 2 from 1 stops exactly on 5. Stepping by -1 from 5 counts down to 3. A start
        // above the end with a positive step yields nothing.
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
        // Two passes over three elements give 6 calls: the mapping runs again on every traversal
        // and is not cached.
        assertEquals(6, calls)
    }

    @Test
    fun toPairListKeepsOrderForAnySize() {
        assertEquals(emptyList<Pair<String, Int>>(), emptyMap<String, Int>().toPairList())
        assertEquals(listOf("a" to 1), mapOf("a" to 1).toPairList())
        // The LinkedHashMap's insertion order carries over, and the empty and single-entry cases
        // are checked too.
        assertEquals(listOf("b" to 2, "a" to 1, "c" to 3), linkedMapOf("b" to 2, "a" to 1, "c" to 3).toPairList())
    }

    @Test
    fun blockChannelFlowEmitsWhatTheBlockSends(): Unit = runBlocking {
        // With capacity 0 and SUSPEND, each send waits for the collector, yet toList still gets
        // both values in order.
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
        // Adding Named("b") replaces Named("a") under the same key. fold then visits other, the
        // remaining Named, and last the interceptor, wherever it was added.
        val context = Named("a") + Interceptor + other + Named("b")
        assertEquals("b", context[Named]?.name)
        assertEquals(listOf<Any>(other, context[Named]!!, Interceptor), context.fold(listOf<Any>()) { acc, e -> acc + e })
        assertEquals(null, context.minusKey(Named)[Named])
        // Removing both other keys leaves the element itself, and so does adding it to the empty
        // context.
        assertEquals(other, context.minusKey(Named).minusKey(ContinuationInterceptor))
        assertEquals(other, EmptyCoroutineContext + other)
        // Folding the empty context applies nothing and returns the initial 7.
        assertEquals(7, EmptyCoroutineContext.fold(7) { acc, _ -> acc + 1 })
    }

    @Test
    fun runBlockingReturnsTheResultOrRethrows() {
        assertEquals(42, unnamed.runBlocking { delay(5); 42 })
        val e = assertThrows(IllegalStateException::class.java) { unnamed.runBlocking { yield(); error("boom") } }
        assertEquals("boom", e.message)
        // With the interrupt flag already set, the blocking wait throws InterruptedException
        // instead of sitting out the 10 s delay.
        Thread.currentThread().interrupt()
        assertThrows(InterruptedException::class.java) { unnamed.runBlocking { delay(10_000) } }
    }

    @Test
    fun executorsUnwrapTheDispatcherOrWrapTheExecutor() {
        // Wrapping a dispatcher and converting it back gives the same instance.
        assertSame(Dispatchers.IO, DispatcherExecutor(Dispatchers.IO).asCoroutineDispatcher())
        val latch = CountDownLatch(1)
        DispatcherExecutor(Dispatchers.Default).execute { latch.countDown() }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        val pool = Executors.newSingleThreadExecutor { Thread(it, "pool") }
        try {
            // A plain executor becomes a dispatcher whose block runs on the pool's own thread.
            assertTrue(unnamed.runBlocking(pool.asCoroutineDispatcher()) { Thread.currentThread().name }.startsWith("pool"))
        } finally { pool.shutdown() }
    }

    @Test(timeout = 10_000)
    fun conflatedChannelKeepsTheNewestAndHandsOverTheRest(): Unit = runBlocking {
        val dropped = mutableListOf<Int>()
        val channel = ConflatedChannel<Int> { dropped += it }
        // Each send while an element is still waiting replaces it and hands the old one to the
        // callback. After 1, 2 and 3 the channel holds 3 and dropped is [1, 2].
        channel.send(1); channel.send(2)
        assertTrue(channel.trySend(3).isSuccess)
        assertEquals(3, channel.receive())
        assertEquals(listOf(1, 2), dropped)
        // Send and receive also work as select clauses.
        select<Unit> { channel.onSend(7) {} }
        assertEquals(7, select<Int> { channel.onReceive { it } })
        val waiting = async { channel.receive() }
        // yield lets the async receiver suspend first, so 4 goes straight to it and is never
        // dropped.
        yield()
        channel.send(4)
        assertEquals(4, waiting.await())
        channel.send(5)
        // Cancelling with 5 still held hands 5 to the callback, and later sends report closed.
        channel.cancel()
        assertEquals(listOf(1, 2, 5), dropped)
        assertTrue(channel.trySend(6).isClosed)
    }

    @Test(timeout = 10_000)
    fun bufferChannelTakesEverySendAndHandsBackTheRestOnCancel(): Unit = runBlocking {
        val dropped = mutableListOf<Int>()
        val channel = BufferChannel<Int> { dropped += it }
        // 999 trySends plus one select send store 0 to 999 without suspending. After 0 is
        // received, cancel hands back 1 to 999 in order.
        repeat(999) { assertTrue(channel.trySend(it).isSuccess) }
        select<Unit> { channel.onSend(999) {} }
        assertEquals(0, channel.receive())
        channel.cancel()
        assertEquals((1 until 1000).toList(), dropped)
    }

    @Test
    fun closedChannelAnswersBothSidesWithItsCauseOrAClosedException() {
        val closed = ClosedChannel<Int>(null)
        // On a closed channel, both resume attempts return the same token.
        assertSame(closed.tryResumeReceive(1, null), closed.tryResumeSend(null))
        assertTrue(closed.sendException is ClosedSendChannelException)
        assertTrue(closed.receiveException is ClosedReceiveChannelException)
        val cause = IllegalStateException()
        // A given cause is used as the send exception itself. With null, the channel builds
        // ClosedSendChannelException and ClosedReceiveChannelException.
        assertSame(cause, ClosedChannel<Int>(cause).sendException)
    }

    @Test
    fun consensusDecidesOnceForEveryCaller() {
        val seen = mutableListOf<Any?>()
        var computed = 0
        val op = object : Consensus<String>() {
            override fun compute(affected: String): Any = "$affected${++computed}"
            override fun completeWith(affected: String, result: Any?) { seen += result }
        }
        // The first complete computes "a1". Later complete and decide calls return that decision
        // without computing again, whatever argument they pass.
        assertEquals("a1", op.complete("a"))
        assertEquals("a1", op.complete("b"))
        assertEquals("a1", op.decide("c"))
        // completeWith ran for the two complete calls but not for decide.
        assertEquals(listOf("a1", "a1"), seen)
        assertEquals(1, computed)
    }

    @Test
    fun xorShiftRandomRepeatsForASeedLikeKotlinsRandom() {
        val a = XorShiftRandom(7, 0)
        val b = XorShiftRandom(7, 0)
        val kotlin = Random(7)
        // Two generators with the same seeds give the same sequence.
        assertEquals(List(5) { a.nextInt() }, List(5) { b.nextInt() })
        // Five draws are skipped on Kotlin's Random, so both generators stand at the same position
        // before nextInt(100) is compared.
        List(5) { kotlin.nextInt() }
        assertEquals(List(5) { kotlin.nextInt(100) }, List(5) { b.nextInt(100) })
        // This seed set is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { XorShiftRandom(0, 0, 0, 0, 0, 1) }
    }

    @Test
    fun moduleNameResolverGivesNoNameForClassPathCode() {
        // A coroutine created from a suspend lambda on the class path gives a BaseContinuationImpl
        // to resolve.
        val impl = suspend { 1 }.createCoroutineUnintercepted(Continuation(kotlin.coroutines.EmptyCoroutineContext) {}) as BaseContinuationImpl
        assertNull(ModuleNameResolver.getModuleName(impl))
        // A repeat call returns null as well.
        assertNull(ModuleNameResolver.getModuleName(impl))
    }

    @Test
    fun shareFlowRunsEachActionDownTheChain(): Unit = runBlocking {
        val got = mutableListOf<Int>()
        val inner = ShareFlow(FlowCollector<Int> { got += it }) { it.emit(2) }
        // The expected [1, 2] means the outer action's value reaches the end collector before the
        // inner action's own value does.
        ShareFlow(inner) { it.emit(1) }.subscribe()
        assertEquals(listOf(1, 2), got)
    }

    @Test
    fun suspendProducerRunsItsBlockForEachCollect(): Unit = runBlocking {
        var runs = 0
        val flow = SuspendProducer<Int> { runs++; it.emit(runs) }
        assertEquals(listOf(1), flow.toList())
        // The counter is not reset between collections. The discarding collect is run 2, so the
        // next toList sees 3.
        flow.collect(DiscardingCollector)
        assertEquals(listOf(3), flow.toList())
    }

    @Test
    fun jobUtilsCancelChildrenContextAndCheckActive() {
        val parent = Job()
        val child = Job(parent)
        // Cancelling the children leaves the parent active, so ensureActive passes.
        parent.cancelChildren()
        assertTrue(child.isCancelled)
        parent.ensureActive()
        // A context without a Job cancels nothing and throws nothing; a context holding parent
        // cancels it.
        kotlin.coroutines.EmptyCoroutineContext.cancel()
        (parent + Dispatchers.IO).cancel()
        assertTrue(parent.isCancelled)
        assertThrows(CancellationException::class.java) { parent.ensureActive() }
    }

    private class TestMain : MainCoroutineDispatcher() {
        override val immediate: MainCoroutineDispatcher? get() = null
        /**
         * Runs every block on the calling thread, and offers no immediate variant.
         */
        override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) = block.run()
    }

    @Test
    fun mainDispatcherNamesItselfAndIgnoresParallelismLimits() {
        val main = TestMain()
        assertTrue(main.toString().startsWith("TestMain@"))
        // Any positive limit returns the dispatcher itself, while zero is rejected.
        assertSame(main, main.limitedParallelism(2))
        assertThrows(IllegalArgumentException::class.java) { main.limitedParallelism(0) }
    }

    @Test
    fun sendElementHandsItsElementOverOnceWhenRemovedFromTheList(): Unit = runBlocking {
        val head = ListHead()
        val dropped = mutableListOf<String>()
        suspendCancellableCoroutine<Unit> { cont ->
            val send = SendElementOnUndelivered("x", cont) { dropped += it }
            head.addLast(send)
            assertFalse(head.isTail())
            // The first remove unlinks the element and reports true; the second finds it already
            // gone, and the list is empty again.
            assertTrue(send.remove())
            assertFalse(send.remove())
            assertTrue(head.isTail())
            cont.resume(Unit)
        }
        // The element reached the callback exactly once, after its removal.
        assertEquals(listOf("x"), dropped)
        // The head itself cannot be removed.
        assertThrows(IllegalStateException::class.java) { head.remove() }
    }

    @Test
    fun cancelHandlersDisposeResumeAndClaimOnce() {
        var disposed = 0
        // Invoking with any cause disposes the handle once.
        DisposeOnCancel(object : DisposableHandle { override fun dispose() { disposed++ } }).invoke(RuntimeException())
        assertEquals(1, disposed)
        var resumed = false
        // Invoked with a null cause, it resumes the continuation successfully.
        ResumeOnCancel(Continuation(kotlin.coroutines.EmptyCoroutineContext) { resumed = it.isSuccess }).invoke(null)
        assertTrue(resumed)
        val resume = CancellableResume(Continuation<Unit>(kotlin.coroutines.EmptyCoroutineContext) {}, null, false)
        // With no cause given, a CancellationException is created, and only the first tryResume
        // succeeds.
        assertTrue(resume.cause is CancellationException)
        assertTrue(resume.tryResume())
        assertFalse(resume.tryResume())
    }
}
