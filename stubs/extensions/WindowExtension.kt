// Stand-in for the device's window-layout extension: it tracks the registered activity windows and
// layout listeners, and the device side can push a layout change or value to them.
package extensions

import android.app.Activity
import android.os.IBinder
import app.window.WindowBackend
import dispatch.DispatchCallback
import layoutinfo.WindowLayoutInfo
import java.util.function.Consumer

class WindowExtension : WindowBackend {
    val activities = LinkedHashMap<Activity, IBinder>()
    val consumers = LinkedHashMap<Consumer<Any>, Activity>()
    private var callback: DispatchCallback? = null

    override fun registerActivity(token: IBinder, activity: Activity) {
        activities[activity] = token
    }

    override fun unregisterActivity(activity: Activity) {
        activities.remove(activity)
    }

    override fun setLayoutChangeCallback(callback: DispatchCallback) {
        this.callback = callback
    }

    /** The device reports a new layout for a registered window. */
    fun changeLayout(activity: Activity, info: WindowLayoutInfo) {
        if (activity in activities) callback?.onLayoutChanged(activity, info)
    }

    fun addWindowLayoutInfoListener(activity: Activity, consumer: Consumer<Any>) {
        consumers[consumer] = activity
    }

    fun removeWindowLayoutInfoListener(consumer: Consumer<Any>) {
        consumers.remove(consumer)
    }

    /** The device reports a layout value to the listeners of [activity]. */
    fun feed(activity: Activity, value: Any) {
        for ((consumer, owner) in consumers) if (owner == activity) consumer.accept(value)
    }
}
