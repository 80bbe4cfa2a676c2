package tracing

import io.sentry.N1_2
import io.sentry.protocol.t_2

/** A fresh random trace id and span id. */
class TraceIds {
    val traceId = t_2()
    val spanId = N1_2()
}
