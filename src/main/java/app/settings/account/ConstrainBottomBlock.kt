/*
 * ConstraintLayout rule that centers a child vertically on the referenced item, by linking top and
 * bottom to its edges, and pins its end to the parent's end.
 */
package app.settings.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBottomBlock(private val ref: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ref.top)
        constrainAs.bottom.linkTo(ref.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
