package app.window

import android.app.Activity
import android.os.IBinder
import dispatch.DispatchCallback

/** The device's window-layout service: tracks activity windows and reports their layout changes. */
interface WindowBackend {
    fun registerActivity(token: IBinder, activity: Activity)
    fun unregisterActivity(activity: Activity)
    fun setLayoutChangeCallback(callback: DispatchCallback)
}
