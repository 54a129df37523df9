/*
 * Base type whose getSource returns null unless a subclass overrides it.
 */
package unnamed

abstract class ItemProvider {
    open fun getSource(): ItemSource? {
        return null
    }
}
