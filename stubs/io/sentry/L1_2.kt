// Stand-in for the error-reporting SDK's span context.
package io.sentry

import io.sentry.protocol.t_2

class L1_2(val traceId: t_2, val spanId: N1_2, val op: String, val parentSpanId: N1_2?, val sampled: Boolean?) {
    // The origin: who started the span.
    var i = "manual"
}
