package app.callbacks

import documents.StoredDocument

/** A snapshot of one document; [document] is null when it does not exist. */
class DocumentResult(
    val firestore: Any,
    val key: String,
    val document: StoredDocument?,
    val fromCache: Boolean,
    val hasPendingWrites: Boolean
)
