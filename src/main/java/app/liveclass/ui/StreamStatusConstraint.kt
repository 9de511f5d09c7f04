/*
 * Supplies a ConstraintLayout constraint block that places an element 12 dp from the parent's
 * start. Vertically, it sits 8 dp under streamStatusRef when the lesson item has a stream status
 * other than NA. When the status is NA, it sits 12 dp under fallbackRef instead.
 */
package app.liveclass.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

private class StreamStatusConstraint(
    private val item: MasterclassUILessonItem,
    private val streamStatusRef: ConstrainedLayoutReference,
    private val fallbackRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
             if (item.streamStatus !=MasterclassUILessonItem.StreamStatus.NA){
                 top.linkTo(streamStatusRef.bottom, margin = 8.dp)
             } else {
                 top.linkTo(fallbackRef.bottom, margin = 12.dp)
             }
            start.linkTo(parent.start, margin = 12.dp)
        }
    }
}
