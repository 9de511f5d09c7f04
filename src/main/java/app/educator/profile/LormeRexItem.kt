/*
 * Builds the course card for one lazy-list index. The course at that index is copied into a
 * LormeRexModel along with this item's goal title. LormeRexCard.courseCardItem then renders it
 * with padding and a CourseClickHandler made from the page state, context and that course.
 */
package app.educator.profile

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import lormerex.LormeRexCard
import obredex.model.CourseCardItem
import app.educator.state.IndividualEducatorPageUiState

class LormeRexItem(
    private val courses: List<CourseCardItem>,
    private val goalTitle: String,
    private val state: IndividualEducatorPageUiState,
    private val context: Context
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must lie within courses, or the lookup throws.
        val course = courses[index]
        // The card sees only these seven course fields. The goal title comes from this item, not
        // from the course.
        val courseItem = LormeRexModel(
            courseId = course.courseId,
            courseName = course.courseName,
            thumbnail = course.thumbnail,
            price = course.price,
            language = course.language,
            validity = course.validity,
            goalTitle = goalTitle
        )
        // An empty ribbon text gives 6 dp of top padding; any other text, even a single space,
        // gives 16 dp.
        val topPadding = if (course.badge.ribbonText == "") 6.dp else 16.dp
        // A null goalMeta gives an empty section title and goal id; the click handler gets this
        // row's course and the goal's id.
        LormeRexCard.courseCardItem(
            course = courseItem,
            modifier = Modifier
                .padding(start = 16.dp, top = topPadding, end = 16.dp),
            secTitle = state.goalMeta?.goalName ?: "",
            tagName = course.badge,
            click = CourseClickHandler(
                state = state,
                context = context,
                course = course,
                goalId = state.goalMeta?.gId ?: ""
            )
        )
    }
}
