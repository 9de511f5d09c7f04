package app.masterclass.landing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BannerRowConstraints(
    private val hasTitle: Boolean,
    private val titleReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Spans the full parent width. When hasTitle is false, the top sits 4dp below the parent top;
     * otherwise it sits directly under the title reference.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        if (!hasTitle)
            scope.top.linkTo(scope.parent.top, 4.dp)
        else
            scope.top.linkTo(titleReference.bottom)
    }
}
