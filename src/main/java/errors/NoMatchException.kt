package errors

/** No branch matched the value or kind [index]. */
class NoMatchException(index: Int) : IllegalStateException("No branch matched: $index")
