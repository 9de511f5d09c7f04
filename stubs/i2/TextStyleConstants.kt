// Adapter: the app's shortened names for Compose UI's text decoration and overflow constants
// (androidx.compose.ui.text.style); the overflow is read as its code for the Text adapter (d0.p3_2):
// 1 Clip, 2 Ellipsis, 3 Visible.
package i2

import androidx.compose.ui.text.style.TextDecoration

/** TextDecoration */
object k {
    val b = Decorations

    object Decorations {
        /** LineThrough: the struck-through old price */
        fun b(): TextDecoration = TextDecoration.LineThrough
    }
}

/** TextOverflow */
object u_2 {
    val a = Overflows

    object Overflows {
        /** Ellipsis, as its code */
        fun b(): Int = 2
    }
}
