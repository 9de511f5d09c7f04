package app.recommended.compose

import androidx.constraintlayout.compose.ConstrainScope

// Pins the constrained element to all four edges of its parent
internal object ConstrainEdgesLambda : (ConstrainScope) -> Unit {
    /**
     * Links start, end, top and bottom to the parent, so the element is centred in both
     * directions.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
