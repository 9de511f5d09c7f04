/*
 * Pins a view 16.dp in from the parent's top and start edges and leaves its size to its content.
 */
package app.compose.loading

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainHeaderEnd : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 16.dp)
            start.linkTo(parent.start, 16.dp)
        }
    }
}
