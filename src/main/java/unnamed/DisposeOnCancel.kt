/*
 * On cancellation, disposes job whatever the cause; invoke forwards to a.
 */
package unnamed

internal class DisposeOnCancel(private val job: ju) : jh() {
    override fun a(cause: Throwable?) = job.dispose()
    override fun invoke(cause: Throwable?) = a(cause)
    override fun toString(): String = "DisposeOnCancel[$job]"
}
