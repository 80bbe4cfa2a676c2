package wiring

/** Builds component #kind from the component of [provider]. */
class ProviderFactory(private val provider: Provider, private val kind: Int) : Provider {
    override fun get() = Component(kind, listOf(provider.get()))
}
