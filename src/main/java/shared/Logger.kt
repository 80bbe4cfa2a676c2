package shared

import java.util.logging.Level

object Logger {
    // Level 1 is debug, quiet unless enabled; higher levels are warnings.
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        val julLevel = if (level <= 1) Level.FINE else Level.WARNING
        java.util.logging.Logger.getLogger(tag).log(julLevel, String.format(format, *args))
    }
}
