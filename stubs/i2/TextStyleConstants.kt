// Adapter: the app's shortened name for Compose UI's text overflow constants
// (androidx.compose.ui.text.style); the overflow is read as its code for the Text adapter (d0.p3_2):
// 1 Clip, 2 Ellipsis, 3 Visible.
package i2

/** TextOverflow */
object u_2 {
    val a = Overflows

    object Overflows {
        /** Ellipsis, as its code */
        fun b(): Int = 2
    }
}
