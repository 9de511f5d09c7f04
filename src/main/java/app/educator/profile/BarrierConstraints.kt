/*
 * Constraint block that aligns an element's bottom with other's bottom and starts it 4dp after
 * other's end, bounded on the right by the parent's end.
 */
package app.educator.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BarrierConstraints(
    private val other: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(other.bottom)
        // A bias of 0 keeps the element against other.end plus the margin, and any spare
        // horizontal space stays on the end side.
        constrainAs.linkTo(
            start = other.end,
            end = constrainAs.parent.end,
            startMargin = 4.dp,
            bias = 0f
        )
        constrainAs.width = r2.w_2.a_5.b()
    }
}
