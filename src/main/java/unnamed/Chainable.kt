/*
 * Extends ThreadContextElement with a self-copy and a configure step returning a context.
 */
package unnamed

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

interface Chainable<S> : ThreadContextElement<S> {
    fun copy(): Chainable<S>

    fun configure(configuration: CoroutineContext.Element): CoroutineContext
}
