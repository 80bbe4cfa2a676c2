package localstore

import collection.SortedKeyMap
import documents.StoredDocument
import mutations.Overlay
import java.util.TreeMap

/** Local view of documents: the server's copy ([b]) with the pending writes ([d]) on top. */
class LocalDocuments(val b: RemoteDocumentStore, val d: OverlayStore) {
    // Adds the stored overlay of each key that the map lacks.
    fun U(overlays: Map<*, *>, keys: Set<*>) {
        @Suppress("UNCHECKED_CAST")
        val map = overlays as MutableMap<Any?, Any?>
        for (key in keys) {
            if (!map.containsKey(key)) d.getOverlay(key as String)?.let { map[key] = it }
        }
    }

    // Every document with its overlay applied. Existence changes only matter for recomputing
    // stored overlays, which this store keeps as written.
    fun x(documents: Map<String, StoredDocument>, overlays: Map<*, *>, existenceChanged: Set<*>) =
        SortedKeyMap(TreeMap(documents.mapValues { (key, doc) ->
            (overlays[key] as Overlay?)?.mutation?.applyTo(doc) ?: doc
        }))
}
