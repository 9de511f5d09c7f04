/*
 * Constrains the note text column between the parent's start and the lock icon, spanning the
 * parent vertically.
 */
package app.garsarel

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NoteTextConstraints(private val lockIconRef: ConstrainedLayoutReference) {
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            // Links to the icon's start, so the text region stops before the
            // icon.
            end.linkTo(lockIconRef.start, 8.dp)
            // fillToConstraints sizes the width to the space between the anchors, so long headings
            // wrap before the 8dp gap.
            width = Dimension.fillToConstraints
        }
    }
}
