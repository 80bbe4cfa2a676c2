// Stand-in for the error-reporting SDK's object queue.
package io.sentry.cache.tape

interface d_2 {
    fun add(element: Any?)

    fun asList(): List<Any?>
}
