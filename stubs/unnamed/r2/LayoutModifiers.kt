// Adapter: the app's shortened names for Compose foundation layout modifiers (aspectRatio,
// fillMaxHeight) in their default-argument form; a set mask bit leaves that argument at the
// library's default. Hands on to androidx.compose.foundation.layout.
package unnamed.r2

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier

/** aspectRatio */
object i {
    fun b(modifier: Modifier, ratio: Float, matchHeightConstraintsFirst: Boolean, mask: Int, marker: Any?): Modifier =
        modifier.aspectRatio(ratio, if (mask and 2 != 0) false else matchHeightConstraintsFirst)
}

/** fillMaxHeight */
object l1 {
    fun j(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxHeight(if (mask and 1 != 0) 1f else fraction)
}
