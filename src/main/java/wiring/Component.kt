package wiring

/** What a provider builds: its kind and the parts it was built from. */
class Component(val kind: Int, val parts: List<Any>)
