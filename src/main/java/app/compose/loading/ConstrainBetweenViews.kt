/*
 * Places a view in the gap between two others. Its start follows source's end and its end follows
 * target's start, and it shares source's top and bottom.
 */
package app.compose.loading

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenViews(
    private val source: ConstrainedLayoutReference,
    private val target: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(source.end)
            end.linkTo(target.start)
            top.linkTo(source.top)
            bottom.linkTo(source.bottom)
            // The width stretches across the whole span between source and target instead of
            // wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
