package localstore

/** In memory: the documents read from the server, the pending local writes and the index. */
class LocalStore {
    val persistence = Persistence()
    val localDocuments = LocalDocuments(RemoteDocumentStore(), OverlayStore())
}

class Persistence {
    val indexManager = IndexManager()
}
