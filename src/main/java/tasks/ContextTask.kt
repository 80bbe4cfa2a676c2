package tasks

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.z_2
import java.util.concurrent.Callable

/** Messaging work run off the main thread; it fetches the registration token for the sender id [key]. */
class ContextTask(
    val context: Context,
    val key: String,
    val messaging: z_2,
    val kind: Int,
    val flag: Boolean
) : Callable<Any?> {
    override fun call(): Any? = Tasks.await(messaging.getToken(key))
}
