/*
 * Hears how a load ends; on an error it picks the RetryAction, given the error count so far.
 */
package loading

import java.io.IOException
import retry.RetryAction

interface LoadCallback {
    fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long)
    fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)
    fun onLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, iOException: IOException, errorCount: Int): RetryAction
}
