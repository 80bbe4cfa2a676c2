package layout

import java.lang.reflect.Method

/** A registered extension listener; [unregister] removes the same proxy that was added. */
class ListenerRegistration(private val remove: Method, private val target: Any, private val proxy: Any) {
    fun unregister() {
        remove.invoke(target, proxy)
    }
}
