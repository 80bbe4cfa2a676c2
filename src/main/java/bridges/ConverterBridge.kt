package bridges

import io.sentry.cache.f_2

/** Turns breadcrumbs (maps or strings) to bytes and back for the file queue, with the options' serializer. */
class ConverterBridge(private val cache: f_2, kind: Int) {
    fun toBytes(value: Any?) = cache.a.serializer.serialize(value)

    fun from(bytes: ByteArray) = cache.a.serializer.deserialize(bytes)
}
