/*
 * Registers a component in a dependency container and returns a result that may be null.
 */
package factories

import components.DependencyContainer

interface ComponentCreator {
    fun registerComponent(container: DependencyContainer): Any?
}
