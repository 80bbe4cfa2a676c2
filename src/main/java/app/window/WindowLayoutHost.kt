/*
 * Tracks window layout listeners per activity and calls the backend only at the edges: the first
 * listener for an activity registers it, at once if its window token exists or else once the decor
 * view attaches. Later listeners for the same activity get the last known layout replayed, and
 * removing the last listener of an activity unregisters it. All changes happen under one lock held
 * in the companion object, and the backend's layout-change callback is installed once at
 * construction. Without a backend, or for a context that is not an Activity, callers just receive
 * an empty layout info.
 */
package app.window

import android.app.Activity
import android.content.Context
import dispatch.DispatchCallback
import executors.CallbackExecutor
import layoutapi.WindowLayoutRegistry
import layoutinfo.LayoutInfoConsumer
import layoutinfo.WindowLayoutInfo
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Keeps the window layout listeners registered per activity and forwards the first registration
 * and the last removal for each activity to the [WindowBackend].
 */
class WindowLayoutHost(val layoutComponent: WindowBackend?) : WindowLayoutRegistry {

    override fun addWindowLayoutInfoListener(
        context: Context,
        executor: CallbackExecutor,
        callback: LayoutInfoConsumer
    ) {
        // A context that is not an Activity gets an empty layout at once and is never stored.
        val context = context as? Activity
        if (context == null) {
            callback.accept(WindowLayoutInfo(emptyList()))
            return
        }
        lock.withLock {
            if (layoutComponent == null) {
                callback.accept(WindowLayoutInfo(emptyList()))
                return
            }

            // Check whether the activity already has a registered listener.
            val hasListener = listeners.any { it.activity == context }
            val activityWindowLayoutInfoListenerWrapper =
                ActivityListenerWrapper(context, executor, callback)
            listeners.add(activityWindowLayoutInfoListenerWrapper)

            if (hasListener) {
                // The earliest wrapper for the activity supplies the cached info; if it has none
                // yet, the new listener gets nothing until the next change.
                val lastInfo = listeners.firstOrNull {
                    (context == it.activity)
                }?.lastInfo

                lastInfo?.apply {
                    activityWindowLayoutInfoListenerWrapper.lastInfo = this
                    activityWindowLayoutInfoListenerWrapper.callback.accept(this)
                }
            } else {
                val windowToken = context.window?.attributes?.token
                if (windowToken != null) {
                    layoutComponent.registerActivity(windowToken, context)
                } else {
                    // With no token yet, registration waits for the decor view's attach state
                    // listener.
                    val viewAttachListener = WindowTokenAttachListener(layoutComponent, context)
                    context.window.decorView.addOnAttachStateChangeListener(viewAttachListener)
                }
            }
        }
    }

    override fun removeWindowLayoutInfoListener(callback: LayoutInfoConsumer) {
        lock.withLock {
            if (layoutComponent == null) {
                return
            }

            // Get all listeners that the caller is removing
            val callbackWrappers = listeners.filter { it.callback === callback }
            // A callback registered for several activities is removed from all of them in one
            // call.
            listeners.removeAll(callbackWrappers)
            // Only unregister from the WindowBackend if the activity has no more listeners
            callbackWrappers.forEach {
                val activity = it.activity
                val registeredListeners = listeners.filter { it.activity == activity }
                if (registeredListeners.isEmpty()) {
                    layoutComponent.unregisterActivity(activity)
                }
            }
        }
    }

    val listeners = CopyOnWriteArrayList<ActivityListenerWrapper>()

    companion object {
        // The lock lives in the companion object, so every instance shares it rather than having
        // one per host.
        val lock = ReentrantLock()

        @Volatile
        var instance: WindowLayoutHost? = null
    }

    init {
        layoutComponent?.setLayoutChangeCallback(DispatchCallback(this, 27))
    }
}
