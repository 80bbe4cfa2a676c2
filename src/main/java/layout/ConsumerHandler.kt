package layout

import layoutinfo.LayoutConsumer
import types.ClassRef
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** Backs a proxy of java.util.function.Consumer that hands accepted values of [clazz] to [consumer]. */
class ConsumerHandler(private val clazz: ClassRef, private val consumer: LayoutConsumer) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val arg = args?.singleOrNull()
        return when (method.name) {
            "accept" -> {
                if (clazz.type.isInstance(arg)) consumer.accept(arg!!)
                null
            }
            // The proxy is its own identity, so the extension can find it again on removal.
            "equals" -> proxy === arg
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "ConsumerHandler proxy for $consumer"
            else -> throw UnsupportedOperationException("Unexpected method $method")
        }
    }
}
