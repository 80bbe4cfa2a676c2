// Stand-in for the error-reporting SDK's session replay strategy.
package io.sentry.android.replay.capture

import io.sentry.Options
import java.util.concurrent.ExecutorService

class p_2(options: Options, executor: ExecutorService, onScreenChange: (String?, String?) -> Unit) :
    d_2(options, executor, onScreenChange)
