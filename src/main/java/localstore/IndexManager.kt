package localstore

import collection.SortedKeyMap
import documents.ReadOffset
import documents.StoredDocument

/** Which collection groups are indexed, how far each is, and the indexed documents by key. */
class IndexManager {
    // Group to the sequence number of its last update; 0 is never, so those come first.
    private val updates = LinkedHashMap<String, Int>()
    private val offsets = HashMap<String, ReadOffset>()
    private var sequence = 0
    val indexed = HashMap<String, StoredDocument>()

    fun addCollectionGroup(group: String) {
        updates.putIfAbsent(group, 0)
    }

    fun nextCollectionGroupToUpdate() = updates.minByOrNull { it.value }?.key

    fun minOffset(group: String) = offsets[group] ?: ReadOffset.NONE

    // A document that no longer exists leaves the index.
    fun updateIndexEntries(documents: SortedKeyMap<StoredDocument>) {
        for ((key, document) in documents) {
            if (document.isFound()) indexed[key] = document else indexed.remove(key)
        }
    }

    fun updateCollectionGroup(group: String, offset: ReadOffset) {
        updates[group] = ++sequence
        offsets[group] = offset
    }
}
