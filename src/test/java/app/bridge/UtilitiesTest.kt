/*
 * Exercises several MixedHolder behaviours, each picked by what the constructor is given: a state
 * cell, a suspend block replayed as a stream, a configurable JSON writer, reflective construction
 * and a dependency provider. It also checks that CallbackAdapter passes records through unchanged.
 * Each test builds its own holders, so no state is shared between tests.
 */
package app.bridge

import app.callbacks.CallbackAdapter
import com.google.gson.reflect.TypeToken
import config.AppConfig
import errors.NoMatchException
import flow.ValueCollector
import jsonio.WriterConfig
import org.junit.Assert.*
import org.junit.Test
import records.RecordItem
import serialization.SerializationException
import store.*
import wiring.*
import java.util.EnumSet
import kotlin.coroutines.*
import kotlin.jvm.functions.Function2

class UtilitiesTest {
    @Test
    fun stateCell() {
        val h = MixedHolder(15)
        val d = DataState(3)
        // After this sequence the cell must still hold the very instance d: neither the later
        // equal DataState(3) nor DataState(2) replaces it.
        listOf(ReadErrorState(Exception()), d, DataState(3), DataState(2)).forEach(h::updateState)
        assertSame(d, h.getState())
        val f = FinalState(4)
        // A FinalState stays in place even when a data state arrives after it.
        listOf(f, DataState(9)).forEach(h::updateState)
        assertSame(f, h.getState())
        // A cell holding a StoreState rejects a later data state with NoMatchException.
        val g = MixedHolder(15).apply { updateState(StoreState(1)) }
        assertThrows(NoMatchException::class.java) { g.updateState(d) }
    }

    /**
     * The block starts with no dispatcher, so it runs inline and r is set before returning; a
     * block that stays suspended would leave r null and fail the !!.
     */
    fun run(c: CoroutineContext, b: suspend () -> Unit): Throwable? {
        var r: Result<Unit>? = null
        b.startCoroutine(Continuation(c) { r = it })
        return r!!.exceptionOrNull()
    }

    @Test
    fun blockStream() {
        val got = mutableListOf<Any?>()
        var other: Throwable? = null
        // Emitting from a separately started coroutine is expected to fail with
        // IllegalStateException, which is captured in other rather than thrown.
        val block: suspend ValueCollector<Any?>.() -> Unit = {
            emit(1); emit(null); emit(3)
            other = run(EmptyCoroutineContext) { emit(4) }
        }
        // A context element with a fresh key makes the outer coroutine's context differ from the
        // EmptyCoroutineContext of the nested emit.
        val ctx = object : AbstractCoroutineContextElement(object : CoroutineContext.Key<Nothing> {}) {}
        val sink = object : ValueCollector<Any?> { override suspend fun emit(value: Any?) { got += value } }
        // The suspend extension lambda is passed as a raw Function2 (receiver plus continuation),
        // the form such lambdas take on the JVM.
        assertNull(run(ctx) { MixedHolder(block as Function2<*, *, *>).collect(sink) })
        assertEquals(listOf(1, null, 3), got)
        assertTrue(other is IllegalStateException)
    }

    fun json(i: String?, h: Boolean, n: Boolean, l: Boolean, v: Any?) = MixedHolder(WriterConfig(i, h, n, l), 0).toJsonString(v)

    @Test
    fun jsonWriting() {
        val v = mapOf("a" to listOf(2, null), "b" to null, "c" to mapOf("d" to "<"))
        assertEquals("""{"a":[2,null],"c":{"d":"\u003c"}}""", json(null, true, false, false, v))
        // A one-space indent adds one space per nesting level, n true keeps b as null, and with h
        // false the < is written as is.
        assertEquals("{\n \"a\": [\n  2,\n  null\n ],\n \"b\": null,\n \"c\": {\n  \"d\": \"<\"\n }\n}", json(" ", false, true, false, v))
        // With l true, a NaN double is written as the bare token NaN.
        assertEquals("NaN", json("", false, true, true, Double.NaN))
    }

    class NoDefault(x: Int) { val y = x + 1 }

    @Test
    fun construction() {
        // NoDefault has no no-arg constructor, yet construction succeeds with its initializer
        // skipped: y is 0, not x + 1.
        assertEquals(0, (MixedHolder(NoDefault::class.java, 4).construct() as NoDefault).y)
        // A parameterized EnumSet type yields a usable set of Thread.State, while the raw EnumSet
        // class, lacking an element type, throws SerializationException.
        val set = MixedHolder(TypeToken.getParameterized(EnumSet::class.java, Thread.State::class.java).type, 5).construct()
        assertTrue((set as EnumSet<Thread.State>).add(Thread.State.NEW))
        assertThrows(SerializationException::class.java) { MixedHolder(EnumSet::class.java, 5).construct() }
    }

    @Test
    fun wiring() {
        val p = MixedHolder(AppConfig()).value as Provider
        // The provider hands out the same instance on every get.
        assertSame(p.get(), p.get())
        // M is the module, B the flag.
        fun tree(x: Any): Any = if (x is Component) listOf(x.kind) + x.parts.map(::tree) else x.javaClass.simpleName[0]
        // tree turns a Component into its kind followed by its converted parts, and any other
        // object into the first letter of its class name.
        assertEquals(listOf(3, listOf(17, listOf(23, 'M', listOf(1, 'M'), 'B'), listOf(0, 'M'), 'M')), tree(p.get()))
    }

    @Test
    fun recordMapping() {
        // With a null target and 0, apply returns a RecordItem unchanged, and a String fails the
        // cast with ClassCastException.
        RecordItem().let { assertSame(it, CallbackAdapter(null, 0).apply(it)) }
        assertThrows(ClassCastException::class.java) { CallbackAdapter(null, 0).apply("x") }
    }
}
