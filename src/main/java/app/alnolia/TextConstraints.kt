/*
 * Anchors text 16dp from the parent's start and 15dp from top and bottom, with its width left at
 * the default.
 */
package app.alnolia

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val TextConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(anchor = parent.start, margin = 16.dp)
    top.linkTo(anchor = parent.top, margin = 15.dp)
    bottom.linkTo(anchor = parent.bottom, margin = 15.dp)
}
