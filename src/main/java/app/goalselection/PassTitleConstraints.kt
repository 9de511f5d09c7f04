/*
 * Pins the title column to the same parent start, end and top edges, so it overlaps the header.
 */
package app.goalselection

import androidx.constraintlayout.compose.ConstrainScope

object PassTitleConstraints {
    fun applyConstraints(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
