/*
 * Constraint block that places a layout 12dp below the bottom edge of the given anchor, with its
 * start edge aligned to the anchor's start.
 */
package app.liveclass.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class AnchorEndConstraints(
    private val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(anchor.bottom, margin = 12.dp)
            start.linkTo(anchor.start)
        }
    }

}
