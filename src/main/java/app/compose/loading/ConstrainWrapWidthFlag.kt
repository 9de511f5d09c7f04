/*
 * Places a view 27.dp below the parent's top with its end 12.dp before the reference's start. The
 * view is shown only when flag is false.
 */
package app.compose.loading

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

class ConstrainWrapWidthFlag(
    private val reference: ConstrainedLayoutReference,
    private val flag: Boolean
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 27.dp)
            end.linkTo(reference.start, 12.dp)
            // Gone rather than Invisible, so a hidden view gives up its space instead of leaving a
            // gap.
            visibility = if (flag) Visibility.Gone else Visibility.Visible
        }
    }
}
