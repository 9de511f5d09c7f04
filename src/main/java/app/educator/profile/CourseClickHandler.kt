/*
 * Click callback for a course card: it logs a "CourseClicked" explore-open event carrying the
 * course name, then starts the course screen with the card's course id and the held goal id.
 */
package app.educator.profile

import android.content.Context
import app.educator.state.IndividualEducatorPageUiState
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import obredex.model.CourseCardItem

class CourseClickHandler(
    private val state: IndividualEducatorPageUiState,
    private val context: Context,
    private val course: CourseCardItem,
    private val goalId: String
) : () -> Unit {
    override fun invoke() {
        // The log call comes before the launch, so the event call runs before the new screen
        // starts.
        logExploreOpen(
            state = state,
            context = context,
            label = "CourseClicked",
            state2 = course.courseName
        )
        // Opens the course for this goal.
        DalteViaActivity.launch(
            ctx = context,
            courseId = course.courseId,
            goalId = goalId,
            from = "ZalteTia Individual Educator"
        )
    }
}
