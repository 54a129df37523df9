/*
 * Abstract callback taking a nullable cause; subclasses supply onCancelled and invoke.
 */
package unnamed

import kotlinx.coroutines.internal.b

internal abstract class CancelHandler : b(), (Throwable?) -> Unit {
    abstract fun onCancelled(cause: Throwable?)
}
