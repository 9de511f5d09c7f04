/*
 * Pins an element to the parent's top and centres its wrapped width between the parent start and a
 * given anchor. With no bottom link, the element stays at the top edge.
 */
package app.reqcallback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ChainConstraints(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) {
    fun applyConstraints(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.wrapContent
            start.linkTo(anchor = parent.start)
            top.linkTo(anchor = parent.top)
            end.linkTo(anchor = anchor)
        }
    }
}
