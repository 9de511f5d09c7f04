/*
 * Spans a view across the full parent width directly under the reference, with no gap. No bottom
 * link is set, so its height comes from its content.
 */
package app.compose.loading

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainHeaderRowBottom(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
