package channels

/** A method call from the engine: its name and its (already decoded) arguments. */
class MethodInvocation(val method: String, val arguments: Any?)
