/*
 * Places a child at a -9 dp margin from startAnchor and 10 dp below the parent top. End, bottom
 * and size stay unconstrained.
 */
package pass.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstraintOffsetSpacing(
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(startAnchor, margin = (-9).dp)
        scope.top.linkTo(scope.parent.top, margin = 10.dp)
    }
}
