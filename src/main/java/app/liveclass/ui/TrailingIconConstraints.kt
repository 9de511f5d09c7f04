/*
 * Constraint block that places a layout 12dp below the given reference and stretches its width
 * across the whole parent, from start edge to end edge.
 */
package app.liveclass.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class TrailingIconConstraints(
    private val trailingText: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(trailingText.bottom, margin = 12.dp)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            width = Dimension.fillToConstraints
        }
    }

}
