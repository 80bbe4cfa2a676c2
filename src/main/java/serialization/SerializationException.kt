/*
 * An unchecked exception built from a message alone, with no cause.
 */
package serialization

class SerializationException(message: String) : RuntimeException(message)
