/*
 * Lazily builds a D through the resolved class's no-arg constructor on first access.
 */
package unnamed

open class ReflectiveFactory<D : Creatable> {
    private val instanceProvider: Lazy<D> = lazy {
        TypeResolver.resolveClass(this).getDeclaredConstructor().newInstance() as D
    }
}
