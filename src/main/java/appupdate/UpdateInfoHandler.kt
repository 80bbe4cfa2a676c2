package appupdate

import com.coffeeweb.app.MainActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

/** Starts the update that the method call asked for, once the info says one is available. */
class UpdateInfoHandler(val immediate: Boolean, val activity: MainActivity) {
    fun onUpdateInfo(info: AppUpdateInfo) {
        if (!info.updateAvailable) return
        val type = if (immediate) AppUpdateManager.IMMEDIATE else AppUpdateManager.FLEXIBLE
        activity.androidUpdateManager.startUpdateFlow(info, type, activity)
    }
}
