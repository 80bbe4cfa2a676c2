package analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Message
import org.json.JSONObject
import java.util.UUID

/** The analytics client of one project; its state persists in the app's preferences. */
class AnalyticsApi(context: Context, val projectToken: String) {
    private val prefs: SharedPreferences = context.getSharedPreferences("analytics_$projectToken", Context.MODE_PRIVATE)
    val identity = Identity(prefs)
    val metadata = Metadata()
    val dispatcher = Dispatcher()

    /** A JSON object string, as JSONObject(...) takes it. */
    val superProperties: String
        get() = prefs.getString("super_properties", "{}")!!

    fun hasOptedOut(): Boolean = prefs.getBoolean("opt_out", false)

    fun getDeviceId(): String? = prefs.getString("device_id", null)

    class Identity(private val prefs: SharedPreferences) {
        var loaded = false
        var distinctId: String? = null
        private var persisted = false

        fun loadIdentity() {
            distinctId = prefs.getString("distinct_id", null)
            persisted = distinctId != null
            loaded = true
        }

        fun hadPersistedDistinctId(): Boolean = persisted

        fun setPushToken(token: String) {
            prefs.edit().putString("push_token", token).apply()
        }
    }

    /** Session data sent with each message: the session id and the message's place in it. */
    class Metadata {
        private val sessionId = UUID.randomUUID().toString()
        private var eventCount = 0
        private var peopleCount = 0

        fun toJson(isEvent: Boolean): JSONObject = JSONObject()
            .put("\$mp_session_id", sessionId)
            .put("\$mp_session_seq_id", if (isEvent) eventCount++ else peopleCount++)
    }

    class Dispatcher {
        val worker = Worker()
    }

    /** Handles queued messages in order; nothing leaves the device, so the queues are the result. */
    class Worker {
        val peopleQueue = ArrayList<JSONObject>()
        val pushRegistrations = HashMap<String, String>()

        fun runMessage(message: Message) {
            when (message.what) {
                PEOPLE_MESSAGE -> peopleQueue.add(message.obj as JSONObject)
                PUSH_TOKEN_MESSAGE -> (message.obj as PushTokenMessage).let { pushRegistrations[it.projectToken] = it.token }
            }
        }
    }

    companion object {
        const val PEOPLE_MESSAGE = 1
        const val PUSH_TOKEN_MESSAGE = 4

        @JvmStatic
        fun enqueuePeopleMessage(api: AnalyticsApi, message: JSONObject) {
            api.dispatcher.worker.runMessage(Message.obtain().apply {
                what = PEOPLE_MESSAGE
                obj = message
            })
        }
    }
}
