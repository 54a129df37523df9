/*
 * Lazily maps the wrapped sequence: each iterator() call opens a new source iterator, and
 * transformer runs once per next() call.
 */
package unnamed

internal class TransformingSequence<T, R>
constructor(private val sequence: Sequence<T>,
            private val transformer: (T) -> R) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
