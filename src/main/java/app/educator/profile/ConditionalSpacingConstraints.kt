/*
 * Constraint block that pins an element to the parent's start and top, with a caller-supplied top
 * margin in dp and a bottom margin chosen by the variant.
 */
package app.educator.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ConditionalSpacingConstraints(
    private val spacing: Int,
    private val variant: Variant
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top, spacing.dp)
        // This value is used as the bottom margin: 50dp for Expanded and 20dp for any other
        // variant.
        val bias = (if (variant == Variant.Expanded) 50 else 20).dp
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, bias)
    }
}
