package documents

/** A server time in microseconds: a document's update time or the time it was read. */
data class DocumentVersion(val micros: Long) : Comparable<DocumentVersion> {
    override fun compareTo(other: DocumentVersion) = micros.compareTo(other.micros)

    companion object {
        // The version of a document that was never seen.
        val NONE = DocumentVersion(0)
    }
}
