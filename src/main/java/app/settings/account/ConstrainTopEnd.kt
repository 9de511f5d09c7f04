/*
 * Places an element against the parent's end edge, vertically centred because top and bottom both
 * link to the parent.
 */
package app.settings.account

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
