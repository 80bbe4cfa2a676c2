package localstore

import collection.SortedKeyMap
import documents.StoredDocument
import mutations.Overlay
import java.util.TreeMap

/** Local view of documents: the server's copy ([remoteDocuments]) with the pending writes ([overlayStore]) on top. */
class LocalDocuments(val remoteDocuments: RemoteDocumentStore, val overlayStore: OverlayStore) {
    // Adds the stored overlay of each key that the map lacks.
    fun populateOverlays(overlays: Map<*, *>, keys: Set<*>) {
        @Suppress("UNCHECKED_CAST")
        val map = overlays as MutableMap<Any?, Any?>
        for (key in keys) {
            if (!map.containsKey(key)) overlayStore.getOverlay(key as String)?.let { map[key] = it }
        }
    }

    // Every document with its overlay applied. Existence changes only matter for recomputing
    // stored overlays, which this store keeps as written.
    fun applyOverlays(documents: Map<String, StoredDocument>, overlays: Map<*, *>, existenceChanged: Set<*>) =
        SortedKeyMap(TreeMap(documents.mapValues { (key, doc) ->
            (overlays[key] as Overlay?)?.mutation?.applyTo(doc) ?: doc
        }))
}
