/*
 * Constraint block for a title that starts at one reference's start edge, ends 4dp before a given
 * vertical anchor, and is bounded above and below by a second reference's top and bottom with 6dp
 * insets.
 */
package app.liveclass.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class TitleConstraints(
    private val startReference: ConstrainedLayoutReference,
    private val alignReference: ConstrainedLayoutReference,
    private val endAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(alignReference.top, margin = 6.dp)
            start.linkTo(startReference.start)
            end.linkTo(endAnchor, margin = 4.dp)
            bottom.linkTo(alignReference.bottom, margin = 6.dp)
            // fillToConstraints sets the width to the span from startReference.start to endAnchor,
            // less the 4dp margin; height keeps its default, so the two vertical links center the
            // title within alignReference.
            width = Dimension.fillToConstraints
        }
    }

}
