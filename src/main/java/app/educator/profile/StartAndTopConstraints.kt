/*
 * Constraint block that aligns an element's start with the parent reference and its bottom with
 * other's bottom.
 */
package app.educator.profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartAndTopConstraints(
    private val parent: ConstrainedLayoutReference,
    private val other: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * No top link is made, so the vertical position comes from the bottom alignment alone.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(parent.start)
        constrainAs.bottom.linkTo(other.bottom)
    }
}
