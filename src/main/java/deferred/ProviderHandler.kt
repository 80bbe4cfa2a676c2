package deferred

/** Told once the deferred auth provider is available. */
interface ProviderHandler {
    fun onAuthReady(provider: ValueProvider)
}
