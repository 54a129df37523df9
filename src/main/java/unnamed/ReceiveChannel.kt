/*
 * Adds no members; only joins two supertypes, one parameterized by E.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

public interface ReceiveChannel<E> : CoroutineScope, kotlinx.coroutines.channels.ReceiveChannel<E>
