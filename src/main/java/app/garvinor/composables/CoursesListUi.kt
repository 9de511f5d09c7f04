/*
 * Shows an educator's courses for a goal as a scrolling list of course cards, each opening the
 * course's video page when tapped. On first composition it asks the view model to load courses,
 * then follows the view model's courses state. A null list shows a centred "No Courses Found"
 * message. A non-null list renders a LazyColumn whose rows map each course into a LormeRexModel
 * for courseCardItem.
 */
package app.garvinor.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import lormerex.courseCardItem
import garvinor.viewmodels.DalteViaVideoViewModel
import theme.AppTypography
import theme.paragraph

@Composable
fun CoursesListUi(viewModel: DalteViaVideoViewModel,goalId:String?,educatorId:String) {
    // The Unit key makes this run once, when the composable first enters composition. With a null
    // goalId nothing is requested, so the list stays at whatever the state already holds.
    LaunchedEffect(key1 = Unit, block = {
        if (goalId != null) {
            viewModel.getCourses(educatorId,goalId)
        }
    })

    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes this
    // function.
    val coursesList = viewModel.courses.collectAsStateWithLifecycle()
    val context= LocalContext.current
    //empty state
    if (coursesList.value.coursesList == null) {
        // Only a null list reaches this branch; an empty non-null list goes to the LazyColumn and
        // shows no rows and no message.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Text(
                "No Courses Found",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.paragraph,
                style = AppTypography.titleMedium,
            )
        }
    }
    if (coursesList.value.coursesList != null) {
        LazyColumn(
            modifier =Modifier.fillMaxHeight(),
            contentPadding = PaddingValues(16.dp)
        ) {
            // Rows are keyed by courseId, so Compose keeps each row's state attached to its course
            // when the list reorders. LazyColumn throws if two courses share an id.
            items(
                count = coursesList.value.coursesList!!.size,
                key = { coursesList.value.coursesList!![it].courseId },
                contentType = { null }
            ) {
                val course=coursesList.value.coursesList!![it]
                // A missing goalId becomes "" both for the card's goal name and for the launched
                // activity, and alias is always empty. The top padding shrinks from 16dp to 6dp
                // when the badge's ribbon text is empty.
                courseCardItem(
                    course = LormeRexModel(
                        courseId = course.courseId,
                        courseName = course.courseName,
                        facultyName = course.coachingName,
                        alias = "",
                        photo = course.thumbnail,
                        price = course.price,
                        goalName = goalId ?: ""
                    ),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = if (course.badge.ribbonText == "") 6.dp else 16.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ),
                    imageModifier = Modifier.size(105.dp, 59.dp),
                    badgeDetails = course.badge,
                    onClick = {
                        DalteViaActivity.launch(
                            context,
                            course.courseId,
                            goalId?:"",
                            "FreeLessonVideoPage"
                        )
                    },
                )
            }
        }

    }
}
