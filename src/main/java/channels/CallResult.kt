package channels

/** The answer to one method call. */
interface CallResult {
    fun success(result: Any?)
    fun error(code: String, message: String?, details: Any?)
}
