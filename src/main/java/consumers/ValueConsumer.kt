/*
 * Takes one value, which may be null, and returns nothing.
 */
package consumers

interface ValueConsumer {
    fun accept(o: Any?)
}
