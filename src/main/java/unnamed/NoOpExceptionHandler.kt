/*
 * Exception handler tied to a ParentJob that handles no Throwable and always returns false.
 */
@file:Suppress("DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.ParentJob

class NoOpExceptionHandler(job: ParentJob) : AbstractExceptionHandler(job) {
  override fun handleException(e: Throwable) = false
}
