// Stand-in for the error-reporting SDK's scope observer callback.
package io.sentry

interface r1_2 {
    fun f(scope: J0_2)
}
