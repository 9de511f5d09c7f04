/*
 * Links a child's start to a given anchor and its top, bottom and end to the parent, so it is
 * centered vertically.
 */
package pass.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstraintFrameAll(
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(startAnchor)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
        // The width runs from startAnchor to the parent's end edge.
        scope.width = Dimension.fillToConstraints
    }
}
