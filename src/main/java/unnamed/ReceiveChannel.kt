/*
 * Adds no members; only joins two supertypes, one parameterized by E.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel as x81

public interface ReceiveChannel<E> : CoroutineScope, x81<E>
