/*
 * Wraps executor submission so that errors go to the options' logger at level i1_2.ERROR instead
 * of reaching the caller.
 */
package background

import io.sentry.Options
import io.sentry.i1_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

object BackgroundExecutor {
    /** Runs [task] on [executor]; a rejection or a failing task is logged, never thrown. */
    fun submitSafely(executor: ExecutorService, options: Options, taskName: String, task: Runnable): Future<*>? =
        try {
            // The inner catch runs on the executor's thread, so a failing task still leaves its
            // Future completed normally with a null result.
            executor.submit(Runnable {
                try {
                    task.run()
                } catch (e: Throwable) {
                    options.logger.l(i1_2.ERROR, "Failed to execute task $taskName", e)
                }
            })
        } catch (e: Throwable) {
            options.logger.l(i1_2.ERROR, "Failed to submit task $taskName to executor", e)
            // Null tells the caller that nothing was queued, for example after the executor was
            // shut down.
            null
        }
}
