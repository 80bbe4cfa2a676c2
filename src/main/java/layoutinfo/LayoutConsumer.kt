package layoutinfo

/** Receives the layout values that the window extension reports. */
fun interface LayoutConsumer {
    fun accept(value: Any)
}
