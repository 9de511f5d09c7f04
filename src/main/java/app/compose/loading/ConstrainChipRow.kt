/*
 * Places a view after rowRef's end and below iconRef, and stretches it toward the vertical
 * bottomAnchor. It keeps 12.dp margins at both sides and 6.dp above.
 */
package app.compose.loading

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ConstrainChipRow(
    private val rowRef: ConstrainedLayoutReference,
    private val iconRef: ConstrainedLayoutReference,
    private val bottomAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(rowRef.end, 12.dp)
            top.linkTo(iconRef.bottom, 6.dp)
            end.linkTo(bottomAnchor, 12.dp)
            // The width is whatever lies between rowRef.end plus 12.dp and bottomAnchor minus
            // 12.dp, so moving either anchor resizes the view.
            width = Dimension.fillToConstraints
        }
    }
}
