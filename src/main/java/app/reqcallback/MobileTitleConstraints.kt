/*
 * Places an element at the parent's top-start corner with its end linked to the start of
 * bottomGuide, so it wraps its content within the space left of that reference.
 */
package app.reqcallback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MobileTitleConstraints(private val bottomGuide: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(bottomGuide.start)
            width = Dimension.wrapContent
        }
    }
}
