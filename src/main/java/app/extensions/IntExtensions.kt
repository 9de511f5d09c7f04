/*
 * Tests an Int for evenness and replaces a null Int with zero or a given fallback.
 */
package app.extensions

fun Int.isEven(): Boolean = this % 2 == 0
fun Int?.orDefault(i: Int = 0): Int {
    return this ?: i
}
