// Stand-in for the error-reporting SDK's span id.
package io.sentry

import java.util.UUID

class N1_2 {
    val id = UUID.randomUUID().toString().replace("-", "").take(16)
}
