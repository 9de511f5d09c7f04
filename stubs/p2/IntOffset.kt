// Adapter: the app's shortened names for Compose's IntOffset (androidx.compose.ui.unit), its x and y
// readers and its construction; hands on to the library.
package p2

import androidx.compose.ui.unit.IntOffset

typealias l_2 = IntOffset

/** IntOffset.x */
fun IntOffset.Companion.j(offset: IntOffset): Int = offset.x

/** IntOffset.y */
fun IntOffset.Companion.k(offset: IntOffset): Int = offset.y

/** IntOffset construction */
object m_2 {
    /** IntOffset(x, y) */
    @JvmStatic
    fun a(x: Int, y: Int): IntOffset = IntOffset(x, y)
}
