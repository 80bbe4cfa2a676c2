package app.window

import android.app.Activity
import android.view.View

/** Registers the activity with the backend once its decor view is attached and the window has a token. */
class WindowTokenAttachListener(
    private val backend: WindowBackend,
    private val activity: Activity
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        val token = activity.window.attributes.token ?: return
        backend.registerActivity(token, activity)
        // Registered once; later attaches must not register again.
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Nothing to undo: removal of the last listener unregisters the activity.
    }
}
