/*
 * Stateless singleton that links all four edges to the parent, centering the child without
 * resizing it.
 */
package pass.composables

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstraintFrameChain : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.top.linkTo(scope.parent.top)
    }
}
