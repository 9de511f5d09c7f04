/*
 * Anchors the goal icon 18dp from the parent's start, top and bottom. With the 36dp icon size, the
 * icon and its margins span 72dp vertically.
 */
package gardatec.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

object IconConstraints {
    fun constrainIcon(constrainAs: ConstrainScope) = constrainAs.apply {
        top.linkTo(
            parent.top,
            margin = 18.dp
        )
        start.linkTo(
            parent.start,
            margin = 18.dp
        )
        bottom.linkTo(
            parent.bottom,
            margin = 18.dp
        )
    }
}
