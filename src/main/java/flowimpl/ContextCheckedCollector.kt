package flowimpl

import flow.ValueCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/** Passes values on to [collector] only from the coroutine that collects, and only until released. */
class ContextCheckedCollector(
    collector: ValueCollector<Any?>,
    private val context: CoroutineContext
) : ValueCollector<Any?> {
    private var collector: ValueCollector<Any?>? = collector

    override suspend fun emit(value: Any?) {
        check(coroutineContext == context) { "Emission from another coroutine context is not allowed" }
        (collector ?: error("Emission after the collection ended")).emit(value)
    }

    /** Drops the collector when the block ends, so a leaked reference cannot emit into it. */
    fun releaseIntercepted() {
        collector = null
    }
}
