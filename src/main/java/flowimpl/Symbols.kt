package flowimpl

object Symbols {
    /** Stored in place of null, so a stored null is an object a compare-and-set can match. */
    val NULL = Any()
}
