/*
 * Sets the view to Visibility.Gone, so it is not shown and takes no space. It adds no other
 * constraint.
 */
package app.compose.loading

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

object ConstrainFillParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            visibility = Visibility.Gone
        }
    }
}
