/*
 * Adapts an UpdateInfoHandler to a Play Services success listener, passing each successful
 * AppUpdateInfo straight to it.
 */
package listeners

import appupdate.UpdateInfoHandler
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

class SuccessListenerAdapter(val handler: UpdateInfoHandler, val kind: Int) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(result: AppUpdateInfo) = handler.onUpdateInfo(result)
}
