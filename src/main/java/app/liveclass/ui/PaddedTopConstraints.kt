/*
 * Stateless constraint block that spans a layout across the parent width with 5dp insets on both
 * sides and pins it to the parent's bottom, leaving the top free.
 */
package app.liveclass.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object PaddedTopConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            start.linkTo(parent.start, margin = 5.dp)
            end.linkTo(parent.end, margin = 5.dp)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }

}
