/*
 * Lets a caller reply that the requested call is not implemented.
 */
package embedding

interface ReplyHandler {
    fun notImplemented()
}
