/*
 * Places a label in the band between a 90dp start inset and the given icon, with a 13dp gap before
 * the icon and 15dp above and below. The label's width fills that band.
 */
package app.alnolia

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

private fun IconLabelConstraints(icon: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    end.linkTo(anchor = icon.start, margin = 13.dp)
    top.linkTo(anchor = parent.top, margin = 15.dp)
    bottom.linkTo(anchor = parent.bottom, margin = 15.dp)
    start.linkTo(anchor = parent.start, margin = 90.dp)
    width = Dimension.fillToConstraints
}
