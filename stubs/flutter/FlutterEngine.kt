// Stand-in for the Flutter engine: hands method calls and channel messages to the handler registered
// for a channel name and passes the answer back.
package flutter

import channel.Messenger
import channels.CallResult
import channels.MethodCallListener
import channels.MethodInvocation
import embedding.ReplyHandler

class FlutterEngine : Messenger {
    val methodListeners = HashMap<String, MethodCallListener>()
    val handlers = HashMap<String, Messenger.MessageHandler>()

    fun setMethodCallListener(channel: String, listener: MethodCallListener) {
        methodListeners[channel] = listener
    }

    /** Delivers a call from the host side and gives back what the app answered. */
    fun invokeMethod(channel: String, method: String, arguments: Any?): Answer =
        Answer().also { methodListeners.getValue(channel).onMethodCall(MethodInvocation(method, arguments), it) }

    override fun setMessageHandler(channel: String, handler: Messenger.MessageHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** Delivers a message on a channel and gives back the handler's reply. */
    fun send(channel: String, message: Any?): Any? {
        var answer: Any? = null
        handlers.getValue(channel).onMessage(message) { answer = it }
        return answer
    }

    class Answer : CallResult, ReplyHandler {
        var status: String? = null
        var value: Any? = null

        override fun success(result: Any?) {
            status = "success"
            value = result
        }

        override fun error(code: String, message: String?, details: Any?) {
            status = "error"
            value = listOf(code, message, details)
        }

        override fun notImplemented() {
            status = "notImplemented"
        }
    }
}
