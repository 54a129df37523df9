/*
 * Abstract callback taking a nullable cause; subclasses supply onCancelled and invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class CancelHandler : LockFreeLinkedListNode(), (Throwable?) -> Unit {
    abstract fun onCancelled(cause: Throwable?)
}
