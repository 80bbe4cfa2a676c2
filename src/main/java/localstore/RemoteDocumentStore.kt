package localstore

import documents.ReadOffset
import documents.StoredDocument

/** The documents last read from the server, by key. */
class RemoteDocumentStore {
    private val documents = HashMap<String, StoredDocument>()

    fun add(document: StoredDocument) {
        documents[document.key] = document
    }

    fun get(key: String) = documents[key] ?: StoredDocument.invalid(key)

    // The group's documents past the offset, in offset order, at most limit of them.
    fun getAll(group: String, offset: ReadOffset, limit: Int): MutableMap<String, StoredDocument> =
        documents.values.map { ReadOffset.fromDocument(it) to it }
            .filter { collectionGroupOf(it.second.key) == group && it.first > offset }
            .sortedBy { it.first }.take(limit)
            .associateTo(LinkedHashMap()) { it.second.key to it.second }
}

// "rooms/a/messages/b" is in group "messages".
internal fun collectionGroupOf(key: String) = key.substringBeforeLast('/').substringAfterLast('/')
