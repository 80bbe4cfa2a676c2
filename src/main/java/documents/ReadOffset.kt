package documents

/** Position in a collection group's documents: read time, then key, then largest batch id. */
class ReadOffset(val readTime: DocumentVersion, val documentKey: String, val largestBatchId: Int) :
    Comparable<ReadOffset> {
    override fun compareTo(other: ReadOffset) = compareValuesBy(
        this, other, { it.readTime }, { it.documentKey }, { it.largestBatchId }
    )

    override fun toString() = "ReadOffset($readTime, $documentKey, $largestBatchId)"

    companion object {
        // Before every document: where a group that was never indexed starts.
        val NONE = ReadOffset(DocumentVersion.NONE, "", -1)

        // -1: a document's own offset covers no mutation batch.
        fun fromDocument(document: StoredDocument) = ReadOffset(document.readTime, document.key, -1)
    }
}
