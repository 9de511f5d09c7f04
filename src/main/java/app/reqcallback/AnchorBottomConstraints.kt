/*
 * Places an element horizontally between the parent start and a given vertical anchor, and
 * vertically just under a reference element. verticalBias 0 pins it to the top of the span from
 * ref.bottom + 4dp to parent.bottom − 12dp, so it sits 4dp under ref.
 */
package app.reqcallback

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class AnchorBottomConstraints(
    private val ref: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) {
    fun applyConstraints(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.wrapContent
            // Linking all four sides with default horizontal bias centres the wrapped width
            // between parent.start and anchor.
            linkTo(
                start = parent.start,
                top = ref.bottom,
                end = anchor,
                bottom = parent.bottom,
                topMargin = 4.dp,
                bottomMargin = 12.dp,
                verticalBias = 0.0f,
            )
        }
    }
}
