/*
 * Same placement as AnchorBottomConstraints, but with no gap under ref and a 15dp bottom margin.
 * The wrapped-width element is centred between parent.start and anchor, and zero vertical bias
 * keeps it directly under ref.
 */
package app.reqcallback

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class AnchorTopConstraints(
    private val ref: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) {
    fun applyConstraints(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.wrapContent
            linkTo(start = parent.start, top = ref.bottom, end = anchor, bottom = parent.bottom, topMargin = 0.dp, bottomMargin = 15.dp, verticalBias = 0f )
        }
    }
}
