package wrappers

/** Runs a Kotlin function where a Runnable is wanted. */
class RunnableAdapter(private val fn: () -> Unit, kind: Int) : Runnable {
    override fun run() = fn()
}
