/*
 * Pins an element's top and end edges to the parent's, placing it in the parent's top-end corner;
 * its start and bottom stay free.
 */
package app.reqcallback

import androidx.constraintlayout.compose.ConstrainScope

internal object CenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
