/*
 * Runs the audio-release BackgroundTask twice, once with a handler on the live main looper and
 * once with a handler whose thread has already quit. Both runs must leave the track uninitialized
 * and done open. Across both runs info reaches the callback only once. Afterwards the static o0
 * has gone from 2 to 0, and the executor stored in n0 has been shut down and cleared.
 */
package firestore.bridge

import android.media.AudioTrack
import android.os.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AudioReleaseTest {
    @Test
    fun release() {
        val got = mutableListOf<Any>()
        val dead = HandlerThread("gone").apply { start() }
        val main = Looper.getMainLooper()
        val handlers = listOf(Handler(main), Handler(dead.looper))
        dead.quit()
        dead.join()
        val executor = Executors.newSingleThreadExecutor()
        y0.F_2.o0 = 2
        y0.F_2.n0 = executor
        val info = y0.G_2()
        for (handler in handlers) {
            // Music, 8 kHz, mono, 16-bit, streamed.
            val track = AudioTrack(3, 8000, 4, 2, 1024, 1)
            val done = o4.b_2()
            BackgroundTask(track, g2.j_2 { got += it }, handler, info, done, 3).run()
            shadowOf(main).idle()
            assertTrue(done.isOpen && track.state == AudioTrack.STATE_UNINITIALIZED)
        }
        assertEquals(listOf(info), got)
        assertEquals(0, y0.F_2.o0)
        assertTrue(executor.isShutdown && y0.F_2.n0 == null)
    }
}
