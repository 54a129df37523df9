/*
 * Returns a for fu executors; any other executor is wrapped in jx.
 */
package unnamed

import java.util.concurrent.Executor

public fun Executor.asCoroutineDispatcher(): qo =
    (this as? fu)?.a ?: jx(this)
