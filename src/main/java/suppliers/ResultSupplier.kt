/*
 * Gives one value of any type, possibly null, when asked.
 */
package suppliers

interface ResultSupplier {
    fun get(): Any?
}
