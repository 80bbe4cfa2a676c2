package documents

/**
 * A document by path key. [data] is null when it is missing; an invalid one stands for a
 * document that was never read.
 */
class StoredDocument(
    val key: String,
    val version: DocumentVersion,
    val readTime: DocumentVersion,
    val data: Map<String, Any?>?,
    private val valid: Boolean = true
) {
    fun isFound() = data != null

    fun isMissing() = valid && data == null

    override fun toString() = "StoredDocument($key, $version, $data)"

    companion object {
        fun invalid(key: String) = StoredDocument(key, DocumentVersion.NONE, DocumentVersion.NONE, null, false)
    }
}
