package assertions

object Assert {
    // Always throws: reaching a caller of this is a bug in the store.
    fun fail(message: String) {
        throw AssertionError("INTERNAL ASSERTION FAILED: $message")
    }
}
