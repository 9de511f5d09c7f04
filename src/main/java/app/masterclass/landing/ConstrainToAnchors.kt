/*
 * Constraint block that pins an element to the parent's end with a 16 dp margin and sizes it to
 * its content.
 */
package app.masterclass.landing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

internal class ConstrainToAnchors(private val anchors: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end, margin = 16.dp)
            // Linking both top and bottom to the anchor centres the element vertically within the
            // anchor's height.
            top.linkTo(anchors.top)
            bottom.linkTo(anchors.bottom)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
