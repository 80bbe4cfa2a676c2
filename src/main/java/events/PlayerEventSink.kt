package events

/** The engine's event channel to the Dart side, handed in by the caller. */
fun interface PlayerEventSink {
    fun send(event: Map<String, Any?>)
}
