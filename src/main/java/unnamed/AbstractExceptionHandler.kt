/* Exception handler bound to a parent job; handleException says whether it took the exception. */
@file:Suppress("DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.ParentJob

abstract class AbstractExceptionHandler(val job: ParentJob) {
    abstract fun handleException(e: Throwable): Boolean
}
