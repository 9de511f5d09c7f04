/*
 * Constraint block that centres an element horizontally in the parent and ties its top to other's
 * bottom.
 */
package app.educator.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConditionalTopConstraints(
    private val variant: Variant,
    private val other: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The margin is negative, -25dp for Expanded and -15dp otherwise. This places the
        // element's top above other's bottom edge, so the two overlap by that amount.
        constrainAs.top.linkTo(
            other.bottom,
            (if (variant == Variant.Expanded) -25 else -15).dp
        )
    }
}
