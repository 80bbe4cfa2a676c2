package localstore

import mutations.Overlay

/** The pending local write of each document, by key. */
class OverlayStore {
    private val overlays = HashMap<String, Overlay>()

    fun save(overlay: Overlay) {
        overlays[overlay.mutation.key] = overlay
    }

    fun getOverlay(key: String) = overlays[key]

    // The group's overlays from batches after sinceBatchId, oldest batch first, at most count.
    fun getOverlays(sinceBatchId: Int, count: Int, collectionGroup: String): MutableMap<String, Overlay> =
        overlays.values
            .filter { it.largestBatchId > sinceBatchId && collectionGroupOf(it.mutation.key) == collectionGroup }
            .sortedWith(compareBy({ it.largestBatchId }, { it.mutation.key })).take(count)
            .associateTo(LinkedHashMap()) { it.mutation.key to it }
}
