// Adapter: the app's shortened names for Compose unit helpers (androidx.compose.ui.unit: Dp, TextUnit, IntSize); a value in dp stays a plain float where callers pass it on so.
package p2

object h_2 {
    /** Dp(value), as the float it wraps */
    @JvmStatic
    fun j(value: Float): Float = value

    @JvmStatic
    fun j(value: Int): Float = value.toFloat()
}

/** TextUnit construction (androidx.compose.ui.unit) */
object t {
    /** Double.sp */
    @JvmStatic
    fun e(value: Double): androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit(value.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp)

    /** Int.sp */
    @JvmStatic
    fun g(value: Int): androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit(value.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp)
}

/** IntSize */
object p_2 {
    /** height */
    @JvmStatic
    fun f(size: androidx.compose.ui.unit.IntSize): Int = size.height
}
