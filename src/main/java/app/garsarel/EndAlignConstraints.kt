/*
 * Pins a composable 16dp from its parent's end, centred vertically by linking both top and bottom
 * to the parent.
 */
package app.garsarel

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object EndAlignConstraints {
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, 16.dp)
        }
    }
}
