/*
 * Extends nc0 with a type property exposing a runtime class.
 */
package unnamed

interface TypeProvider : nc0 {
    val type: Class<*>
}
