package dispatch

import android.app.Activity
import app.window.WindowLayoutHost
import layoutinfo.WindowLayoutInfo

/** The backend's layout-change callback; kind 27 is its only role. */
class DispatchCallback(private val host: WindowLayoutHost, val kind: Int) {

    /** Hands the activity's new layout info to every listener the host keeps for that activity. */
    fun onLayoutChanged(activity: Activity, info: WindowLayoutInfo) {
        for (wrapper in host.listeners) {
            if (wrapper.activity == activity) wrapper.accept(info)
        }
    }
}
