// Stand-in for the error-reporting SDK's scope observer that persists the scope.
package io.sentry.cache

import io.sentry.Options

class f_2(val a: Options)
