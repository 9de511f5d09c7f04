// Adapter: the app's shortened name for Compose's Color constants (androidx.compose.ui.graphics.Color).
package c1

import androidx.compose.ui.graphics.Color

object h0_2 {
    val b = Colors

    object Colors {
        fun g(): Color = Color.Black
        fun i(): Color = Color.White
    }
}
