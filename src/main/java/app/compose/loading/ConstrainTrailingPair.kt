/*
 * Gives a view a fixed 32.dp by 32.dp size, placed 16.dp in from the parent's end and 28.dp below
 * its top, which puts it in the top-end corner.
 */
package app.compose.loading

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainTrailingPair : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end, 16.dp)
            top.linkTo(parent.top, 28.dp)
            width = Dimension.value(32.dp)
            height = Dimension.value(32.dp)
        }
    }
}
