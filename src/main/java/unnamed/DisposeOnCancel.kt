/*
 * On cancellation, disposes job whatever the cause; invoke forwards to onCancelled.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

internal class DisposeOnCancel(private val job: DisposableHandle) : CancelHandler() {
    override fun onCancelled(cause: Throwable?) = job.dispose()
    override fun invoke(cause: Throwable?) = onCancelled(cause)
    override fun toString(): String = "DisposeOnCancel[$job]"
}
