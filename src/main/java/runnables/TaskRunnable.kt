package runnables

import channel.ResultCallback
import errors.NoMatchException
import futures.SettableResult
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

/**
 * Kind 4 (result, callable): runs the callable and sets its value or its exception.
 * Kind 3 (callback or null, result): hands the finished result to the callback.
 */
class TaskRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val result = first as SettableResult
                try {
                    result.complete((second as Callable<*>).call())
                } catch (e: Throwable) {
                    result.completeExceptionally(e)
                }
            }
            3 -> {
                val callback = first as ResultCallback? ?: return
                try {
                    callback.onSuccess((second as SettableResult).get())
                } catch (e: ExecutionException) {
                    callback.onError(e.cause ?: e)
                }
            }
            else -> throw NoMatchException(kind)
        }
    }
}
