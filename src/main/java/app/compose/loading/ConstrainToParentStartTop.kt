/*
 * Pins a view to the parent's top-start corner with no margins, letting it size to its content.
 */
package app.compose.loading

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentStartTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
