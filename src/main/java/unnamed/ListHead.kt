/*
 * Sentinel list node: t() returns false, u() always throws through rejectRemoval, and isTail
 * checks whether o() returns this same node.
 */
package unnamed

/**
 * Head node of a linked list; it can never be removed.
 */
open class ListHead : kotlinx.coroutines.internal.b() {
    override fun t(): Boolean = false
    override fun u(): Boolean = rejectRemoval()

    fun rejectRemoval(): Nothing = error("head cannot be removed")

    fun isTail(): Boolean = o() === this
}
