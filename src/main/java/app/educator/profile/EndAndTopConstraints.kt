/*
 * Constraint block that centres an element horizontally on other and links its bottom to other's
 * bottom with a -10dp margin.
 */
package app.educator.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndAndTopConstraints(
    private val other: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(other.start)
        constrainAs.end.linkTo(other.end)
        constrainAs.bottom.linkTo(other.bottom, (-10).dp)
    }
}
