/*
 * Lock-free, one-time decision node. decide stores the first proposed result with compare-and-set
 * and then returns that stored value to every caller. complete computes a proposal only while the
 * result is still undecided, and then passes the affected object and the agreed result to
 * completeWith.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.coroutines.internal.NO_DECISION
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class Consensus<T> : OpDescriptor() {
    @Volatile
    private var _consensus: Any? = NO_DECISION

    override fun next(): Consensus<*> = this

    @Suppress("UNCHECKED_CAST")
    final override fun complete(affected: Any?): Any? {
        // If the result is already decided, compute is skipped and the stored result is reused.
        var result = this._consensus
        if (result === NO_DECISION) {
            result = decide(compute(affected as T))
        }
        completeWith(affected as T, result)
        return result
    }

    abstract fun compute(affected: T): Any?
    abstract fun completeWith(affected: T, result: Any?)
    fun decide(result: Any?): Any? {
        // check need without CAS first
        val current = _consensus
        if (current !== NO_DECISION) return current
        // When the CAS fails, the winner's stored value is returned, so racing callers all get the
        // same result.
        return if (consensusUpdater.compareAndSet(this, NO_DECISION, result)) result else _consensus
    }

    open fun getDelay(): Long {
        return 0L
    }

    private companion object {
        private val consensusUpdater =
            AtomicReferenceFieldUpdater.newUpdater(Consensus::class.java, Any::class.java, "_consensus")
    }
}
