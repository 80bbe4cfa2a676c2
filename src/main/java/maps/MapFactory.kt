package maps

object MapFactory {
    // Mutable, because callers add the event's other entries afterwards.
    fun singleEntry(key: String, value: String): HashMap<String, Any?> = hashMapOf<String, Any?>(key to value)
}
