/*
 * Extends eh1 with a self-copy and a configure step returning oo.
 */
package unnamed

interface Chainable<S> : eh1<S> {
    fun copy(): Chainable<S>

    fun configure(configuration: oo.b): oo
}
