package jsonio

import com.google.gson.stream.JsonWriter
import java.io.Writer

/** Writes a tree of maps, collections and plain values as JSON through gson's stream writer. */
class JsonTreeWriter(
    val out: Writer,
    indent: String?,
    htmlSafe: Boolean,
    serializeNulls: Boolean,
    lenient: Boolean
) : JsonWriter(out) {

    init {
        if (indent != null) setIndent(indent)
        setHtmlSafe(htmlSafe)
        // Without it, a map entry whose value is null is left out.
        setSerializeNulls(serializeNulls)
        // Lenient allows NaN and infinite numbers.
        setLenient(lenient)
    }

    fun write(obj: Any?) {
        when (obj) {
            null -> nullValue()
            is Map<*, *> -> {
                beginObject()
                for ((key, value) in obj) {
                    name(key.toString())
                    write(value)
                }
                endObject()
            }
            is Iterable<*> -> {
                beginArray()
                for (item in obj) write(item)
                endArray()
            }
            is Boolean -> value(obj)
            is Number -> value(obj)
            else -> value(obj.toString())
        }
    }

    fun finish() {
        flush()
    }
}
