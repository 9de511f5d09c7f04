/*
 * Constraint block that places an element 16dp after other's end, aligns its top with other's top,
 * and sets its width.
 */
package app.educator.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomAnchorConstraints(
    private val other: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(other.end, 16.dp)
        constrainAs.top.linkTo(other.top)
        constrainAs.width = r2.w_2.a_5.b()
    }
}
