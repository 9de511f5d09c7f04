/*
 * Anchors an element to the parent's bottom-end corner; only end and bottom are linked.
 */
package app.reqcallback

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object EndAlignConstraints {
    fun applyConstraints(scope: ConstrainScope) {
        scope.apply {
            end.linkTo(parent.end)
            bottom.linkTo(anchor = parent.bottom, margin = (-15).dp)
        }
    }
}
