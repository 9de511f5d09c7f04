/*
 * Stacks the logo above the title: its top is tied to the parent's top, its bottom to the title's
 * top, and its start to the back button's end.
 */
package beldarix.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LogoConstraints(
    private val backButton: ConstrainedLayoutReference,
    private val title: ConstrainedLayoutReference
) {
     fun constrainLogo(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(title.top)
        constrainAs.start.linkTo(backButton.end)
    }

}
