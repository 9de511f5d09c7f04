package app.liveclass.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Spans the full parent width and sits on the parent's bottom edge.
 */
object FillParentConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // Width fills between the parent edges; height stays at the content's own measure.
            width = Dimension.fillToConstraints
        }
    }

}
