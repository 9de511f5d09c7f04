/*
 * Pins the gradient header box to its parent's start, end and top edges within a ConstraintLayout.
 */
package app.goalselection

import androidx.constraintlayout.compose.ConstrainScope

object PassCardConstraints {
    fun applyConstraints(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
