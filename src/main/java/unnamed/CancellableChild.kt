/*
 * A job that receives a child's cancellation cause and exposes its parent job.
 */
package unnamed

interface CancellableChild : Job {
    fun childCancelled(cause: Throwable): Boolean
    val parent: ParentJob
}
