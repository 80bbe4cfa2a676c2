/*
 * Forwards warnings, with their throwable, and errors to Android's Log under a tag.
 */
package app.bridge

import android.util.Log

object AnalyticsLog {
    fun warn(tag: String, msg: String, t: Throwable) {
        Log.w(tag, msg, t)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
