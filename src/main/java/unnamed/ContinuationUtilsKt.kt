/*
 * Unchecked cast from Continuation<in T> to Continuation<T>, plus two probe hooks with empty
 * bodies.
 */
package unnamed

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
fun <T> asContinuation(completion: Continuation<in T>): Continuation<T> =
    completion as Continuation<T>

// Probe hook; does nothing.
fun probeCoroutineResumed(frame: Continuation<*>) {
}

// Probe hook; does nothing.
fun probeCoroutineSuspended(frame: Continuation<*>) {
}
