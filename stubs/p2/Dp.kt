// Adapter: the app's shortened name for Compose's Dp construction (androidx.compose.ui.unit); a value in dp stays a plain float where callers pass it on so.
package p2

object h_2 {
    /** Dp(value), as the float it wraps */
    @JvmStatic
    fun j(value: Float): Float = value

    @JvmStatic
    fun j(value: Int): Float = value.toFloat()
}
