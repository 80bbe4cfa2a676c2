// Stand-in for the error-reporting SDK's cache-folder helper.
package io.sentry.cache

import io.sentry.Options
import java.io.File

object a_2 {
    // The folder under the options' cache path, made if missing; null without a cache path.
    fun b(options: Options, dirName: String): File? {
        val root = options.cacheDirPath ?: return null
        return File(root, dirName).apply { mkdirs() }
    }
}
