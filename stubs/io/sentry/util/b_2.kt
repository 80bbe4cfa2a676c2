// Stand-in for the error-reporting SDK's lazily evaluated value.
package io.sentry.util

interface b_2 {
    fun h(): Any?
}
