// Stand-in for the error-reporting SDK's JSON serializer.
package io.sentry

import com.google.gson.Gson

class Serializer {
    private val gson = Gson()

    fun serialize(value: Any?): ByteArray = gson.toJson(value).toByteArray()

    // JSON objects come back as maps, strings as strings.
    fun deserialize(bytes: ByteArray): Any? = gson.fromJson(String(bytes), Any::class.java)
}
