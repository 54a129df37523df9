/*
 * Resumes the wrapped continuation with Unit whenever invoked, whatever cause is passed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.JobNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeOnCancel(private val continuation: Continuation<Unit>) : JobNode() {
    override fun invoke(cause: Throwable?) = continuation.resume(Unit)
}
