/*
 * Pins a chevron 21dp in from the parent's end edge and centres it vertically between the parent's
 * top and bottom.
 */
package gardatec.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

object ChevronConstraints {
    fun constrainChevron(constrainAs: ConstrainScope) = constrainAs.apply {

        end.linkTo(
            parent.end,
            margin = 21.dp
        )
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
