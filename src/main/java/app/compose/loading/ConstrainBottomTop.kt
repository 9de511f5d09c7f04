/*
 * Pins a view to the parent's top-end corner with no margins and leaves its size to its content.
 */
package app.compose.loading

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
