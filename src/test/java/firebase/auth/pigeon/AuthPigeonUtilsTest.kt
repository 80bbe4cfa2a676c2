/*
 * Checks that each AuthPigeonUtils setUp function registers one engine handler per host-api
 * operation, routes messages to the api, encodes failures, and removes every handler when given
 * null. A single dynamic proxy implements all five api interfaces, so every channel is checked
 * against the same echo behaviour. The remaining tests cover small string, map, session, listener
 * and name-parsing helpers.
 */
package firebase.auth.pigeon

import app.callbacks.CallbackAdapter
import authapi.*
import authuser.UserHostApi
import callbacks.Listener
import com.google.firebase.auth.FirebaseAuth
import credentials.AuthTokenSource
import deferred.ValueProvider
import firebase.auth.pigeon.AuthPigeonUtils as U
import flutter.FlutterEngine
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test

class AuthPigeonUtilsTest {
    // Every api at once: answers [operation, args], or fails on the args ["bad"].
    private val proxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthHostApi::class.java, UserHostApi::class.java,
        ResolverHostApi::class.java, TotpHostApi::class.java, TotpSecretHostApi::class.java)) { _, m, a ->
        if (a[0] == listOf("bad")) throw IOException("refused", Error("cause")) else listOf(m.name, a[0])
    }

    /**
     * Returns the shared proxy or null, cast unchecked to whichever api type the setUp call
     * expects.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> api(on: Boolean) = (if (on) proxy else null) as T?

    // Each channel reaches the operation it is named after and replies; a null api removes them all.
    private fun channels(count: Int, setUp: (FlutterEngine, Boolean) -> Unit) {
        // count is the expected number of handlers. A success reply wraps the result in a
        // one-element list, while a failure comes back flat as the exception's simple class name,
        // its message and the cause's toString.
        val engine = FlutterEngine()
        setUp(engine, true)
        assertEquals(count, engine.handlers.size)
        for (channel in engine.handlers.keys) {
            assertEquals(listOf(listOf(channel.substringAfterLast('.'), listOf(channel))), engine.send(channel, listOf(channel)))
            assertEquals(listOf("IOException", "refused", "java.lang.Error: cause"), engine.send(channel, listOf("bad")))
        }
        // Calling setUp again with null must clear every handler the first call added.
        setUp(engine, false)
        assertTrue(engine.handlers.isEmpty())
    }

    @Test
    fun authChannels() = channels(22) { e, on -> U.setUpAuthHostApi(e, api(on)) }

    @Test
    fun userChannels() = channels(14) { e, on -> U.setUpUserHostApi(e, api(on)) }

    /**
     * The three second-factor setups share one engine, so their 6 handlers are counted together.
     */
    @Test
    fun secondFactorChannels() = channels(6) { e, on ->
        U.setUpMultiFactorResolverHostApi(e, api(on))
        U.setUpMultiFactorTotpHostApi(e, api(on))
        U.setUpMultiFactorTotpSecretHostApi(e, api(on))
    }

    @Test
    fun authReady() {
        val source = AuthTokenSource()
        val auth = FirebaseAuth("u1").apply { c.add(Runnable {}) }
        // Once onAuthReady has the auth from the provider, the source holds user u1, its
        // tokenListener sits after the Runnable already in c, and auth.s() reports two listeners.
        CallbackAdapter(source, 0).onAuthReady(object : ValueProvider {
            override fun get() = auth
        })
        assertEquals("u1", source.user)
        assertSame(source.tokenListener, auth.c[1])
        assertEquals(2, auth.s().listenerCount)
    }

    @Test
    fun textAndMapHelpers() {
        // cut(2, 1) yields the three characters starting at index 1; cut(4, 3) runs past the end
        // of the six-character string and throws.
        assertEquals("bcd", U.cut(2, 1, "abcdef"))
        assertThrows(StringIndexOutOfBoundsException::class.java) { U.cut(4, 3, "abcdef") }
        // Null arguments are written as "null", except that concatAll throws NullPointerException
        // when its first argument is null.
        assertEquals("abnull", U.concat("ab", null))
        assertThrows(NullPointerException::class.java) { U.concatAll(null, "b", "c") }
        assertEquals("anullc", U.concatAll("a", null, "c"))
        assertEquals("id3x", U.concatWithInt(3, "id", "x"))
        assertEquals("pq", U.appendBuilder("p", StringBuilder("q")))
        assertEquals("null", U.newBuilder(null).toString())
        val factory = object : inject.Factory {}
        val map = U.singletonClassMap(String::class.java, factory)
        // The copy does not follow later changes to the source map and refuses modification.
        val copy = U.immutableCopy(map)
        map.clear()
        assertEquals(mapOf(String::class.java to factory), copy)
        assertThrows(UnsupportedOperationException::class.java) { copy.clear() }
        // validateIndex returns 1 to 4 unchanged but throws NullPointerException for 0.
        assertEquals(listOf(1, 2, 3, 4), (1..4).map { U.validateIndex(it) })
        assertThrows(NullPointerException::class.java) { U.validateIndex(0) }
    }

    @Test
    fun sessionAndListenerHelpers() {
        val calls = ArrayList<Any?>()
        val session = object : session.Session {
            override fun setUp() { calls += "setUp" }
            override fun activate() { calls += "activate" }
        }
        // configureSession calls setUp and then activate on the session it is given, and returns
        // that same session.
        assertSame(session, U.configureSession { session })
        val listener = Listener { calls += it }
        // registerHandler hands its callback a different Listener object that still forwards
        // events to the original.
        U.registerHandler(listener) { assertNotSame(listener, it); it.onEvent("tap") }
        assertEquals(listOf("setUp", "activate", "tap"), calls)
    }

    @Test
    fun nameParsers() {
        // A null haptic type parses to 1, while null or unqualified names make the other parsers
        // throw NoSuchFieldException.
        assertEquals(listOf(1, 2, 5), listOf(null, "HapticFeedbackType.lightImpact", "HapticFeedbackType.selectionClick")
            .map { U.parseHapticFeedbackType(it) })
        assertEquals(listOf(1, 2), listOf("SystemSoundType.click", "SystemSoundType.alert").map { U.parseSystemSoundType(it) })
        assertEquals(listOf(1, 2), listOf("Brightness.light", "Brightness.dark").map { U.parseBrightness(it) })
        assertEquals("No such SoundType: null", assertThrows(NoSuchFieldException::class.java) { U.parseSystemSoundType(null) }.message)
        assertThrows(NoSuchFieldException::class.java) { U.parseHapticFeedbackType("lightImpact") }
        assertThrows(NoSuchFieldException::class.java) { U.parseBrightness(null) }
    }
}
