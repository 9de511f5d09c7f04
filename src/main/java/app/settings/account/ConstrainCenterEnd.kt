/*
 * Applies the same constraints as ConstrainCenterBlock: horizontal centering in the parent, with
 * the top below the referenced item and the bottom 4 dp above the parent's bottom.
 */
package app.settings.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainCenterEnd(private val ref: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(ref.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 4.dp)
    }
}
