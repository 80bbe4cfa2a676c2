/*
 * Receives the values a stream emits, one suspending call per value.
 */
package flow

interface ValueCollector<T> {
    suspend fun emit(value: T)
}
