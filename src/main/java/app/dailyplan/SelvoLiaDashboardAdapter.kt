/*
 * Maps each dashboard list item to a layout id, uses that id as the RecyclerView view type to
 * choose and inflate a matching view holder, then binds the item through the shared view models.
 * getItemViewType and onCreateViewHolder must agree on every layout id. onBindViewHolder must cast
 * the holder using the same active-or-prelaunch test that chose the layout, or the cast throws a
 * ClassCastException. The ListAdapter base diffs items through the supplied diff callback. Items
 * of any unmatched type fall through to an empty holder and are not bound.
 */
package app.dailyplan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.DoubtClassInactiveViewHolder
import app.course.ui.DoubtClassViewHolder2
import app.course.ui.InactiveLiveClassViewHolder
import app.course.ui.LiveClassViewHolder2
import app.course.ui.NotesItemViewHolder
import app.course.ui.PracticeModuleSeenViewHolder
import app.course.ui.PracticeModuleViewHolder
import app.course.ui.QuizItemViewHolder
import app.course.ui.QuizViewHolder
import app.course.ui.TestItemViewHolder
import app.course.ui.TestItemViewHolder2
import app.course.ui.VideoDownloadViewModel
import app.course.ui.VideoLessonViewHolder
import app.course.ui.VideoLessonViewHolder2
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardDiffCallback
import com.dornerio.tbapp.base_course.AssignmentViewHolder
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import course.lesson.viewholder.CodingAssessmentViewHolder
import course.lesson.viewholder.LessonItemViewHolder

/**
 * The Adapter for the purchased course dashboard
 */
class SelvoLiaDashboardAdapter(
        private val context: Context,
        private val viewModel: DailyPlanItemViewModel,
        private val videoDownloadViewModel: VideoDownloadViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SelvoLiaDashboardDiffCallback()) {

    /**
     * Returns a layout resource id as the view type, so that id is also the key onCreateViewHolder
     * switches on. Types that can be inactive get the inactive layout only when the item is
     * neither active nor prelaunch. Any other item gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        // Branches are tested in order with is-checks, so an item matching more than one of these
        // types takes the first one listed.
        return when {
            item is NotesItemViewType -> R.layout.purchased_course_item_notes
            item is QuizItemViewType -> {
                // Example: isActive() false with isPrelaunch true fails this test, so a prelaunch
                // quiz gets the active layout; only false and false gives the inactive one.
                if(!item.isActive() && !item.isPrelaunch){
                    R.layout.purchased_course_item_quiz_inactive
                }else{
                    R.layout.purchased_course_item_quiz_active
                }
            }
            item is TestItemViewType -> {
                if(!item.isActive() && !item.isPrelaunch){
                    R.layout.purchased_course_item_test_inactive
                }else{
                    R.layout.purchased_course_item_test_active
                }
            }
            item is LiveClassItemViewType -> {
                if(!item.isActive() && !item.isPrelaunch){
                    R.layout.purchased_course_item_live_course_inactive
                }else{
                    R.layout.purchased_course_item_live_course_active
                }
            }
            item is DoubtClassItemViewType -> {
                if(!item.isActive() && !item.isPrelaunch){
                    R.layout.purchased_course_item_doubt_class_inactive
                }else{
                    R.layout.purchased_course_item_doubt_class_active
                }
            }
            item is VideoLessonItemViewType -> {
                if(!item.isActive() && !item.isPrelaunch){
                    R.layout.purchased_course_item_video_lesson_inactive
                }else{
                    R.layout.purchased_course_item_video_lesson_active
                }
            }
            item is PracticeModuleItemViewType -> {
                if(!item.isActive() && !item.isPrelaunch){
                    R.layout.purchased_course_item_practice_module_inactive
                }else{
                    R.layout.purchased_course_item_practice_module_active
                }
            }
            // Lesson, coding and assignment items have one layout each, with no active or inactive
            // split.
            item is LessonItemViewType-> R.layout.purchased_course_lessons_item
            item is CodingDataItemViewType -> R.layout.coding_assessment
            item is AssignmentModuleViewType -> R.layout.purchased_course_assignment_item
            else -> 0
        }
    }

    /**
     * Binds the item at the position by checking its type again and casting the holder made for
     * it. Each branch must mirror the layout chosen in getItemViewType, because the holder's class
     * is known only from that layout id.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty current list nothing is bound, so getItem is not called.
        if (currentList.isNotEmpty()) {
            // Items of a type with no branch here got view type 0 and an empty holder, so they are
            // skipped without binding.
            when (val item = getItem(position)) {
                is NotesItemViewType -> {
                    (holder as NotesItemViewHolder).bind(viewModel, item)
                }
                is QuizItemViewType ->{
                    // Holder choice here matches the view type, which also treats prelaunch as
                    // active. A prelaunch item that is not active gets an active holder, so this
                    // cast must match it.
                    if(item.isActive() || item.isPrelaunch){
                        (holder as QuizItemViewHolder).bindQuizItem(viewModel, item)
                    }else{
                        (holder as QuizViewHolder).bind(viewModel, item)
                    }
                }
                is TestItemViewType -> {
                    // This is the negation of the inactive test in getItemViewType, so
                    // TestItemViewHolder pairs with the active layout and TestItemViewHolder2 with
                    // the inactive one.
                    if(item.isActive() || item.isPrelaunch){
                        (holder as TestItemViewHolder).bind(viewModel, item)
                    }else{
                        (holder as TestItemViewHolder2).bind(viewModel, item)
                    }
                }
                is LiveClassItemViewType -> {
                    // Only the active live class holder also receives the video download view
                    // model.
                    if(item.isActive() || item.isPrelaunch){
                        (holder as LiveClassViewHolder2).bind(viewModel, item,videoDownloadViewModel)
                    }else{
                        (holder as InactiveLiveClassViewHolder).bind(viewModel, item)
                    }
                }
                is DoubtClassItemViewType -> {
                    // As with live classes, the active doubt class holder binds with the video
                    // download view model, while the inactive holder binds with the item view
                    // model alone.
                    if(item.isActive() || item.isPrelaunch){
                        (holder as DoubtClassViewHolder2).bind(viewModel, item,videoDownloadViewModel)
                    }else{
                        (holder as DoubtClassInactiveViewHolder).bind(viewModel, item)
                    }
                }
                is VideoLessonItemViewType -> {
                    // Video lessons bind through bindVideoLesson on the active holder but through
                    // plain bind on the inactive one.
                    if(item.isActive() || item.isPrelaunch){
                        (holder as VideoLessonViewHolder2).bindVideoLesson(viewModel, item,videoDownloadViewModel)
                    }else{
                        (holder as VideoLessonViewHolder).bind(viewModel, item)
                    }
                }
                is PracticeModuleItemViewType -> {
                    // Here the active or prelaunch case gets PracticeModuleSeenViewHolder, and the
                    // inactive case gets PracticeModuleViewHolder.
                    if(item.isActive() || item.isPrelaunch) {
                        (holder as PracticeModuleSeenViewHolder).bind(viewModel, item)
                    }else{
                        (holder as PracticeModuleViewHolder).bind(viewModel, item)
                    }
                }
                is LessonItemViewType -> {
                    (holder as LessonItemViewHolder).bind(viewModel, item,viewModel)
                }
                is CodingDataItemViewType -> {
                    (holder as CodingAssessmentViewHolder).bind(viewModel, item)
                }
                is AssignmentModuleViewType -> {
                    (holder as AssignmentViewHolder).bind(viewModel, item)
                }
            }
        }
    }

    /**
     * Creates a holder from the layout id chosen by getItemViewType. Every branch inflates with
     * DataBinding and attachToParent false, because RecyclerView attaches the view itself. Any id
     * not listed, including 0, gets an EmptyItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.purchased_course_item_notes -> NotesItemViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            // Active quizzes get QuizItemViewHolder, whose bindQuizItem is the method
            // onBindViewHolder calls for them.
            R.layout.purchased_course_item_quiz_active ->  QuizItemViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            R.layout.purchased_course_item_quiz_inactive -> QuizViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            R.layout.purchased_course_item_test_active -> TestItemViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            R.layout.purchased_course_item_test_inactive ->  TestItemViewHolder2(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            // This branch alone inflates live_course_active instead of the view type's own layout,
            // so the id that selects the holder and the layout shown differ. Changing how an
            // active live class looks means editing live_course_active.
            R.layout.purchased_course_item_live_course_active  -> LiveClassViewHolder2(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.live_course_active, parent, false
            ))
            R.layout.purchased_course_item_live_course_inactive -> InactiveLiveClassViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            // The active doubt class and active video lesson holders are the only ones built with
            // an extra true argument.
            R.layout.purchased_course_item_doubt_class_active -> DoubtClassViewHolder2(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ), true)
            R.layout.purchased_course_item_doubt_class_inactive ->  DoubtClassInactiveViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            R.layout.purchased_course_item_video_lesson_active -> VideoLessonViewHolder2(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ), true)
            R.layout.purchased_course_item_video_lesson_inactive -> VideoLessonViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            R.layout.purchased_course_item_practice_module_active -> PracticeModuleSeenViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            R.layout.purchased_course_item_practice_module_inactive ->  PracticeModuleViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            // Lesson holders are later bound with the same item view model passed as both the
            // first and the third argument.
            R.layout.purchased_course_lessons_item ->  LessonItemViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            R.layout.coding_assessment ->  CodingAssessmentViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            R.layout.purchased_course_assignment_item -> AssignmentViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            ))
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
