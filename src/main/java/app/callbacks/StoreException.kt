/*
 * An exception that carries a StoreErrorCode alongside its message.
 */
package app.callbacks

class StoreException(message: String, val code: StoreErrorCode) : Exception(message)
