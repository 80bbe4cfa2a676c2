/*
 * A callback that takes one value of any type, null included.
 */
package events

interface ListenerEvent {
    fun invoke(o: Any?)
}
