/*
 * Exception handler tied to a ParentJob that handles no Throwable and always returns false.
 */
package unnamed

class NoOpExceptionHandler(job: ParentJob) : AbstractExceptionHandler(job) {
  override fun handleException(e: Throwable) = false
}
