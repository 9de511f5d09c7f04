/*
 * Places the title under the logo, starting after the back button and ending 16dp before the
 * parent's end. fillToConstraints sets the title's width to exactly that gap, so long headings
 * stay within it.
 */
package beldarix.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(
     private val backButton: ConstrainedLayoutReference,
      private val logo:ConstrainedLayoutReference
) {

     fun constrainTitle(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(logo.bottom)
        constrainAs.start.linkTo(backButton.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        constrainAs.width = Dimension.fillToConstraints
    }

}
