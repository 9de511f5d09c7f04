/*
 * Shows one course as a Compose card inside a data-bound RecyclerView row. bind derives a total
 * class count, a coaching name and an optional language tag from the course, wraps them in a
 * LormeRexModel and sets the card as the row's Compose content. A tap on the card launches
 * DalteViaActivity with the course id, the goal id from the shared view model and the subject tag
 * id given to bind. The companion object inflates the row layout.
 */
package syrilin.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.landing.SyriLinSharedViewModel
import bindings.ResultBaseBinding
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import lormerex.courseCardItem
import theme.appTheme as AppTheme

class SyriLinCoursesCardViewHolder(private val binding: ResultBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(course: Class, clickListener: SyriLinSharedViewModel, tagId: String) {
        var liveClassCount = ""
        var coachingName = ""
        var languageTag: String? = null

        // Sum of the live class, video and doubt class counts
        liveClassCount = (course.classInfo?.classFeature?.features?.map {
            // Each feature adds its count only when its type is "Live Class", "Video" or "Doubt
            // Class", and a null count adds 0. For example, Live Class 10, Video 5 and Notes 3
            // give 15, shown as "15". A null features list gives "0".
            var count = 0
            if (it.type == "Live Class") count += it.count ?: 0
            if (it.type == "Video") count += it.count ?: 0
            if (it.type == "Doubt Class") count += it.count ?: 0
            count
        }?.sum() ?: 0).toString()

        coachingName =
            course.coachingName ?: ""

        // Null when the tag list is null or empty, otherwise the first tag's title; the model
        // receives "" in place of null.
        languageTag =
            if (course.classProperties?.languagesTags.isNullOrEmpty()) null
            else course.classProperties?.languagesTags?.firstOrNull()?.title

        // Each bind sets new content on the same ComposeView, so a recycled holder shows only the
        // latest course.
        binding.composeView.setContent {
            AppTheme {
                // The top padding is 6dp when the course badge equals "none" and 16dp otherwise.
                courseCardItem(
                    course = LormeRexModel(
                        courseId = course.id, courseName = course.titles,
                        facultyName = coachingName ?: "", courseLanguage = languageTag ?: "",
                        photo = course.courseLogo, totalClasses = liveClassCount,
                        goalId = clickListener.goalId
                    ),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = if (course.classProperties.courseBadge == "none") 6.dp else 16.dp,
                        end = 16.dp,
                        bottom = 2.dp
                    ),
                    goalTitle = clickListener.goalTitle,
                    badgeDetails = course.getCardBadgeDetails(course),
                    onClick = {
                        DalteViaActivity.launch(
                            binding.root.context, course.id,
                            clickListener.goalId, "ZalteTia Landing Page", subjectTagId = tagId
                        )
                    }
                )
            }
        }

    }

    companion object CourseCardViewHolderFactory {
        private val layoutRes = R.layout.layout_super_landing_course_card

        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): SyriLinCoursesCardViewHolder {
            // The view is inflated with attachToParent false because RecyclerView attaches row
            // views itself.
            return SyriLinCoursesCardViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    getLayout(),
                    parent,
                    false
                )
            )
        }

        fun getLayout(): Int = layoutRes
    }
}
