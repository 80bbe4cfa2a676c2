/*
 * Receives each method call and answers it through its CallResult.
 */
package channels

interface MethodCallListener {
    fun onMethodCall(call: MethodInvocation, result: CallResult)
}
