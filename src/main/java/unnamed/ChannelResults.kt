/*
 * Holds one Symbol per channel result, each created once in this object, so every caller
 * shares the same instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.internal.Symbol

internal object ChannelResults {
    val EMPTY = Symbol("EMPTY")
    val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")
    val OFFER_FAILED = Symbol("OFFER_FAILED")
    val POLL_FAILED = Symbol("POLL_FAILED")
    val ENQUEUE_FAILED = Symbol("ENQUEUE_FAILED")

    val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")
}
