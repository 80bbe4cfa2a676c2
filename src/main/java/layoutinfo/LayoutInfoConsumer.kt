/*
 * Takes each WindowLayoutInfo reported for a window it listens to.
 */
package layoutinfo

fun interface LayoutInfoConsumer {
    fun accept(info: WindowLayoutInfo)
}
