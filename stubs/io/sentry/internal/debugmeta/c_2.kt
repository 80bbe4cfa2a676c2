// Stand-in for the error-reporting SDK's debug-meta provider of the app's component wiring.
package io.sentry.internal.debugmeta

import modules.ModuleFactory
import wiring.Component
import wiring.Provider

/** Builds component #kind from the module, the component of [first] and [flag]. */
class c_2(
    private val kind: Int,
    private val module: ModuleFactory,
    private val first: Provider,
    private val flag: Boolean
) : Provider {
    override fun get() = Component(kind, listOf(module, first.get(), flag))
}
