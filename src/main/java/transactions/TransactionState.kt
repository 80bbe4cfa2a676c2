package transactions

import documents.DocumentVersion

/** A transaction's reads: the version each document had when first read, by key. */
class TransactionState {
    val readVersions = HashMap<String, DocumentVersion>()
}
