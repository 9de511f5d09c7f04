/*
 * Shows an exam's live classes, each row a ComposeView whose content bind replaces. Rows are typed
 * as Any, but only LiveClassItem entries are drawn. Both the watch button and the card go to
 * openLesson, which picks the lesson screen by the kind of class.
 */
package liveclassesui

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.masterclass.v2.models.MasterclassDashboardGroupWithLesson
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import liveclasses.LiveClassesViewModel
import liveclassesdata.LiveClassItem
import masterclass.dashboard.LiveClassViewWithTopHeading
import navigation.ActivityLauncher
import theme.appTheme

/**
 * The live classes of an exam: one card per class, the first class of each day under the day's
 * heading. A class opens as its lesson (a course class in its course's lesson list); the opening
 * is reported with [screen] as the source and the exam as the class group.
 */
class LiveClassesAdapter(
    private val context: Context,
    private val screen: String,
    private val viewModel: LiveClassesViewModel,
    private val examId: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(LiveClassDiffCallback()) {

    /**
     * There is one view type, and each holder gets a fresh ComposeView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LiveClassViewHolder(ComposeView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is LiveClassViewHolder && item is LiveClassItem) holder.bind(item, position)
    }

    private inner class LiveClassViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        fun bind(item: LiveClassItem, position: Int) {
            // The click lambdas read bindingAdapterPosition when tapped, not the position passed
            // to bind, so a row moved by a later diff reports its current index.
            composeView.setContent {
                appTheme {
                    // A heading marks a day's first class, and those rows are also highlighted;
                    // the remind-me action is off.
                    LiveClassViewWithTopHeading(
                        heading = item.heading,
                        isHighlighted = item.heading != null,
                        reminderFlag = item.lesson.reminderFlag,
                        liveClassData = item.lesson,
                        onWatchClick = { openLesson(item.lesson, bindingAdapterPosition) },
                        onRemindMeClick = null,
                        onCardClick = { openLesson(item.lesson, bindingAdapterPosition) }
                    )
                }
            }
        }
    }

    private fun openLesson(lesson: MasterclassUILessonItem, position: Int) {
        // Course classes open the lesson explore screen with the class id as the course and the
        // lesson id as the module; missing ids become empty strings.
        if (lesson.isCourseClass) {
            val params = LessonExploreActivityParams().apply {
                courseId = lesson.classId.orEmpty()
                moduleId = lesson.lessonId.orEmpty()
                dalteVia = true
            }
            ActivityLauncher.launch(Pair(context, params))
        } else {
            // Other classes go to the schedule helper; the group carries only the exam id, and
            // screen fills every source field.
            MasterclassScheduleHelper.openLesson(
                mContext = context,
                lessonItem = lesson,
                selectedGroup = MasterclassDashboardGroupWithLesson(examId, null, null, null),
                index = position,
                source = screen,
                openedFrom = screen,
                screen = screen,
                prevScreen = screen
            )
        }
    }

    private class LiveClassDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Only two LiveClassItem values can match, and they match by lesson id; two items without
         * a lesson id count as the same.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is LiveClassItem && newItem is LiveClassItem && oldItem.lesson.lessonId == newItem.lesson.lessonId

        /**
         * Equality covers both heading and lesson, so a class that gains or loses its day heading
         * redraws.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
