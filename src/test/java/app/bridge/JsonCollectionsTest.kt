/*
 * Checks that MixedHolder turns a parsed JSONObject into nested HashMaps and a JSONArray into
 * nested ArrayLists. Inner objects and arrays are converted recursively, and JSON null is kept as
 * the JSONObject.NULL sentinel.
 */
package app.bridge

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonCollectionsTest {
    @Test
    fun nestedJsonBecomesMapsAndLists() {
        val json = JSONObject("""{"a":1,"b":{"c":[true,{"d":"e"}]},"f":null}""")
        val expected = hashMapOf("a" to 1, "b" to hashMapOf("c" to arrayListOf(true, hashMapOf("d" to "e"))), "f" to JSONObject.NULL)
        assertEquals(expected, MixedHolder.jsonObjectToMap(json))
        assertEquals(arrayListOf(1, arrayListOf("x"), hashMapOf("y" to 2)), MixedHolder.jsonArrayToList(JSONArray("""[1,["x"],{"y":2}]""")))
    }
}
