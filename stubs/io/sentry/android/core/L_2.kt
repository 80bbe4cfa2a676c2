// Stand-in for the error-reporting SDK's app-start tracker.
package io.sentry.android.core

import java.util.concurrent.atomic.AtomicLong

class L_2 {
    // Start time (ms) of the first session seen; 0 until then.
    val a = AtomicLong()
}
