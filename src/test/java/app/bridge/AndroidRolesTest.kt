/*
 * Robolectric tests of MixedHolder's Android roles and of WindowLayoutHost against a
 * WindowExtension. They cover layout-listener registration and its lock, and an extension consumer
 * proxy filtered by class. They also cover serial background work whose results land on the main
 * looper, a ContentInfo wrapper and a class-based view matcher. Shared fields give an inline
 * executor and a list that the callbacks append to.
 */
package app.bridge

import android.app.Activity
import android.content.ClipData
import android.graphics.Rect
import android.os.Looper
import android.view.*
import android.view.ContentInfo.*
import android.widget.*
import app.callbacks.CallbackAdapter
import app.window.WindowLayoutHost
import channel.ResultCallback
import executors.CallbackExecutor
import extensions.WindowExtension
import layoutinfo.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import types.ClassRef
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class AndroidRolesTest {
    val ext = WindowExtension()
    // Runs callbacks at once on the calling thread, so their results are in got before the next
    // line.
    val now = CallbackExecutor { it.run() }
    val got = mutableListOf<Any?>()
    fun act() = Robolectric.buildActivity(Activity::class.java)

    @Test
    fun layoutListeners() {
        val host = WindowLayoutHost(ext)
        // No token until visible().
        val ctl = act().create()
        val a = ctl.get()
        val one = LayoutInfoConsumer { got += it }
        val two = LayoutInfoConsumer { got += it }
        host.addWindowLayoutInfoListener(a, now, one)
        assertEquals(0, ext.activities.size)
        ctl.start().resume().visible()
        assertEquals(1, ext.activities.size)
        val info = WindowLayoutInfo(listOf(Rect()))
        ext.changeLayout(a, info)
        // A second listener on the same activity gets the last layout at once, without a second
        // registration with the extension.
        host.addWindowLayoutInfoListener(a, now, two)
        // A non-activity context and a host with no extension each get an empty layout at once,
        // adding 0 to got.
        host.addWindowLayoutInfoListener(a.application, now) { got += it.features.size }
        WindowLayoutHost(null).addWindowLayoutInfoListener(a, now) { got += it.features.size }
        assertEquals(listOf(info, info, 0, 0), got)
        // The activity stays registered with the extension until its last listener is removed.
        host.removeWindowLayoutInfoListener(one)
        assertEquals(1, ext.activities.size)
        host.removeWindowLayoutInfoListener(two)
        assertEquals(0, ext.activities.size)
    }

    @Test
    fun removalWaitsForTheAddLock() {
        val host = WindowLayoutHost(ext)
        val one = LayoutInfoConsumer { }
        host.addWindowLayoutInfoListener(act().setup().get(), now, one)
        // While the shared lock is held, the removal thread waits; join(300) returns after the
        // timeout with the listener still registered.
        WindowLayoutHost.lock.lock()
        val removal = Thread { host.removeWindowLayoutInfoListener(one) }.apply { start(); join(300) }
        assertEquals(1, ext.activities.size)
        WindowLayoutHost.lock.unlock()
        removal.join()
        assertEquals(0, ext.activities.size)
    }

    @Test
    fun extensionListener() {
        val a = act().get()
        val reg = MixedHolder(javaClass.classLoader).addWindowLayoutListener(ext, ClassRef(String::class.java), a) { got += it }
        // Only values of the ClassRef's type pass, so the Int 7 is dropped and "fold" is
        // delivered.
        ext.feed(a, 7)
        ext.feed(a, "fold")
        assertEquals(listOf("fold"), got)
        // Unregistering removes the same proxy that was added, leaving the extension no consumers.
        reg.unregister()
        assertEquals(0, ext.consumers.size)
    }

    @Test
    fun serialWork() {
        val cb = object : ResultCallback {
            override fun onSuccess(result: Any?) { got += result }
            override fun onError(error: Throwable) { got += error.message }
        }
        // Kind 11 holds a ThreadPoolExecutor; shutting it down and waiting lets all three tasks
        // finish.
        val h = MixedHolder(11)
        h.runAsync({ 42 }, cb)
        h.runAsync({ throw Exception("boom") }, cb)
        h.runAsync({ 7 }, null)
        (h.value as ThreadPoolExecutor).run { shutdown(); awaitTermination(5, TimeUnit.SECONDS) }
        // Results are posted to the main looper, so nothing arrives until it is idled; the task
        // with a null callback adds nothing.
        assertEquals(0, got.size)
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(42, "boom"), got)
    }

    @Test
    fun contentInfo() {
        val info = ContentInfo.Builder(ClipData.newPlainText("l", "hi"), SOURCE_CLIPBOARD).setFlags(FLAG_CONVERT_TO_PLAIN_TEXT).build()
        val h = MixedHolder(info)
        // The holder reads source, flags and clip from the wrapped ContentInfo and prints it as
        // ContentInfoCompat{...}.
        assertEquals(listOf(SOURCE_CLIPBOARD, FLAG_CONVERT_TO_PLAIN_TEXT, info.clip, info, "ContentInfoCompat{$info}"),
            listOf(h.getSource(), h.getFlags(), h.getClip(), h.getWrapped(), "$h"))
    }

    @Test
    fun viewMatching() {
        val c = act().get()
        // Matches views that are TextView instances, so a Button, a TextView subclass, matches and
        // a plain View does not.
        val texts = CallbackAdapter(arrayOf(TextView::class.java), 0)
        assertTrue(texts.matches(Button(c)))
        assertFalse(texts.matches(View(c)))
    }
}
