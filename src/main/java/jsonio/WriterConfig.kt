package jsonio

/** How JSON is written: [indent] null or empty for compact output. */
class WriterConfig(val indent: String?, val htmlSafe: Boolean, val serializeNulls: Boolean, val lenient: Boolean)
