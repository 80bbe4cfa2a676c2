package sync

/** A listened query, by its collection path. */
data class QueryKey(val path: String)
