/*
 * Constraint block that puts an element 12 dp below the given anchor's bottom edge and 12 dp in
 * from the parent's start edge.
 */
package app.liveclass.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

private class TopAnchorConstraint(private val anchor: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(anchor.bottom, margin = 12.dp)
            start.linkTo(parent.start, margin = 12.dp)
        }
    }
}
