// Stand-in for the Play app-update service: answers "no update available" unless a test says otherwise,
// and records the update flows that were started.
package com.google.android.play.core.appupdate

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class AppUpdateManager {
    /** Set only by a test's own call. */
    var updateAvailable = false
    val registry = Registry()
    val startedFlows = ArrayList<Int>()

    fun requestUpdateInfo(): Task<AppUpdateInfo> =
        TaskCompletionSource<AppUpdateInfo>().apply { setResult(AppUpdateInfo(updateAvailable)) }.task

    fun startUpdateFlow(info: AppUpdateInfo, updateType: Int, activity: Activity) {
        startedFlows.add(updateType)
    }

    class Registry {
        val listeners = ArrayList<Any?>()

        fun register(listener: Any?) {
            listeners.add(listener)
        }
    }

    companion object {
        const val FLEXIBLE = 0
        const val IMMEDIATE = 1
    }
}

class AppUpdateInfo(val updateAvailable: Boolean)
