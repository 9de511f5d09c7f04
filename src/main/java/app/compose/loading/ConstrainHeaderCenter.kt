/*
 * Fills the region above the reference: from the parent's top down to the reference's top, across
 * the parent's full width.
 */
package app.compose.loading

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainHeaderCenter(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            bottom.linkTo(reference.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Fill-to-constraints on both axes makes the view grow or shrink with the space left
            // above the reference.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
