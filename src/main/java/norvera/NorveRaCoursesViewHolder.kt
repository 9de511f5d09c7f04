/*
 * Builds a RecyclerView row that inflates a data-binding layout and fills its Compose view with a
 * course card. create inflates the layout and wraps it, and bind turns a course and its goal into
 * a LormeRexModel plus padding, badge and click handling. A click starts the course activity
 * through BaseObreDexModule, then reports a screen view to the optional tracker. The same layout
 * id serves as the adapter's view type for course rows.
 */
package norvera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse.Data as GoalResponseData
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import bindings.ResultBaseBinding
import lormerex.courseCardItem
import testseries.analysis.AnalyticsTracker
import theme.appTheme

class NorveRaCoursesViewHolder(private val binding: ResultBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Used both as the layout to inflate and as the adapter's view type for course rows.
         */
        private val LAYOUT_ID = R.layout.layout_super_landing_course_card

        val layoutId get() = LAYOUT_ID

        /**
         * Passes false for attaching because RecyclerView adds the row to its parent itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) =
            DataBindingUtil.inflate<ResultBaseBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
                .let { NorveRaCoursesViewHolder(it) }
    }

    fun bind(
        course: Class,
        goalResponseData: GoalResponseData,
        listener: AnalyticsTracker?
    ) {
        var liveClasses= ""
        // Sum of live class, video and doubt class counts
        var videoCount = 0
        // A null class info, feature list or count adds nothing, so a course without features
        // shows "0"; for example Live Class 5, Video 10 and Doubt Class 2 give "17". Types must
        // match these strings exactly.
        course.classInfo?.classFeature?.features?.forEach {
            if (it.type == "Live Class")
                videoCount+= it.count ?: 0
            if (it.type == "Video")
                videoCount+=it.count?:0
            if (it.type == "Doubt Class")
                videoCount+=it.count?:0
        }
        liveClasses = "$videoCount"
        // A missing coaching name is shown as an empty string.
        val coachingName = course.coachingName ?: ""


        // Each bind replaces the Compose content, so a recycled row shows only the latest course.
        binding.composeView.setContent {
            appTheme {


                // A course whose badge is "none" gets 6 dp top padding instead of 16 dp; the click
                // starts the course activity for this goal and course, then reports a screen view
                // if a tracker was given.
                courseCardItem(
                    course =
                        LormeRexModel(
                            id = course.id,
                            titles = course.titles,
                            coachingName = coachingName,
                            languageInfo = course.classProperties.languageInfo,
                            courseLogo = course.courseLogo,
                            liveClasses = liveClasses,
                            goalId = goalResponseData.goal.goalId
                        ),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top =
                        if (course.classProperties.courseBadge == "none")
                            6.dp
                        else
                            16.dp,
                        end = 16.dp
                    ),
                    goalTitle = goalResponseData.goal.goalProperties?.title ?: "",
                    badgeDetails = course.getCardBadgeDetails(course),
                    onClick = {
                        //goal course activity
                        BaseObreDexModule.initBaseObreDexModule(
                            Triple(
                                itemView.context,
                                DalteViaActivityBundle(goalResponseData.goal.goalId, course.id,"ZalteTia Pitch"),
                                BaseObreDexModule.NavigationTarget.START_COURSE_ACTIVITY
                            )
                        )

                        listener?.trackScreenView(itemView.context)
                    }
                )
            }
        }
    }
}
