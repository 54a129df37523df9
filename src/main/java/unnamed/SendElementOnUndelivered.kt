/*
 * Send wrapper that also passes its element, along with the continuation's context, to
 * onUndeliveredElement.
 */
package unnamed

class SendElementOnUndelivered<E : Any>(
    pollResult: E,
    cont: mh<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : y81<E>(pollResult, cont) {
    override fun callUndeliveredHandler() {
        onUndeliveredElement.callUndeliveredElement(element, cont.context)
    }

    /**
     * The handler runs only after the base resume succeeds; a failed resume returns false without
     * calling it.
     */
    override fun tryResume(): Boolean {
        if (!super.tryResume())
            return false
        callUndeliveredHandler()
        return true
    }
}
