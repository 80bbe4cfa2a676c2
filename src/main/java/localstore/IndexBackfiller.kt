package localstore

/** Indexes the local store's documents, at most [maxDocumentsToProcess] of them per run. */
class IndexBackfiller(val localStore: LocalStore, val maxDocumentsToProcess: Int) {
    val localStoreRef = LocalStoreRef(localStore)
}

class LocalStoreRef(val store: LocalStore)
