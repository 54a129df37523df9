/*
 * A job that receives a child's cancellation cause and exposes its parent job.
 */
@file:Suppress("DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.ParentJob

interface CancellableChild : Job {
    fun childCancelled(cause: Throwable): Boolean
    val parent: ParentJob
}
