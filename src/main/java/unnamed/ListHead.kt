/*
 * Sentinel list node: isRemoved is false, remove always throws through rejectRemoval, and isTail
 * checks whether next is this same node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Head node of a linked list; it can never be removed.
 */
open class ListHead : LockFreeLinkedListNode() {
    override val isRemoved: Boolean get() = false
    override fun remove(): Boolean = rejectRemoval()

    fun rejectRemoval(): Nothing = error("head cannot be removed")

    fun isTail(): Boolean = next === this
}
