package app.liveclass.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Fills the space right of the divider and under the title, down to 22 dp above the parent's
 * bottom.
 */
private class TitleDividerConstraint(
    private val titleRef: ConstrainedLayoutReference,
    private val dividerRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(titleRef.bottom, margin = 12.dp)
            start.linkTo(dividerRef.end, margin = 8.dp)
            bottom.linkTo(parent.bottom, margin = 22.dp)
            end.linkTo(parent.end)
            // fillToConstraints only has room to stretch because start is linked and the end
            // is linked to the parent, so the width grows or shrinks with the divider's position.
            width = Dimension.fillToConstraints
        }
    }
}
