/*
 * Job factory plus cancel, cancelChildren and ensureActive extensions over oo and ob0.
 */
package unnamed

import java.util.concurrent.CancellationException

public fun Job(parent: ob0? = null): fm = rb0(parent)

public fun oo.cancel(cause: CancellationException? = null) {
    // Does nothing when the context has no element under ob0.d0.
    this[ob0.d0]?.a(cause)
}

public fun oo.cancelChildren() {
    this[ob0.d0]?.let { sb0.g(it) }
}

public fun ob0.ensureActive() {
    if (!isActive) throw d()
}
