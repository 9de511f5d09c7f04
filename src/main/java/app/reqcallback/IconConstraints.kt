package app.reqcallback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * Width wraps content between the parent's start and the guideline, so the icon stays left of
 * startGuideline.
 */
internal class IconConstraints(private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope.() -> Unit) {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            width = Dimension.wrapContent
            start.linkTo(parent.start)
            end.linkTo(startGuideline)
            top.linkTo(parent.top)
        }
    }
}
