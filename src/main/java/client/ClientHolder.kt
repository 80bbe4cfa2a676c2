package client

import sync.NetworkSwitch

/** Holds the store's client, created on first use. Callers lock the holder around both calls. */
class ClientHolder {
    var component: NetworkSwitch? = null
        private set

    fun ensureConfigured() {
        if (component == null) {
            component = NetworkSwitch()
        }
    }
}
