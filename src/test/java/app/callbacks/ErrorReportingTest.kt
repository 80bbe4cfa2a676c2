/*
 * Robolectric tests that drive scope observers, replay and session callbacks, a file-backed
 * breadcrumb cache and view-hierarchy capture through CallbackAdapter and BackgroundTask. Every
 * message logged through options is appended to logs as "LEVEL message", so tests assert on
 * exactly what was reported. Options and logs are instance fields, so each test starts from fresh
 * ones and may change the cache dir, breadcrumb limit or observers freely.
 */
package app.callbacks

import android.os.Looper
import android.view.View
import android.widget.*
import firestore.bridge.BackgroundTask
import io.sentry.*
import io.sentry.android.core.L_2
import io.sentry.android.core.internal.gestures.f_2
import io.sentry.android.replay.capture.g_2
import io.sentry.android.replay.capture.p_2
import io.sentry.cache.tape.b_2
import io.sentry.cache.tape.c_2
import io.sentry.protocol.F_2
import io.sentry.protocol.G_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.*
import java.util.concurrent.atomic.*
import kotlin.concurrent.thread
import kotlin.io.path.createTempDirectory

@RunWith(RobolectricTestRunner::class)
class ErrorReportingTest {
    val logs = mutableListOf<String>()
    /**
     * Both logger overloads feed logs without formatting the args, so assertions compare the raw
     * message text.
     */
    val options = Options(object : ILogger {
        override fun l(level: i1_2, message: String, t: Throwable?) { logs += "$level $message" }
        override fun i(level: i1_2, message: String, vararg args: Any?) = l(level, message, null)
    })

    @Test
    fun traceReset() {
        val scope = J0_2(options)
        val seen = mutableListOf<L1_2>()
        // Two observers are registered so the test can check that each one receives the reset.
        repeat(2) { options.scopeObservers += ScopeObserver { c, _ -> seen += c } }
        // Each observer should receive a context carrying the scope's current trace and span ids
        // together with the value "auto".
        CallbackAdapter(scope, 0).b(scope.q)
        assertEquals(List(2) { listOf(scope.q.traceId, scope.q.spanId, "auto") }, seen.map { listOf(it.traceId, it.spanId, it.i) })
    }

    @Test
    fun scopeObservers() {
        val tx = Any()
        val scope = J0_2(options).apply { c = "a.Home"; a = tx }
        val copy = AtomicReference<J0_2>()
        val start = L_2()
        val flag = AtomicBoolean()
        val gesture = f_2()
        // run feeds the same scope to four adapters, each target paired with its own number. On
        // the first pass, with no session on the scope, the start value stays 0, the flag stays
        // false and scope.a is still tx.
        val run = { mapOf(copy to 7, start to 8, flag to 9, gesture to 10).forEach { CallbackAdapter(it.key, it.value).f(scope) } }
        run()
        assertEquals(listOf(0L, false, tx), listOf(start.a.get(), flag.get(), scope.a))
        // With a session started at 5 and the gesture holding tx, the run records 5 and sets the
        // flag. A later session at 9 leaves that 5 in place, scope.a ends null, and the copied
        // scope keeps c.
        scope.k = Session(Date(5))
        gesture.e = tx
        run()
        scope.k = Session(Date(9))
        run()
        assertEquals(listOf(5L, true, null, "a.Home"), listOf(start.a.get(), flag.get(), scope.a, copy.get().c))

        // The buffer and the session share one single-thread executor, so shutting it down later
        // exercises the submission-failure path.
        val exec = Executors.newSingleThreadExecutor()
        val buffer = g_2(options, exec) { _, _ -> }
        CallbackAdapter(buffer, 11).f(scope)
        // The replay id placed on the scope is the same object the buffer returns from i().
        assertSame(buffer.i(), scope.replayId)
        val seen = ConcurrentLinkedQueue<String>()
        // The callback records the calling thread's looper and the old>new pair, and its check
        // throws when new is X, so that failure reaches the log.
        val session = p_2(options, exec) { old, new -> seen += "${Looper.myLooper()} $old>$new"; check(new != "X") }
        val report = { s: String -> scope.c = s; CallbackAdapter(session, 12).f(scope) }
        // Main thread: via the executor; other threads: inline.
        listOf("a.Home", "a.Home", "Cart").forEach(report)
        // The repeated a.Home produces one transition only; the executor is drained before
        // shutdown so the next main-thread report cannot be submitted.
        exec.shutdown()
        exec.awaitTermination(5, TimeUnit.SECONDS)
        // On the main thread with the executor shut down, the submission error is logged and the
        // callback does not run, yet Y is still remembered as the old value for the next report.
        report("Y")
        // Off the main thread the report runs inline; the check on X throws and is logged as a
        // failed execution.
        thread { report("a.X") }.join()
        // Every entry shows a null looper, because the callbacks ran on the executor or a plain
        // thread, and screen names keep only the part after the last dot.
        assertEquals(listOf("null null>Home", "null Home>Cart", "null Y>X"), seen.toList())
        assertEquals(listOf("ERROR Failed to submit task CaptureStrategy.runInBackground to executor",
            "ERROR Failed to execute task CaptureStrategy.runInBackground"), logs)
    }

    @Test
    fun breadcrumbCache() {
        // With 13 the adapter returns options.serializer itself.
        assertSame(options.serializer, CallbackAdapter(io.sentry.cache.b_2(options), 13).h())
        val cache = CallbackAdapter(io.sentry.cache.f_2(options), 0)
        // Without a cache dir the cache hands back a b_2 and logs the reason at INFO.
        assertEquals(listOf(true, "INFO Cache dir is not set, cannot store in scope cache"), listOf(cache.h() is b_2, logs.last()))
        val dir = createTempDirectory().toFile()
        options.cacheDirPath = dir.path
        // A limit of 2 means only the newest two of the three breadcrumbs added below survive.
        options.maxBreadcrumbs = 2
        listOf(mapOf("m" to "a"), "b", mapOf("m" to "c")).forEach((cache.h() as c_2)::add)
        // A new queue reads the last two from the file.
        assertEquals(listOf("b", mapOf("m" to "c")), (cache.h() as c_2).asList())
        val file = dir.resolve(".scope-cache/breadcrumbs.json")
        // Unreadable file content yields an empty queue rather than an error.
        file.writeText("garbage")
        assertEquals(listOf<Any>(), (cache.h() as c_2).asList())
        // Replacing the file with a directory makes queue creation fail, which is logged at ERROR
        // and falls back to b_2 again.
        file.delete()
        file.resolve("x").mkdirs()
        assertEquals(listOf(true, "ERROR Failed to create breadcrumbs queue"), listOf(cache.h() is b_2, logs.last()))
    }

    @Test
    fun viewHierarchy() {
        val ctx = RuntimeEnvironment.getApplication()
        val root = FrameLayout(ctx).apply {
            addView(LinearLayout(ctx).apply { addView(TextView(ctx)) })
            addView(View(ctx))
            layout(0, 0, 300, 200)
        }
        val ref = AtomicReference<F_2>()
        val latch = CountDownLatch(1)
        // run fills ref with the captured hierarchy and counts the latch down to 0.
        BackgroundTask(ref, root, listOf<Any>(), latch, null, 2).run()
        // s renders each node as its simple type name, its size and, recursively, its children;
        // only the root was laid out, so every child reports 0x0.
        fun s(n: G_2): String = "${n.type.substringAfterLast('.')} ${n.width}x${n.height}${n.children?.map(::s) ?: ""}"
        assertEquals(listOf(0L, listOf("FrameLayout 300x200[LinearLayout 0x0[TextView 0x0], View 0x0]")),
            listOf(latch.count, ref.get().windows.map(::s)))
    }
}
