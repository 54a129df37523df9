/*
 * Extends KDeclarationContainer with a type property exposing a runtime class.
 */
package unnamed

import kotlin.reflect.KDeclarationContainer

interface TypeProvider : KDeclarationContainer {
    val type: Class<*>
}
