/*
 * ConstraintLayout rule that anchors a child to the parent's start and top, with its bottom 12 dp
 * above the referenced item's top; both vertical links center it in that span.
 */
package app.settings.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainEndBlock(private val ref: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(ref.top, margin = 12.dp)
    }
}
