/*
 * Pins a composable to its parent's top-right corner, with no end margin.
 */
package dashboard.qab.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val headerConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    end.linkTo(parent.end, 0.dp)
}
