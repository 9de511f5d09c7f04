package app.masterclass.landing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The title starts right after the anchor's end. Linking both top and bottom centres it vertically
 * on the anchor.
 */
internal class TitleConstraints(private val anchors: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(anchors.top)
            bottom.linkTo(anchors.bottom)
            start.linkTo(anchors.end)
        }
    }
}
