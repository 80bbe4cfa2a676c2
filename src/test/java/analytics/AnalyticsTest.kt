/*
 * Robolectric tests of the analytics bridge, run through a MixedHolder of kind 0 that wraps an
 * AnalyticsApi for the token "tok". Each test seeds the "analytics_tok" preferences, then builds a
 * holder and checks what comes out: queued people updates, event payload ids, the cached distinct
 * id and push-token registration. The api getter makes a new AnalyticsApi on each use.
 */
package analytics

import app.bridge.MixedHolder
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("analytics_tok", 0)
    private val api get() = AnalyticsApi(context, "tok")

    /**
     * Calls each of the seven people-update methods once, in the order the first test's assertion
     * expects.
     */
    private fun peopleCalls(holder: MixedHolder) = with(holder) {
        setPeopleProperties(JSONObject().put("name", "Ann").put("age", 30))
        removeProperty("x", "tags")
        unionProperty("tags", JSONArray().put("a"))
        unsetProperty("age")
        appendProperty("b", "tags")
        incrementProperties(mapOf("visits" to 1))
        deleteUser()
    }

    @Test
    fun peopleUpdatesQueueOneMessageEach() {
        // With these super properties stored, $set merges its own values over them, so name "?"
        // becomes "Ann" and age is added, giving plan, name, age.
        prefs.edit().putString("super_properties", """{"plan":"free","name":"?"}""").commit()
        val holder = MixedHolder(api, 0)
        peopleCalls(holder)
        val queue = (holder.value as AnalyticsApi).dispatcher.worker.peopleQueue
        // Each queued message is identified by the one action key it holds out of ACTIONS.
        assertEquals(listOf("\$set", "\$remove", "\$union", "\$unset", "\$append", "\$add", "\$delete"),
            queue.map { m -> m.keys().asSequence().first { it in ACTIONS } })
        assertEquals("""{"plan":"free","name":"Ann","age":30}""", queue[0].getJSONObject("\$set").toString())
        assertEquals("""["age"]""", queue[3].getJSONArray("\$unset").toString())

        // With opt_out set, only the $delete message is queued; the other six calls add nothing.
        prefs.edit().putBoolean("opt_out", true).commit()
        val optedOut = MixedHolder(api, 0)
        peopleCalls(optedOut)
        assertEquals(listOf(true), (optedOut.value as AnalyticsApi).dispatcher.worker.peopleQueue.map { it.has("\$delete") })
    }

    @Test
    fun payloadLeavesOutMissingIds() {
        // Before any ids are stored, the payload leaves out all three id keys and reports no
        // persisted distinct id.
        val bare = MixedHolder(api, 0).buildEventPayload("v", "\$set")
        assertFalse(bare.has("\$device_id") || bare.has("\$distinct_id") || bare.has("\$user_id"))
        assertFalse(bare.getBoolean("\$had_persisted_distinct_id"))
        assertEquals("tok", bare.getString("\$token"))

        prefs.edit().putString("device_id", "dev").putString("distinct_id", "u1").commit()
        val full = MixedHolder(api, 0).buildEventPayload("v", "\$set")
        // The stored distinct id also fills $user_id.
        assertEquals(listOf("dev", "u1", "u1"), listOf("\$device_id", "\$distinct_id", "\$user_id").map { full.getString(it) })
        assertTrue(full.getBoolean("\$had_persisted_distinct_id"))
        assertTrue(full.getJSONObject("\$mp_metadata").has("\$mp_session_id"))
    }

    @Test
    fun distinctIdIsLoadedOnce() {
        prefs.edit().putString("distinct_id", "u1").commit()
        val holder = MixedHolder(api, 0)
        assertEquals("u1", holder.getDistinctId())
        // The holder keeps the value it first read, so this later change is not seen.
        prefs.edit().putString("distinct_id", "u2").commit()
        assertEquals("u1", holder.getDistinctId())
    }

    @Test
    fun pushTokenIsStoredAndDispatched() {
        val holder = MixedHolder(api, 0)
        // dispatchToken both stores the token in preferences and registers it under the API token.
        MixedHolder.dispatchToken(holder, "push-1")
        assertEquals("push-1", prefs.getString("push_token", null))
        assertEquals(mapOf("tok" to "push-1"), (holder.value as AnalyticsApi).dispatcher.worker.pushRegistrations)
    }

    companion object {
        /**
         * The action keys a people message may carry; used to pick out each message's action.
         */
        val ACTIONS = setOf("\$set", "\$remove", "\$union", "\$unset", "\$append", "\$add", "\$delete")
    }
}
