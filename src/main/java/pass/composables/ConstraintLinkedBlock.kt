/*
 * Lays a child out level with another element: start on a given anchor, top and bottom on ref, end
 * on the parent.
 */
package pass.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstraintLinkedBlock(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor)
        // Top and bottom follow ref rather than the parent, so this child tracks ref vertically.
        scope.top.linkTo(ref.top)
        scope.bottom.linkTo(ref.bottom)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
        // Both fill: height equals the span between ref's top and bottom, width spans anchor to
        // parent end.
        scope.height = Dimension.fillToConstraints
    }
}
