/*
 * Callback that marks the extra subjects as seen in isTracked, then reports an explore event
 * tagged with the hidden-subject count.
 */
package app.educator.profile

import android.content.Context
import androidx.compose.runtime.MutableState

internal class SubjectsViewedTracker(
    private val educatorId: String,
    private val educatorName: String,
    private val context: Context,
    private val subjectCount: Int,
    private val isTracked: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the tracking call, so it becomes true even if tracking fails.
        setFollowing(isTracked, true)
        trackEducatorExplore(
            educatorId,
            educatorName,
            context,
            "additional_subjects_viewed",
            "+$subjectCount"
        )
    }
}
