/*
 * Adds layout-info callbacks for a context, to be run on the given executor, and removes them by
 * the callback alone.
 */
package layoutapi

import android.content.Context
import executors.CallbackExecutor
import layoutinfo.LayoutInfoConsumer

interface WindowLayoutRegistry {
    fun addWindowLayoutInfoListener(context: Context, executor: CallbackExecutor, callback: LayoutInfoConsumer)
    fun removeWindowLayoutInfoListener(callback: LayoutInfoConsumer)
}
