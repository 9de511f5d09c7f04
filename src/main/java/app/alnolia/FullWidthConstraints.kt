/*
 * Stretches an element to fill its parent: all four edges link to the parent, and both dimensions
 * fill to those constraints.
 */
package app.alnolia

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private val FullWidthConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(anchor = parent.start)
    end.linkTo(anchor = parent.end)
    top.linkTo(anchor = parent.top)
    bottom.linkTo(anchor = parent.bottom)
    width = Dimension.fillToConstraints
    height = Dimension.fillToConstraints
}
