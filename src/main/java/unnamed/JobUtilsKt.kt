/*
 * Job factory plus cancel, cancelChildren and ensureActive extensions over CoroutineContext and Job.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

public fun Job(parent: Job? = null): CompletableJob = JobImpl(parent)

public fun CoroutineContext.cancel(cause: CancellationException? = null) {
    // Does nothing when the context has no Job element.
    this[Job]?.cancel(cause)
}

public fun CoroutineContext.cancelChildren() {
    this[Job]?.children?.forEach { it.cancel() }
}

public fun Job.ensureActive() {
    if (!isActive) throw getCancellationException()
}
