package app.reqcallback

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * Built from a guideline: width wraps content between the parent's start and the guideline, so the
 * icon stays left of startGuideline. Built from a reference: [applyConstraints] places the element
 * below that reference.
 */
internal class IconConstraints private constructor(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor?,
    private val ref: ConstrainedLayoutReference?,
) : (ConstrainScope) -> Unit {

    constructor(startGuideline: ConstraintLayoutBaseScope.VerticalAnchor) : this(startGuideline, null)

    constructor(ref: ConstrainedLayoutReference) : this(null, ref)

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            width = Dimension.wrapContent
            start.linkTo(parent.start)
            end.linkTo(startGuideline!!)
            top.linkTo(parent.top)
        }
    }

    /**
     * Places the element 6dp below ref, between 16dp side insets and 16dp above the parent bottom.
     */
    fun applyConstraints(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.wrapContent
            end.linkTo(anchor = parent.end, margin = 16.dp)
            // When ref is never laid out, this link still needs ref, so the reference must come
            // from the same createRefs call.
            top.linkTo(
                anchor = ref!!.bottom,
                margin = 6.dp,
            )
            start.linkTo(
                anchor = parent.start,
                margin = 16.dp,
            )
            bottom.linkTo(
                anchor = parent.bottom,
                margin = 16.dp,
            )
        }
    }
}
