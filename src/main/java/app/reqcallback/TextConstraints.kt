/*
 * Places an element 12dp below the parent top and centres its wrapped width between 16dp insets
 * from both parent sides. BrochureButtonContent's heading also sets fillMaxWidth and centred text
 * alignment.
 */
package app.reqcallback

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TextConstraints {
    fun applyConstraints(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(anchor = parent.start, margin = 16.dp)
            top.linkTo(anchor = parent.top, margin = 12.dp)
            end.linkTo(anchor = parent.end, margin = 16.dp)
            width = Dimension.wrapContent
        }
    }
}
