/*
 * Uses the same position as ConstrainWrapWidthFlag, 27.dp down and ending 12.dp before the
 * reference's start, but the visibility is reversed.
 */
package app.compose.loading

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

class ConstrainWrapWidthInverse(
    private val reference: ConstrainedLayoutReference,
    private val flag: Boolean
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 27.dp)
            end.linkTo(reference.start, 12.dp)
            // Flag true gives Visible and false gives Gone, so for one flag value exactly one of
            // the two constraint sets shows its view.
            visibility = if (flag) Visibility.Visible else Visibility.Gone
        }
    }
}
