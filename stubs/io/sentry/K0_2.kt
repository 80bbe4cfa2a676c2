// Stand-in for the error-reporting SDK's scope-listener interface (trace reset).
package io.sentry

import tracing.TraceIds

interface K0_2 {
    fun b(ids: TraceIds)
}
