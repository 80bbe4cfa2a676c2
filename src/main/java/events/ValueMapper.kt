/*
 * Maps one value of any type, null included, to another value.
 */
package events

interface ValueMapper {
    fun apply(o: Any?): Any?
}
