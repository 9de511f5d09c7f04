package app.reqcallback

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IconConstraints(
    private val ref: ConstrainedLayoutReference,
) {
    /**
     * Places the element 6dp below ref, between 16dp side insets and 16dp above the parent bottom.
     */
    fun applyConstraints(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.wrapContent
            end.linkTo(anchor = parent.end, margin = 16.dp)
            // When ref is never laid out, this link still needs ref, so the reference must come
            // from the same createRefs call.
            top.linkTo(
                anchor = ref.bottom,
                margin = 6.dp,
            )
            start.linkTo(
                anchor = parent.start,
                margin = 16.dp,
            )
            bottom.linkTo(
                anchor = parent.bottom,
                margin = 16.dp,
            )
        }
    }
}
