package channel

/** Told how a background call ended; the caller hands it in. */
interface ResultCallback {
    fun onSuccess(result: Any?)
    fun onError(error: Throwable)
}
