/*
 * The two error codes that a StoreException can carry.
 */
package app.callbacks

enum class StoreErrorCode { ABORTED, UNAUTHENTICATED }
