// Adapter: the app's shortened names for Compose foundation's border, BorderStroke, background and
// clickable modifiers; widths arrive as plain floats in dp, and a set mask bit leaves that argument
// at the library's default. Each hands on to androidx.compose.foundation.
package p

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** border(border, shape) */
object i_2 {
    fun f(modifier: Modifier, border: BorderStroke, shape: Shape): Modifier = modifier.border(border, shape)
}

/** BorderStroke(width, color) */
object k {
    fun a(width: Float, color: Color): BorderStroke = BorderStroke(width.dp, color)
}

/** background(color, shape) */
object g_2 {
    fun d(modifier: Modifier, color: Color, shape: Shape?, mask: Int, marker: Any?): Modifier =
        modifier.background(color, if (mask and 2 != 0) RectangleShape else shape!!)
}

/** clickable(enabled, onClickLabel, role, onClick) */
object n {
    fun e(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int, marker: Any?): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else role,
            onClick = onClick
        )
}
