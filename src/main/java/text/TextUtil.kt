/*
 * Appends a class's name to the builder and returns all its text, so "x " and String give "x
 * java.lang.String".
 */
package text

object TextUtil {
    fun withClassName(type: Class<*>, text: StringBuilder) = text.append(type.name).toString()
}
