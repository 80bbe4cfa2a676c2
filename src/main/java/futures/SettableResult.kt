package futures

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/** A result set once (complete or completeExceptionally); later sets are ignored. */
class SettableResult : CompletableFuture<Any?>() {

    /** Runs [listener] on [executor] once the result is set, or at once if it already is. */
    fun addListener(listener: Runnable, executor: Executor) {
        whenCompleteAsync({ _, _ -> listener.run() }, executor)
    }
}
