/*
 * Places a view 12.dp after the reference's end and 16.dp below the parent's top. Its width and
 * height come from its own content.
 */
package app.compose.loading

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainIconBelow(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(reference.end, 12.dp)
            top.linkTo(parent.top, 16.dp)
        }
    }
}
