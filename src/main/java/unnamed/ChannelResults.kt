/*
 * Holds one ChannelSymbol per channel result, each created once in this object, so every caller
 * shares the same instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.internal.Symbol as ChannelSymbol

internal object ChannelResults {
    val EMPTY = ChannelSymbol("EMPTY")
    val OFFER_SUCCESS = ChannelSymbol("OFFER_SUCCESS")
    val OFFER_FAILED = ChannelSymbol("OFFER_FAILED")
    val POLL_FAILED = ChannelSymbol("POLL_FAILED")
    val ENQUEUE_FAILED = ChannelSymbol("ENQUEUE_FAILED")

    val ON_CLOSE_HANDLER_INVOKED = ChannelSymbol("ON_CLOSE_HANDLER_INVOKED")
}
