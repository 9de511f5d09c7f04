// Adapter: the app's shortened name for Compose foundation's RoundedCornerShape; the radius arrives
// as a plain float in dp. Hands on to androidx.compose.foundation.shape.
package a0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object g_2 {
    /** RoundedCornerShape(size) */
    fun e(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
