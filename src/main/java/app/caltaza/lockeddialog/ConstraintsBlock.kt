/*
 * Reusable constraint block for constrainAs: it puts the element 12dp below the given reference
 * and pins its start and end to the parent with 16dp margins.
 */
package app.caltaza.lockeddialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class ConstraintsBlock(private val applyConstraints: ConstrainedLayoutReference): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(applyConstraints.bottom, 12.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
    }
}
