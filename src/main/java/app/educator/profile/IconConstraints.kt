/*
 * Constraint block that aligns an element with parent's start and places it vertically between
 * text's bottom and label's top.
 */
package app.educator.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconConstraints(
    private val parent: ConstrainedLayoutReference,
    private val text: ConstrainedLayoutReference,
    private val label: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(parent.start)
        // Uses 16dp margins on both sides. A bias of 0 keeps the element 16dp below text, and
        // leftover space goes between it and label.
        constrainAs.linkTo(
            top = text.bottom,
            bottom = label.top,
            topMargin = 16.dp,
            bottomMargin = 16.dp,
            bias = 0f
        )
        constrainAs.height = r2.w_2.a_5.b()
    }
}
