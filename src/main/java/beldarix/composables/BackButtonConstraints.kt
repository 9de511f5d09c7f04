/*
 * Centres a view vertically in its parent and puts its start 8dp in from the parent's start; the
 * top bar uses it for the back arrow.
 */
package beldarix.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BackButtonConstraints {
     fun constrainBackButton(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 8.dp)

    }

}
