package collection

import java.util.Collections
import java.util.TreeMap

/** Map ordered by document key that is never changed in place: [insert] returns a new map. */
class SortedKeyMap<V>(private val tree: TreeMap<String, V> = TreeMap()) : Iterable<Map.Entry<String, V>> {
    fun size() = tree.size

    fun insert(key: String, value: V) = SortedKeyMap(TreeMap(tree).apply { put(key, value) })

    override fun iterator(): Iterator<Map.Entry<String, V>> =
        Collections.unmodifiableSortedMap(tree).entries.iterator()
}
