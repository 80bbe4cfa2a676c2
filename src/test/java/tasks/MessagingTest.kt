/*
 * Tests MixedHolder and CallbackAdapter on the messaging side under Robolectric: notifications
 * read from and removed in shared preferences, token requests run as tasks, and how a registration
 * reply bundle becomes a token or an IOException.
 */
package tasks

import android.os.Bundle
import app.bridge.MixedHolder
import app.callbacks.CallbackAdapter
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.z_2
import core.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun storedNotifications() {
        AppGlobals.applicationContext = context
        // Clearing instance makes instance() build a fresh holder over the preferences written
        // below.
        MixedHolder.instance = null
        val prefs = context.getSharedPreferences("io.flutter.plugins.firebase.messaging", 0)
        // Messages are stored as JSON under their ids; notification_ids lists the ids with a
        // trailing comma, and bad holds malformed JSON.
        prefs.edit().putString("m1", """{"title":"Hi","data":{"k":1}}""").putString("m2", "{}")
            .putString("bad", "{oops").putString("notification_ids", "m1,m2,bad,").commit()
        val holder = MixedHolder.instance()
        // A message comes back nested under message, with its id added as to and JSON numbers as
        // Int.
        assertEquals(hashMapOf("message" to hashMapOf("title" to "Hi", "data" to hashMapOf("k" to 1), "to" to "m1")),
            holder.getNotificationMessage("m1"))
        assertNull(holder.getNotificationMessage("bad"))
        assertNull(holder.getNotificationMessage("none"))
        holder.removeNotificationId("m2")
        assertNull(holder.getNotificationMessage("m2"))
        // Removing m2 drops it and its comma but keeps the trailing comma.
        assertEquals("m1,bad,", prefs.getString("notification_ids", null))
    }

    @Test
    fun tokenTaskRunsOnTheExecutor() {
        val messaging = z_2()
        val holder = MixedHolder(25)
        val token = holder.submitTask(context, messaging, "sender1").get() as String
        assertTrue(token.startsWith("sender1:"))
        // The stub service keeps one token per sender, so repeats match and different senders
        // differ.
        assertEquals(token, holder.submitTask(context, messaging, "sender1").get())
        assertNotEquals(token, holder.submitTask(context, messaging, "sender2").get())
    }

    @Test
    fun registrationReply() {
        // Gives the continuation's value or its IOException's message; any other exception fails
        // the cast.
        fun reply(vararg pairs: Pair<String, String>?): Any? = runCatching {
            val source = TaskCompletionSource<Any?>()
            source.setResult(if (pairs.isEmpty()) null else Bundle().apply { pairs.filterNotNull().forEach { putString(it.first, it.second) } })
            CallbackAdapter(null, 3).then(source.task)
        }.let { r -> r.getOrNull() ?: (r.exceptionOrNull() as IOException).message }
        // registration_id wins over error, unregistered is returned as well, RST maps to
        // INSTANCE_ID_RESET and other error codes pass through unchanged.
        assertEquals("tok", reply("registration_id" to "tok", "error" to "X"))
        assertEquals("gone", reply("unregistered" to "gone"))
        assertEquals("INSTANCE_ID_RESET", reply("error" to "RST"))
        assertEquals("TOO_MANY", reply("error" to "TOO_MANY"))
        // One null pair gives an empty bundle, no pairs a null result.
        assertEquals("SERVICE_NOT_AVAILABLE", reply(null))
        assertEquals("SERVICE_NOT_AVAILABLE", reply())
        val failed = TaskCompletionSource<Any?>().apply { setException(IOException("offline")) }
        assertEquals("offline", runCatching { CallbackAdapter(null, 3).then(failed.task) }.exceptionOrNull()?.message)
    }
}
