/*
 * Constraint block that places an element 8dp below third, starting at other's start and ending at
 * the parent's end.
 */
package app.educator.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TrailingConstraints(
    private val other: ConstrainedLayoutReference,
    private val third: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Horizontal alignment follows other, while vertical placement follows third, so the two
        // references can be different elements.
        constrainAs.start.linkTo(other.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(third.bottom, 8.dp)
        constrainAs.width = r2.w_2.a_5.a()
    }
}
