package mutations

import documents.StoredDocument

/** A local write to one document: [data] replaces the document (a set), or null deletes it. */
open class Mutation(val key: String, val data: Map<String, Any?>?) {
    // The result keeps the base's versions: a local write is not yet on the server.
    open fun applyTo(base: StoredDocument) = StoredDocument(key, base.version, base.readTime, data)
}
