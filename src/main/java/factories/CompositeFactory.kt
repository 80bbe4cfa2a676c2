package factories

import modules.ModuleFactory
import wiring.Component
import wiring.Provider

/** Builds component #kind from the components of [second] and [third] and the module. */
class CompositeFactory(
    private val second: Provider,
    private val third: Provider,
    private val module: ModuleFactory,
    private val kind: Int
) : Provider {
    override fun get() = Component(kind, listOf(second.get(), third.get(), module))
}
