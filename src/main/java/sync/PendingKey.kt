package sync

/** A document the sync engine asked the server for on its own target; [resolved] once it came back. */
class PendingKey(val key: String, var resolved: Boolean = false)
