package shared

import wiring.Provider

object Providers {
    /** Builds the component on the first get(), then gives that same instance. */
    fun cached(provider: Provider): Provider {
        val component = lazy { provider.get() }
        return Provider { component.value }
    }
}
