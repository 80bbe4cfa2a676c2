package types

/** Names the class of the values a consumer takes. */
class ClassRef(val type: Class<*>)
