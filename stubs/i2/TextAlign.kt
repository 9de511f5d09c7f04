// Adapter: the app's shortened name for Compose's TextAlign (androidx.compose.ui.text.style), its
// constants and its boxing; hands on to the library. a is read from its use: the centred label of a
// full-width call-to-action button (the goal card's buy button and the sticky bottom buttons).
package i2

import androidx.compose.ui.text.style.TextAlign

object j {
    val b = Aligns

    object Aligns {
        /** TextAlign.Center */
        fun a(): TextAlign = TextAlign.Center
    }

    /** box: the TextAlign itself */
    @JvmStatic
    fun g(align: TextAlign): TextAlign = align
}
