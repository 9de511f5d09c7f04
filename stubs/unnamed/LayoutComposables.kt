// Adapter: the app's shortened names for Compose foundation's size modifiers (size, height,
// fillMaxWidth, fillMaxHeight, fillMaxSize, wrapContentHeight, wrapContentSize) and Spacer; sizes
// arrive as plain floats in dp, a set mask bit leaves that argument at the library's default, and
// Spacer is called with an explicit composer. Hands on to androidx.compose.foundation.layout.
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Runs the content in the given composer, as a composable lambda is run. */
@Suppress("UNCHECKED_CAST")
private fun composeIn(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

object `r2$l1` {
    /** size */
    fun w(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** height */
    fun o(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** fillMaxWidth */
    fun n(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)

    /** fillMaxHeight */
    fun j(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxHeight(if (mask and 1 != 0) 1f else fraction)

    /** fillMaxSize */
    fun l(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction)

    /** wrapContentHeight(align, unbounded) */
    fun E(modifier: Modifier, align: Alignment.Vertical?, unbounded: Boolean, mask: Int, marker: Any?): Modifier =
        modifier.wrapContentHeight(
            if (mask and 1 != 0) Alignment.CenterVertically else align!!,
            if (mask and 2 != 0) false else unbounded
        )

    /** wrapContentSize(align, unbounded) */
    fun G(modifier: Modifier, align: Alignment?, unbounded: Boolean, mask: Int, marker: Any?): Modifier =
        modifier.wrapContentSize(
            if (mask and 1 != 0) Alignment.Center else align!!,
            if (mask and 2 != 0) false else unbounded
        )
}

object `r2$o1` {
    /** Spacer */
    fun a(modifier: Modifier, composer: Composer, changed: Int) = composeIn(composer) { Spacer(modifier) }
}
