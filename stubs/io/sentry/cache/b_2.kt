// Stand-in for the error-reporting SDK's cache strategy.
package io.sentry.cache

import io.sentry.Options

class b_2(val a: Options)
