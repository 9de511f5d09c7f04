/*
 * Places an element 8 dp below the title, between the parent's start and startGuideline.
 */
package app.reqcallback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

internal class SubtitleConstraints(private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor, private val titleReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // wrapContent is not limited by the links, so text wider than the span can cross
            // startGuideline; narrower text is centred between the two edges.
            width = Dimension.wrapContent
            start.linkTo(parent.start)
            end.linkTo(startGuideline)
            top.linkTo(titleReference.bottom, margin = 8.dp)
        }
    }
}
