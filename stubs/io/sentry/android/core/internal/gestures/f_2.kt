// Stand-in for the error-reporting SDK's gesture listener.
package io.sentry.android.core.internal.gestures

class f_2 {
    // The transaction this gesture opened, if any.
    @Volatile
    var e: Any? = null
}
