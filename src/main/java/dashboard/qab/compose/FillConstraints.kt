/*
 * Anchors a composable 5dp below its parent's top and stretches it between the parent's start, end
 * and bottom edges.
 */
package dashboard.qab.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val imageConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 5.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}
