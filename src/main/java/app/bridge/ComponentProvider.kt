package app.bridge

import modules.ModuleFactory
import wiring.Component
import wiring.Provider

/** Builds component #kind from the module alone. */
class ComponentProvider(private val module: ModuleFactory, private val kind: Int) : Provider {
    override fun get() = Component(kind, listOf(module))
}
