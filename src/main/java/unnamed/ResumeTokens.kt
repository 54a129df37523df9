/*
 * Holds the single shared token that ClosedChannel's tryResume methods return.
 */
package unnamed

object ResumeTokens {
    @JvmField
    val resumeToken = NamedSymbol("RESUME_TOKEN")
}
