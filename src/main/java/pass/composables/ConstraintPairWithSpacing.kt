/*
 * Hangs a child 10 dp below the parent top and stretches it between two given vertical anchors.
 */
package pass.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstraintPairWithSpacing(
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val endAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(startAnchor)
        // The bottom is not linked, so height stays at content size and the child keeps to the
        // top.
        scope.top.linkTo(scope.parent.top, margin = 10.dp)
        scope.end.linkTo(endAnchor)
        scope.width = Dimension.fillToConstraints
    }
}
