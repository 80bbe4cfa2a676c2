package localstore

import collection.SortedKeyMap
import documents.StoredDocument

/** The documents of a backfill step and the largest batch id of the overlays applied. */
class DocumentsResult(val batchId: Int, val documents: SortedKeyMap<StoredDocument>) {
    companion object {
        fun of(batchId: Int, documents: SortedKeyMap<StoredDocument>) = DocumentsResult(batchId, documents)
    }
}
