// Stand-in for the error-reporting SDK's trace id (also a replay's id).
package io.sentry.protocol

import java.util.UUID

class t_2 {
    val id = UUID.randomUUID().toString().replace("-", "")
}
