/*
 * Holds the icon and chevron references in a function object, so GoalCardContent can remember one
 * instance and pass it straight to constrainAs.
 */
package gardatec.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

// Places the title between the icon and the chevron.
class TitleConstraints (private val iconRef:ConstrainedLayoutReference, private val chevronRef:ConstrainedLayoutReference):(ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(
                iconRef.end,
                margin = 18.dp
            )
            // The top and bottom anchors sit 16dp inside the icon's edges on each side, so a
            // wrap-content title is centred on the icon's vertical middle.
            top.linkTo(
                iconRef.top,
                margin = 16.dp
            )
            bottom.linkTo(
                iconRef.bottom,
                margin = 16.dp
            )
            end.linkTo(
                chevronRef.start,
                margin = 18.dp
            )
            // The width spans from 18dp past the icon to 18dp before the chevron, so long titles
            // ellipsize instead of running under the chevron.
            width = Dimension.fillToConstraints
        }
    }
}
