/*
 * Lays a view across the parent with 16.dp side insets. Tying both its vertical edges to the
 * reference's top and bottom centres it on the reference's row.
 */
package app.compose.loading

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainLeadingRowTop(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            top.linkTo(reference.top)
            bottom.linkTo(reference.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
