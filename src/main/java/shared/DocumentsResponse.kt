package shared

/** The server's answer to a batch read: its read time and one entry per asked document. */
class DocumentsResponse(private val readTime: String, private val documents: List<Entry>) {
    /** [name] is the full resource name; [fields] and [updateTime] are null for a missing document. */
    class Entry(val name: String, val fields: Map<String, Any?>?, val updateTime: String?)

    fun readTime() = readTime

    fun documentCount() = documents.size

    fun documentAt(i: Int) = documents[i]
}
