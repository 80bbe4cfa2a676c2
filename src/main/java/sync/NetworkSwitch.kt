package sync

/** The store's client: its network can be turned off to work from the local cache only. */
class NetworkSwitch {
    // A new client starts online.
    var networkEnabled = true
        private set

    fun setEnabled(enabled: Boolean) {
        networkEnabled = enabled
    }
}
