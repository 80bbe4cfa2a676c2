/*
 * Puts two ints under two keys; when the keys are equal, the second value wins.
 */
package mapping

object MapEntries {
    fun putInts(a: Int, map: MutableMap<String, Any?>, keyA: String, b: Int, keyB: String) {
        map[keyA] = a
        map[keyB] = b
    }
}
