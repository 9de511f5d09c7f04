/*
 * Places a wrapped-width element horizontally between a given anchor and the parent end.
 * Vertically, its bottom is linked to previous.bottom and its top to next.top. With default biases
 * it is centred in both spans; for example, a 20dp-wide element in a 100dp span sits 40dp from
 * each side.
 */
package app.reqcallback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class RowConstraints(
    private val previous: ConstrainedLayoutReference,
    private val next: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) {
    fun applyConstraints(scope: ConstrainScope) {
        scope.apply {
            end.linkTo(anchor = parent.end)
            bottom.linkTo(anchor = previous.bottom)
            top.linkTo(anchor = next.top)
            start.linkTo(anchor = anchor)
            width = Dimension.wrapContent
        }
    }
}
