// Adapter: the app's shortened name for Compose's ColorFilter and its tint builder
// (androidx.compose.ui.graphics); a set mask bit 2 leaves the blend mode at the library's default.
package c1

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

object i0_2 {
    /** ColorFilter.Companion */
    val b: ColorFilter.Companion = ColorFilter

    // The blend modes in the order of their values.
    private val blendModes = listOf(
        BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
        BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
        BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten,
        BlendMode.ColorDodge, BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
        BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color, BlendMode.Luminosity
    )

    object a_2 {
        /** ColorFilter.tint(color, blendMode) */
        fun c(companion: ColorFilter.Companion, color: Color, blendMode: Int, mask: Int, marker: Any?): ColorFilter =
            if (mask and 2 != 0) companion.tint(color) else companion.tint(color, blendModes[blendMode])
    }
}
