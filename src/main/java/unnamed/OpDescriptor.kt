/* Operation that complete applies to an affected object; next names the operation it belongs to. */
package unnamed

abstract class OpDescriptor {
    abstract fun next(): OpDescriptor
    abstract fun complete(affected: Any?): Any?
}
