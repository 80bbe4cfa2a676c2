/*
 * Builds an object on each call to construct; the result is never null.
 */
package construction

interface ObjectFactory {
    fun construct(): Any
}
