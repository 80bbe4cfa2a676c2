package collection

/** Persistent set of document keys in key order; [insert] leaves this set as it was. */
class SortedKeySet(val map: SortedKeyMap<Boolean>) : Iterable<String> {
    fun insert(key: String) = SortedKeySet(map.insert(key, true))

    override fun iterator() = map.map { it.key }.iterator()
}
