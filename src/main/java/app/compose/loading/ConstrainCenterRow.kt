/*
 * Stretches a view over the area between the parent's top and the reference's top.
 */
package app.compose.loading

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainCenterRow(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            bottom.linkTo(reference.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Both dimensions fill their constraints, so the parent's top and sides and the
            // reference's top set the view's size, not its content.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
