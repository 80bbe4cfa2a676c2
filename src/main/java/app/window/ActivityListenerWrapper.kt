package app.window

import android.app.Activity
import executors.CallbackExecutor
import layoutinfo.LayoutInfoConsumer
import layoutinfo.WindowLayoutInfo

/** One listener of one activity; it keeps the last info so a later listener can be given it. */
class ActivityListenerWrapper(
    val activity: Activity,
    private val executor: CallbackExecutor,
    val callback: LayoutInfoConsumer
) {
    var lastInfo: WindowLayoutInfo? = null

    fun accept(info: WindowLayoutInfo) {
        lastInfo = info
        executor.execute { callback.accept(info) }
    }
}
