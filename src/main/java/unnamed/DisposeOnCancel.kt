/*
 * On cancellation, disposes handle whatever the cause; invoke forwards to onCancelled.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

internal class DisposeOnCancel(private val handle: DisposableHandle) : CancelHandler() {
    override fun onCancelled(cause: Throwable?) = handle.dispose()
    override fun invoke(cause: Throwable?) = onCancelled(cause)
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
