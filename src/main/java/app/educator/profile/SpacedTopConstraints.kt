/*
 * Constraint block that places an element 4dp below other, from other's start up to the parent's
 * end.
 */
package app.educator.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The horizontal span runs from other.start to parent.end, so the width setting applies within
 * that range.
 */
internal class SpacedTopConstraints(
    private val other: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(other.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(other.bottom, 4.dp)
        constrainAs.width = r2.w_2.a_5.a()
    }
}
