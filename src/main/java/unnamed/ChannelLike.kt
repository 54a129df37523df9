/*
 * Joins SendChannel and ReceiveChannel into one type without adding members.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

interface ChannelLike<E> : SendChannel<E>, ReceiveChannel<E>
