/*
 * Copies a map's entries into a list of key-value pairs in iteration order, returning emptyList or
 * listOf for maps with zero or one entry.
 */
package unnamed

fun <K, V> Map<out K, V>.toPairList(): List<Pair<K, V>> {
    if (size == 0) return emptyList()
    val iterator = entries.iterator()
    if (!iterator.hasNext()) return emptyList()
    val first = iterator.next()
    if (!iterator.hasNext()) return listOf(first.key to first.value)
    // The list is presized to the map's size, so adding the pairs never regrows it.
    val result = ArrayList<Pair<K, V>>(size)
    result.add(first.key to first.value)
    do {
        val entry = iterator.next()
        result.add(entry.key to entry.value)
    } while (iterator.hasNext())
    return result
}
