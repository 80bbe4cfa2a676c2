package serialization

import documents.DocumentVersion
import documents.StoredDocument
import shared.DocumentsResponse
import java.time.Instant

/** Turns the server's wire values into local ones. */
object ProtoDecoder {
    // Times come as RFC 3339 text.
    fun decodeVersion(time: String) =
        Instant.parse(time).let { DocumentVersion(it.epochSecond * 1_000_000 + it.nano / 1000) }

    // A missing document's version is the read time: it was known missing then.
    fun decodeDocument(entry: DocumentsResponse.Entry, readTime: DocumentVersion): StoredDocument {
        val key = entry.name.substringAfter("/documents/")
        val fields = entry.fields ?: return StoredDocument(key, readTime, readTime, null)
        return StoredDocument(key, decodeVersion(entry.updateTime!!), readTime, fields)
    }
}
