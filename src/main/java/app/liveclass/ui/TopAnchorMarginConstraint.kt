/*
 * Constraint block that anchors an element's top 12 dp under the anchor's bottom and its start 12
 * dp inside the parent's start.
 */
package app.liveclass.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

private class TopAnchorMarginConstraint(private val anchor: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(anchor.bottom, margin = 12.dp)
            start.linkTo(parent.start, margin = 12.dp)
        }

    }
}
