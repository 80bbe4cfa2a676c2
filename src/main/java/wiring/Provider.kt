package wiring

/** Gives a component; see shared.Providers.cached for one built only once. */
fun interface Provider {
    fun get(): Any
}
