// Stand-in for the error-reporting SDK's fallback queue: memory only, nothing reaches disk.
package io.sentry.cache.tape

import java.util.concurrent.CopyOnWriteArrayList

class b_2 : d_2 {
    private val elements = CopyOnWriteArrayList<Any?>()

    override fun add(element: Any?) {
        elements.add(element)
    }

    override fun asList(): List<Any?> = ArrayList(elements)
}
