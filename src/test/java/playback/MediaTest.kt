/*
 * Tests how MixedHolder and CallbackAdapter, each built from a wrapped value and an integer kind,
 * forward calls to that value: load outcomes to an observer, player events as maps to a sink, cues
 * to a buffer or sink, and settings to the matching listener method. Each test records what
 * arrives in a list and compares it whole, so order matters.
 */
package playback

import app.bridge.MixedHolder
import app.callbacks.CallbackAdapter
import captions.CaptionGroup
import encoding.CueEncoder
import engine.*
import events.PlayerEventSink
import extractor.LoadObserver
import loading.*
import locks.LoadFlags
import org.junit.Assert.*
import org.junit.Test
import sinks.CueSink
import subtitles.*
import java.io.IOException

class MediaTest {
    @Test
    fun loads() {
        val failed = mutableListOf<IOException>()
        val o = LoadObserver { failed += it }
        val h = MixedHolder(o, 0)
        val load = object : Loadable {}
        h.onLoadCompleted(load, 1, 2)
        assertTrue(o.finished && failed.isEmpty())
        // LoadFlags.enabled is global; with it off, a completed load reaches the observer as a
        // failure caused by ConcurrentModificationException, so it is switched back on at once.
        LoadFlags.enabled = false
        h.onLoadCompleted(load, 1, 2)
        LoadFlags.enabled = true
        assertTrue(failed.single().cause is ConcurrentModificationException)
        val e = IOException()
        // The list check below shows that, across this error and the cancel, the observer receives
        // only e, once.
        assertSame(Loader.DEFAULT_ERROR_ACTION, h.onLoadError(load, 1, 2, e, 3))
        h.onLoadCanceled(load, 1, 2, true)
        assertEquals(listOf(failed[0], e), failed)
    }

    @Test
    fun events() {
        val sent = mutableListOf<Any>()
        val h = MixedHolder(PlayerEventSink { sent += it }, 0)
        h.sendBufferingUpdate(5000)
        h.sendInitialized(640, 480, 90, 7000)
        // A rotation of 0 leaves rotationCorrection out of the map, while 90 adds it; the int
        // duration 7000 arrives as 7000L.
        h.sendInitialized(640, 480, 0, 7000)
        val init = mapOf("event" to "initialized", "width" to 640, "height" to 480, "duration" to 7000L)
        assertEquals(listOf(mapOf("event" to "bufferingUpdate", "values" to listOf(listOf(0L, 5000L))),
            init + ("rotationCorrection" to 90), init), sent)
    }

    @Test
    fun captions() {
        val out = mutableListOf<EncodedCues>()
        val early = TimedCues(500, 300, listOf("Hi", "ça va?"))
        val late = TimedCues(1000, 200, emptyList())
        val buffer = CueBuffer(1000, out::add)
        for (c in listOf(early, late)) CallbackAdapter(buffer, 22).accept(c)
        CallbackAdapter(CueBuffer(-9223372036854775807L, out::add), 22).accept(early)
        assertEquals(2, buffer.pending.size)
        val v = { c: TimedCues -> listOf(c.startTimeUs) + CueEncoder.encode(c.durationUs, c.cues).toList() }
        assertEquals(listOf(late, early).map(v), out.map { listOf(it.startTimeUs) + it.data.toList() })
        // A kind-0 adapter hands the cues to a CueSink directly; this sink empties out, which
        // proves it ran.
        CallbackAdapter(CueSink { out.clear() }, 0).accept(late)
        assertTrue(out.isEmpty())
    }

    @Test
    fun listeners() {
        val got = mutableListOf<Any>()
        val l = object : PlayerEventListener {
            override fun onParametersChanged(s: PlaybackSettings) { got += s }
            override fun onAudioAttributesChanged(s: AudioSettings) { got += s }
            override fun onCaptionsChanged(c: CaptionGroup) { got += c }
        }
        val all = listOf(PlaybackSettings(), AudioSettings(), CaptionGroup(), PlaybackSettings())
        // Kinds 26, 27 and 28 route the wrapped value to the parameters, audio-attributes and
        // captions callbacks in that order.
        for (type in 26..28) CallbackAdapter(all[type - 26], type).invoke(l)
        // With kind 0, the settings inside the holder's PlaybackInfo reach onParametersChanged.
        CallbackAdapter(PlaybackHolder(PlaybackInfo(all[3] as PlaybackSettings)), 0).invoke(l)
        assertEquals(all, got)
    }

    @Test
    fun streamOnce() {
        val s = "ab".byteInputStream()
        val h = MixedHolder(s, 0)
        // takeStream gives the stream once; every later call gets null.
        assertSame(s, h.takeStream())
        assertNull(h.takeStream())
    }
}
