/*
 * A source of values whose suspending collect hands them to a ValueCollector.
 */
package flow

interface ValueStream<T> {
    suspend fun collect(collector: ValueCollector<T>)
}
