package mutations

import documents.StoredDocument

/** Sets only the given fields, and only on a document that exists. */
class PatchMutation(key: String, data: Map<String, Any?>) : Mutation(key, data) {
    override fun applyTo(base: StoredDocument) =
        if (base.isFound()) StoredDocument(key, base.version, base.readTime, base.data!! + data!!) else base
}
