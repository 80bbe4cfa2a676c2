/*
 * Supplies a value, possibly null, on request; ProviderHandler receives one once auth is ready.
 */
package deferred

interface ValueProvider {
    fun get(): Any?
}
