/*
 * Constraint block that pins a layout's start and top to the parent with the given margins and its
 * bottom to an anchor's bottom, then stretches the height between those two links.
 */
package app.liveclass.ui

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class OffsetConstraints(
    private val topMargin: Dp,
    private val startMargin: Dp,
    private val anchor: ConstrainedLayoutReference,
    private val bottomMargin: Dp
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            start.linkTo(parent.start, margin = startMargin)
            top.linkTo(parent.top, margin = topMargin)
            // Because the bottom follows the anchor and not the parent, the height changes with
            // the anchor's position; the end edge is left unlinked.
            bottom.linkTo(anchor.bottom, margin = bottomMargin)
            height = Dimension.fillToConstraints
        }
    }

}
