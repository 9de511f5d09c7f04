/*
 * Gives a ConstraintLayout constraint block for a lesson item. A status other than NA anchors the
 * element's top 8 dp below streamStatusRef. NA anchors it 12 dp below fallbackRef. In both cases
 * the start is pinned 12 dp from the parent start.
 */
package app.liveclass.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

private class StreamStatusLinkConstraint(
    private val item: MasterclassUILessonItem,
    private val streamStatusRef: ConstrainedLayoutReference,
    private val fallbackRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
             if (item.streamStatus != MasterclassUILessonItem.StreamStatus.NA){
                 top.linkTo(streamStatusRef.bottom, margin = 8.dp)
             } else {
                 top.linkTo(fallbackRef.bottom, margin = 12.dp)
             }
            start.linkTo(parent.start, margin = 12.dp)
        }
    }
}
