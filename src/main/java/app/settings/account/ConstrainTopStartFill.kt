/*
 * Pins the element's start and top to the parent's start and top, like ConstrainFillParent.
 */
package app.settings.account

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopStartFill : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
    }
}
