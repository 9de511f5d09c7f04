/*
 * Constrains a child between two caller-given vertical anchors, and to the full height of the
 * parent on top and bottom, so it sits centered vertically.
 */
package pass.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstraintCenterFrame(
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val endAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(startAnchor)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(endAnchor)
        // fillToConstraints sizes the width to the gap between startAnchor and endAnchor, not to
        // the content.
        scope.width = Dimension.fillToConstraints
    }
}
