package executors

/** Where a listener wants its layout callbacks run; the caller hands it in. */
fun interface CallbackExecutor {
    fun execute(command: Runnable)
}
