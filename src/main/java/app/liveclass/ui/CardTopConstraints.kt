/*
 * Constraint block that pins a layout to all four parent edges, with caller-chosen top and bottom
 * margins and fixed 4dp side margins.
 */
package app.liveclass.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class CardTopConstraints(
    private val topMargin: Dp,
    private val bottomMargin: Dp
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(parent.top, margin = topMargin)
            end.linkTo(parent.end, margin = 4.dp)
            start.linkTo(parent.start, margin = 4.dp)
            bottom.linkTo(parent.bottom, margin = bottomMargin)
            // fillToConstraints makes the height fill the gap between the top and bottom links,
            // minus both margins.
            height = Dimension.fillToConstraints
        }
    }
}
