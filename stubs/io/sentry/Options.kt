// Stand-in for the error-reporting SDK's options.
package io.sentry

import android.os.Looper
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

class Options(val logger: ILogger) {
    val scopeObservers = CopyOnWriteArrayList<ScopeObserver>()
    val mainThreadChecker = MainThreadChecker
    val serializer = Serializer()
    var maxBreadcrumbs = 100
    // Null means nothing is cached on disk.
    var cacheDirPath: String? = null
}

/** Told of each new span context set on a scope. */
fun interface ScopeObserver {
    fun l(spanContext: L1_2, scope: J0_2)
}

object MainThreadChecker {
    // Without a main looper (plain JVM) no thread is the main one.
    fun a() = Looper.getMainLooper()?.isCurrentThread == true
}

/** A session; [a] is when it started. */
class Session(val a: Date?)
