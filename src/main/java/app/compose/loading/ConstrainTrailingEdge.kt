/*
 * Gives a view a fixed 54.dp by 54.dp size and places it 16.dp in from the parent's top and start
 * edges, whatever its content measures.
 */
package app.compose.loading

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainTrailingEdge : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 16.dp)
            start.linkTo(parent.start, 16.dp)
            height = Dimension.value(54.dp)
            width = Dimension.value(54.dp)
        }
    }
}
