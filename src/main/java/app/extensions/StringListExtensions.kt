/*
 * Joins items with the default ", " separator, then strips all whitespace: ["a b", "c"] gives
 * "ab,c".
 */
package app.extensions

fun <E> List<E>.joinWithoutSpaces(): String {
    return this.joinToString().replace("\\s".toRegex(), "")
}
