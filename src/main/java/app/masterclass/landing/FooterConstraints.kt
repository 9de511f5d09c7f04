/*
 * Places an element directly below the anchor reference, aligned to its start edge; no size is
 * set, so the dimensions keep their defaults.
 */
package app.masterclass.landing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class FooterConstraints(private val anchors: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchors.start)
            top.linkTo(anchors.bottom)
        }
    }
}
