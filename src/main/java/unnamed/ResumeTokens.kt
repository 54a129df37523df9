/*
 * Holds the single shared token that ClosedChannel's tryResume methods return.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.internal.Symbol

internal object ResumeTokens {
    @JvmField
    val resumeToken = Symbol("RESUME_TOKEN")
}
