/*
 * Yields Long values from first to finalElement by step, counting down when step is not positive.
 */
package unnamed

import java.util.NoSuchElementException

internal class LongRangeIterator(
    first: Long,
    private val finalElement: Long,
    private val step: Long
) : LongIterator() {
    private var hasNext: Boolean = if (step > 0) first <= finalElement else first >= finalElement
    private var next: Long = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Ends only on equality, e.g. first 1, finalElement 5, step 2 yields 1, 3, 5.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
