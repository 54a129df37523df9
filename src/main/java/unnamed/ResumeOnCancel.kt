/*
 * Resumes the wrapped continuation with Unit whenever invoked, whatever cause is passed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeOnCancel(private val continuation: Continuation<Unit>) : vb0() {
    override fun invoke(cause: Throwable?) = continuation.resume(Unit)
}
