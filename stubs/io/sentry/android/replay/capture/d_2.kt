// Stand-in for the error-reporting SDK's base replay capture strategy.
package io.sentry.android.replay.capture

import io.sentry.Options
import io.sentry.protocol.t_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

abstract class d_2(
    val a_3: Options,
    private val executor: ExecutorService,
    onScreenChange: (String?, String?) -> Unit
) {
    private val replayId = t_2()

    // The current screen; a change is handed to onScreenChange.
    val l = ScreenDelegate(this, onScreenChange)

    fun i() = replayId

    companion object {
        fun g(owner: d_2) = owner.executor
    }
}

/** Keeps the last screen [a] of strategy [b], and [c] to persist a change (old, new). */
class ScreenDelegate(val b: d_2, val c: (String?, String?) -> Unit) {
    val a = AtomicReference<String?>()
}
