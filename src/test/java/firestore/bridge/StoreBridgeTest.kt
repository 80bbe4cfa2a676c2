/*
 * Tests the Firestore bridge tasks: QueryTask filtering, transactional reads through
 * BackgroundTask, an awaited storage load and storage component registration. Every task reports
 * through Reply, which implements both J6 callback interfaces and keeps the last success value or
 * error. store seeds the database named by app with three cafes and one nested cafes document, and
 * tests using the same app name read that same data.
 */
package firestore.bridge

import app.callbacks.CallbackAdapter
import app.callbacks.Transaction
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.storage.StorageRegistrar
import components.DependencyContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.Executor

class StoreBridgeTest {
    class Reply : J6.s_2, J6.t_2 {
        var ok: Any? = null
        var err: Exception? = null
        override fun success(result: Any?) { ok = result }
        override fun a(error: Exception) { err = error }
    }

    private val a = mapOf("city" to "Oslo", "seats" to 10)

    private fun store(app: String) = FirestorePlugin.getFirestore(FirestoreRef(app)).run {
        d("cafes/a").set(a)
        d("cafes/b").set(mapOf("city" to "Oslo", "seats" to 20L))
        d("cafes/c").set(mapOf("city" to "Rome", "seats" to 5))
        d("towns/t/cafes/d").set(mapOf("city" to "Oslo"))
    }

    /**
     * Queries always target database q and the cafes collection; group true widens them to every
     * collection named cafes.
     */
    private fun query(where: List<*>, group: Boolean = false, source: String = "server") = Reply().also {
        QueryTask(QueryOptions(source, "estimate"), FirestoreRef("q"), "cafes", group, QueryFilters(where), it).run()
    }

    private fun paths(where: List<*>, group: Boolean = false) =
        (query(where, group).ok as List<*>).map { (it as Map<*, *>)["path"] }

    @Test fun query() {
        store("q")
        // Results are path/data maps in path order, and numbers keep the boxed type they were
        // stored with (10 as Int, 20L as Long).
        val r = query(listOf(listOf("city", "==", "Oslo")))
        assertEquals(listOf(mapOf("path" to "cafes/a", "data" to a), mapOf("path" to "cafes/b",
            "data" to mapOf("city" to "Oslo", "seats" to 20L))), r.ok)
        // The source is checked first, so a bad source wins over bad filters.
        assertTrue(query(listOf(listOf("city", "~", "Oslo")), source = "disk").err is IllegalArgumentException)
        assertEquals("invalid_query", (query(listOf(listOf("city", "~", "Oslo"))).err as QueryError).code)
        // A filter missing its value is rejected as invalid_query as well.
        assertEquals("invalid_query", (query(listOf(listOf("city", "=="))).err as QueryError).code)
    }

    @Test fun queryRules() {
        store("q")
        // Numbers compare whatever their boxed type; a missing field matches nothing.
        assertEquals(listOf("cafes/a", "cafes/b"), paths(listOf(listOf("seats", ">=", 10.0))))
        assertEquals(listOf("cafes/a", "cafes/c"), paths(listOf(listOf("seats", "<=", 10L)), true))
        // All filters must hold at once, and only cafes/b is both outside Rome and above 10.
        assertEquals(listOf("cafes/b"), paths(listOf(listOf("city", "!=", "Rome"), listOf("seats", ">", 10))))
        // Values of another kind never order but do differ.
        assertEquals(listOf<Any>(), paths(listOf(listOf("seats", "<", "x"))))
        assertEquals(3, paths(listOf(listOf("seats", "!=", "x"))).size)
        assertEquals(listOf("cafes/a", "cafes/b", "towns/t/cafes/d"), paths(listOf(listOf("city", "==", "Oslo")), true))
    }

    @Test fun transactionRead() {
        store("t")
        // Reads need a registered transaction id, so t1 is put straight into the plugin's map.
        val plugin = FirestorePlugin().apply { transactions["t1"] = Transaction() }
        fun read(path: String, id: String) =
            Reply().also { BackgroundTask(plugin, FirestoreRef("t"), path, id, it, 0).run() }
        assertEquals(mapOf("path" to "cafes/a", "data" to a), read("cafes/a", "t1").ok)
        // A missing document still succeeds, with null data.
        assertEquals(mapOf("path" to "cafes/x", "data" to null), read("cafes/x", "t1").ok)
        assertTrue(read("cafes/a", "t9").err!!.message!!.endsWith("No transaction handler exists for ID: t9"))
        // A path naming a collection rather than a document is rejected with
        // IllegalArgumentException.
        assertTrue(read("cafes", "t1").err is IllegalArgumentException)
    }

    @Test fun awaitedLoad() {
        val source = TaskCompletionSource<Any>()
        val target = k5.h_2()
        // The result arrives from another thread after 100 ms, so run must wait on the task before
        // target sees it, and target keeps only "hello" of "hello world".
        Thread { Thread.sleep(100); source.setResult(c5.g_2("hello world")) }.start()
        BackgroundTask(e5.o_2(), source, null, e5.t_2(5), target, 1).run()
        assertEquals("hello", target.loaded)
    }

    @Test fun storageComponent() {
        val executor = Executor { it.run() }
        val container = object : DependencyContainer {
            override fun <T> get(type: Class<T>): T = type.cast(executor)
        }
        // registerComponent pulls its executor from the container, whose get casts the one
        // executor to any requested type.
        val component = CallbackAdapter(StorageRegistrar(), 0).registerComponent(container)
        assertSame(executor, (component as StorageRegistrar.Component).executor)
    }
}
