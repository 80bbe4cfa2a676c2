package channel

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs completion listeners on the main thread, where channel replies must be sent. */
class ListenerExecutor : Executor {
    override fun execute(command: Runnable) {
        Handler(Looper.getMainLooper()).post(command)
    }
}
