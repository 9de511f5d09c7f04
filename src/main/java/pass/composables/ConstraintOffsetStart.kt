/*
 * Links only start and top: start with a -9 dp margin from startAnchor, top 10 dp below the parent
 * top.
 */
package pass.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstraintOffsetStart(
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(startAnchor, margin = (-9).dp)
        scope.top.linkTo(scope.parent.top, margin = 10.dp)
    }
}
