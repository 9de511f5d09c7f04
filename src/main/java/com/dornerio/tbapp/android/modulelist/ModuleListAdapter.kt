/*
 * Displays a mixed list of course modules in a RecyclerView. Each element is an untyped item, and
 * its runtime class picks its row. getItemViewType turns the item's class, plus its isActive and
 * isCurrentEntity flags, into a layout resource ID. onCreateViewHolder maps that same ID to a
 * holder built on an inflated data binding, and onBindViewHolder repeats the class and flag checks
 * to cast the holder and call its bind method. All three methods must stay in step: a new item
 * kind needs a matching branch in each one, or holder creation or the cast fails.
 */
package com.dornerio.tbapp.android.modulelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.weltario.listener.WeltaRioListener
import app.course.ui.DoubtClassViewHolder2
import app.course.ui.LiveClassViewHolder2
import app.course.ui.VideoLessonViewHolder2
import app.course.ui.CourseModuleActionListener
import app.course.ui.CurrentLiveClassViewHolder
import app.course.ui.CurrentVideoLessonViewHolder
import app.course.ui.DoubtClassInactiveViewHolder
import app.course.ui.DoubtClassViewHolder
import app.course.ui.InactiveLiveClassViewHolder
import app.course.ui.TestItemViewHolder2
import app.course.ui.ItemDiffCallback
import app.course.ui.LessonModuleClickListener
import app.course.ui.NotesItemViewHolder
import app.course.ui.PracticeModuleSeenViewHolder
import app.course.ui.PracticeModuleViewHolder
import app.course.ui.QuizItemViewHolder
import app.course.ui.QuizViewHolder
import app.course.ui.TestItemViewHolder
import app.course.ui.VideoLessonViewHolder
import app.databinding5.PostNoteBinding
import app.study.adapter.LandingScreenTitleViewHolder
import course.lesson.viewholder.CodingAssessmentViewHolder
import course.lesson.viewholder.LessonItemViewHolder

import coursedatabinding.AssignmentItemBinding
import coursedatabinding.CodingAssessmentBinding
import coursedatabinding.CurrentDoubtClassBinding
import coursedatabinding.CurrentLiveClassBinding
import coursedatabinding.CurrentVideoLessonBinding
import databinding.DoubtClassActiveBinding2
import app.course.databinding.DoubtClassInactiveBinding
import databinding.LessonsItemBinding
import databinding.LiveCourseActiveBinding
import app.course.databinding.IxbeVexInactiveBinding
import databinding.NotesItemBinding
import databinding.PracticeModuleActiveBinding
import databinding.PracticeModuleInactiveBinding
import app.course.databinding.QuizActiveBinding
import databinding.QuizInactiveBinding
import databinding.TestActiveBinding
import app.course.databinding.TestInactiveBinding2
import app.course.databinding.VideoLessonActiveBinding2
import databinding.VideoLessonInactiveBinding2

import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaSchedulePostNoteViewHolder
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
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.viewType.TestItemViewType

/**
 * Holds the listeners handed to the bind calls. viewModel receives clicks for every row except the
 * schedule, post note and title rows. videoDownloadListener may be null and is passed only to
 * current-entity rows and to active, non-current live, doubt and video rows.
 * lessonSubModuleListClickListener and isSuper reach only lesson rows. Diffing between submitted
 * lists is delegated to ItemDiffCallback.
 */
class ModuleListAdapter(var context: Context,
                        var viewModel: WeltaRioListener,
                        var videoDownloadListener: CourseModuleActionListener?,
                        var lessonSubModuleListClickListener :LessonModuleClickListener,
                        var isSuper: Boolean = false
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * ListAdapter declares getItem protected. Overriding it as public lets code outside the
     * adapter read the element at a position, and the stored element is returned unchanged.
     */
    public override fun getItem(position: Int): Any {
        var item: Any = super.getItem(position)
        return item
    }

    /**
     * Uses layout resource IDs as view type keys, so the returned number both names the row kind
     * and is what onCreateViewHolder switches on. For live, doubt and video items the
     * current-entity layout wins over the active flag. For example, a LiveClassItemViewType with
     * isActive false and isCurrentEntity true still gets
     * purchased_course_currently_active_live_class.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // An empty list or a negative position yields 0, and an item of any class not listed below
        // also falls through to 0 at the end.
        if (currentList.size == 0 || position < 0)
            return 0
        val item = getItem(position)
        if(item is NotesItemViewType){
            return R.layout.purchased_course_item_notes
        }else if(item is QuizItemViewType){
            // Quizzes, tests and practice modules choose between two layouts on isActive alone and
            // have no current-entity variant.
            return if(item.isActive) R.layout.purchased_course_item_quiz_active else R.layout.purchased_course_item_quiz_inactive
        }else if(item is TestItemViewType){
            return if(item.isActive) R.layout.purchased_course_item_test_active else R.layout.purchased_course_item_test_inactive
        }else if(item is LiveClassItemViewType){
            return if(item.isActive){
                if(item.isCurrentEntity){
                    R.layout.purchased_course_currently_active_live_class
                }else{
                    R.layout.purchased_course_item_live_course_active
                }
            }else {
                if(item.isCurrentEntity){
                    R.layout.purchased_course_currently_active_live_class
                }else{
                    R.layout.purchased_course_item_live_course_inactive
                }
            }
        }else if(item is DoubtClassItemViewType){
            return if(item.isActive){
                if(item.isCurrentEntity){
                    R.layout.purchased_course_currently_active_dobt_class
                }else{
                    R.layout.purchased_course_item_doubt_class_active
                }
            }else {
                if(item.isCurrentEntity){
                    R.layout.purchased_course_currently_active_dobt_class
                }else{
                    R.layout.purchased_course_item_doubt_class_inactive
                }
            }
        }else if(item is VideoLessonItemViewType){
            return if(item.isActive){
                if(item.isCurrentEntity){
                    R.layout.purchased_course_item_video_lesson_currently_active
                }else{
                    R.layout.purchased_course_item_video_lesson_active
                }
            }else {
                if(item.isCurrentEntity){
                    R.layout.purchased_course_item_video_lesson_currently_active
                }else{
                    R.layout.purchased_course_item_video_lesson_inactive
                }
            }
        } else if (item is SectionItemViewType) {
            // This layout comes from the app module's R, not base_course's R.
            return com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item
        } else if (item is SelvoLiaSchedulePostNoteItem) {
            return com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item
        } else if(item is PracticeModuleItemViewType) {
            return if(item.isActive) R.layout.purchased_course_item_practice_module_active else R.layout.purchased_course_item_practice_module_inactive
        } else if(item is LessonItemViewType) {
            return R.layout.purchased_course_lessons_item
        } else if(item is LandingScreenTitle){
            // The title row takes its key from the holder's own LAYOUT_RES constant, so
            // onCreateViewHolder must match on that same constant.
            return LandingScreenTitleViewHolder.LAYOUT_RES
        }else if (item is CodingDataItemViewType) {
            return R.layout.coding_assessment
        } else if (item is AssignmentModuleViewType) {
            return R.layout.purchased_course_assignment_item
        }
        return 0
    }

    /**
     * Picks the holder class from the item, not from the holder, so each cast holds only while
     * these branches mirror getItemViewType exactly. If they drift, for example an active quiz
     * landing on a holder built for the inactive quiz layout, the cast throws ClassCastException.
     * A SectionItemViewType must also be a SelvoLiaScheduleItem, because its branch casts it to
     * that class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if(item is NotesItemViewType){
            (holder as NotesItemViewHolder).bind(clickListener = viewModel, notesItemViewType = item)
        }else if(item is QuizItemViewType){
            // Active quizzes bind through bindQuizItem on QuizItemViewHolder, and inactive ones
            // through bind on QuizViewHolder.
            if(item.isActive)
                (holder as QuizItemViewHolder).bindQuizItem(clickListener = viewModel, quizItemViewType = item)
            else
                (holder as QuizViewHolder).bind(clickListener = viewModel, quizItemViewType = item)
        }else if(item is TestItemViewType){
            // Active tests go to TestItemViewHolder and inactive tests to TestItemViewHolder2,
            // matching the test_active and test_inactive keys.
            if(item.isActive)
                (holder as TestItemViewHolder).bind(clickListener = viewModel, testItemViewType = item)
            else
                (holder as TestItemViewHolder2).bind(clickListener = viewModel, testItemViewType = item)
        }else if(item is LiveClassItemViewType){
            if(item.isActive){
                // When isCurrentEntity is set, the active flag does not change the holder: both
                // branches bind CurrentLiveClassViewHolder with the nullable download listener.
                if(item.isCurrentEntity){
                    (holder as CurrentLiveClassViewHolder).bind(viewModel, item, videoDownloadListener)
                }else{
                    (holder as LiveClassViewHolder2).bind(viewModel, item, videoDownloadListener, true)
                }
            }else {
                // Inactive, non-current live classes use InactiveLiveClassViewHolder, which,
                // unlike the other live holders, gets no download listener.
                if(item.isCurrentEntity){
                    (holder as CurrentLiveClassViewHolder).bind(viewModel, item, videoDownloadListener)
                }else{
                    (holder as InactiveLiveClassViewHolder).bind(viewModel, item, true)
                }
            }
        }else if(item is DoubtClassItemViewType){
            // Follows the live class pattern: a current doubt class binds DoubtClassViewHolder in
            // both branches, an active one binds DoubtClassViewHolder2 and an inactive one binds
            // DoubtClassInactiveViewHolder without the download listener.
            if(item.isActive){
                if(item.isCurrentEntity){
                    (holder as DoubtClassViewHolder).bind(viewModel, item, videoDownloadListener)
                }else{
                    (holder as DoubtClassViewHolder2).bind(viewModel, item, videoDownloadListener, true)
                }
            }else {
                if(item.isCurrentEntity){
                    (holder as DoubtClassViewHolder).bind(viewModel, item, videoDownloadListener)
                }else{
                    (holder as DoubtClassInactiveViewHolder).bind(viewModel, item, true)
                }
            }
        }else if(item is VideoLessonItemViewType){
            // Active, non-current videos call bindVideoLesson on VideoLessonViewHolder2 with the
            // download listener. Inactive, non-current ones bind VideoLessonViewHolder with only
            // viewModel and the item.
            if(item.isActive){
                if(item.isCurrentEntity){
                    (holder as CurrentVideoLessonViewHolder).bind(viewModel, item, videoDownloadListener)
                }else{
                    (holder as VideoLessonViewHolder2).bindVideoLesson(viewModel, item, videoDownloadListener)
                }
            }else {
                if(item.isCurrentEntity){
                    (holder as CurrentVideoLessonViewHolder).bind(viewModel, item, videoDownloadListener)
                }else{
                    (holder as VideoLessonViewHolder).bind(viewModel, item)
                }
            }
        } else if (item is SectionItemViewType) {
            (holder as SelvoLiaScheduleActiveViewHolder).bind((item as SelvoLiaScheduleItem), "")
        } else if (item is SelvoLiaSchedulePostNoteItem) {
            (holder as SelvoLiaSchedulePostNoteViewHolder).bind(item as SelvoLiaSchedulePostNoteItem)
        } else if(item is PracticeModuleItemViewType) {
            // Active practice modules use PracticeModuleSeenViewHolder and inactive ones use
            // PracticeModuleViewHolder, both with viewModel as click listener.
            if(item.isActive)
                (holder as PracticeModuleSeenViewHolder).bind(clickListener = viewModel, practiceModuleItemViewType = item)
            else
                (holder as PracticeModuleViewHolder).bind(clickListener = viewModel, practiceModuleItemViewType = item)
        } else if(item is LessonItemViewType) {
            (holder as LessonItemViewHolder).bind(viewModel, item as LessonItemViewType, lessonSubModuleListClickListener, true,isSuper)
        } else if(item is LandingScreenTitle) {
            (holder as LandingScreenTitleViewHolder).bind(item as LandingScreenTitle)
        } else if (item is CodingDataItemViewType) {
            (holder as CodingAssessmentViewHolder).bind(clickListener = viewModel,
                item = item as CodingDataItemViewType
            )
        } else if(item is AssignmentModuleViewType) {
            (holder as AssignmentViewHolder).bind(
                clickListener = viewModel,
                assignmentModuleViewType = item
            )
        }

    }

    /**
     * Builds a holder for a key produced by getItemViewType. Each branch inflates with
     * attachToParent set to false, because RecyclerView attaches rows itself, while still passing
     * parent so the row root's layout params are resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Takes the inflater from the parent's context rather than the stored context field, so
        // rows are inflated with the RecyclerView's context and theme.
        val inflater = LayoutInflater.from(parent.context)

        // View types without a matching holder fail here with a NullPointerException
        return when (viewType) {
            // Each key here must equal one returned by getItemViewType, and the holder built must
            // be the class that onBindViewHolder casts to for that item and flag combination.
            R.layout.purchased_course_item_notes -> NotesItemViewHolder(DataBindingUtil.inflate<NotesItemBinding>(inflater, R.layout.purchased_course_item_notes, parent, false))
            R.layout.purchased_course_item_quiz_active -> QuizItemViewHolder(DataBindingUtil.inflate<QuizActiveBinding>(inflater, R.layout.purchased_course_item_quiz_active, parent, false))
            R.layout.purchased_course_item_quiz_inactive -> QuizViewHolder(DataBindingUtil.inflate<QuizInactiveBinding>(inflater, R.layout.purchased_course_item_quiz_inactive, parent, false))
            R.layout.purchased_course_item_test_active -> TestItemViewHolder(DataBindingUtil.inflate<TestActiveBinding>(inflater, R.layout.purchased_course_item_test_active, parent, false))
            R.layout.purchased_course_item_test_inactive -> TestItemViewHolder2(DataBindingUtil.inflate<TestInactiveBinding2>(inflater, R.layout.purchased_course_item_test_inactive, parent, false))
            R.layout.purchased_course_item_live_course_active -> LiveClassViewHolder2(DataBindingUtil.inflate<LiveCourseActiveBinding>(inflater, R.layout.live_course_active, parent, false))
            R.layout.purchased_course_item_live_course_inactive -> InactiveLiveClassViewHolder(DataBindingUtil.inflate<IxbeVexInactiveBinding>(inflater, R.layout.purchased_course_item_live_course_inactive, parent, false))
            R.layout.purchased_course_item_doubt_class_active -> DoubtClassViewHolder2(DataBindingUtil.inflate<DoubtClassActiveBinding2>(inflater, R.layout.purchased_course_item_doubt_class_active, parent, false))
            R.layout.purchased_course_item_doubt_class_inactive -> DoubtClassInactiveViewHolder(DataBindingUtil.inflate<DoubtClassInactiveBinding>(inflater, R.layout.purchased_course_item_doubt_class_inactive, parent, false))
            R.layout.purchased_course_item_video_lesson_active -> VideoLessonViewHolder2(DataBindingUtil.inflate<VideoLessonActiveBinding2>(inflater, R.layout.purchased_course_item_video_lesson_active, parent, false))
            R.layout.purchased_course_item_video_lesson_inactive -> VideoLessonViewHolder(DataBindingUtil.inflate<VideoLessonInactiveBinding2>(inflater, R.layout.purchased_course_item_video_lesson_inactive, parent, false))
            // These two branches inflate layouts from the app module's R.
            com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item -> SelvoLiaSchedulePostNoteViewHolder(DataBindingUtil.inflate<PostNoteBinding>(inflater, com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item, parent, false))
            // Calls DataBindingUtil.inflate without a type argument, so the binding type is
            // inferred from the constructor parameter of SelvoLiaScheduleActiveViewHolder.
            com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item -> SelvoLiaScheduleActiveViewHolder(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item, parent, false))
            R.layout.purchased_course_item_practice_module_active -> PracticeModuleSeenViewHolder(DataBindingUtil.inflate<PracticeModuleActiveBinding>(inflater, R.layout.purchased_course_item_practice_module_active, parent, false))
            R.layout.purchased_course_item_practice_module_inactive -> PracticeModuleViewHolder(DataBindingUtil.inflate<PracticeModuleInactiveBinding>(inflater, R.layout.purchased_course_item_practice_module_inactive, parent, false))
            R.layout.purchased_course_lessons_item -> LessonItemViewHolder(DataBindingUtil.inflate<LessonsItemBinding>(inflater, R.layout.purchased_course_lessons_item, parent, false))
            // One holder covers current doubt classes whether active or inactive, since
            // getItemViewType gives both the same key.
            R.layout.purchased_course_currently_active_dobt_class -> DoubtClassViewHolder(DataBindingUtil.inflate<CurrentDoubtClassBinding>(inflater, R.layout.purchased_course_currently_active_dobt_class, parent, false))
            // Current live classes share this holder across both values of isActive.
            R.layout.purchased_course_currently_active_live_class -> CurrentLiveClassViewHolder(DataBindingUtil.inflate<CurrentLiveClassBinding>(inflater, R.layout.purchased_course_currently_active_live_class, parent, false))
            // Current video lessons share this holder across both values of isActive.
            R.layout.purchased_course_item_video_lesson_currently_active -> CurrentVideoLessonViewHolder(DataBindingUtil.inflate<CurrentVideoLessonBinding>(inflater, R.layout.purchased_course_item_video_lesson_currently_active, parent, false))
            // The title holder inflates through its own create factory instead of a
            // DataBindingUtil call here.
            LandingScreenTitleViewHolder.LAYOUT_RES -> LandingScreenTitleViewHolder.create(inflater, parent)
            // Coding assessment rows bind with viewModel as click listener and the
            // CodingDataItemViewType item.
            R.layout.coding_assessment -> CodingAssessmentViewHolder(
                DataBindingUtil.inflate<CodingAssessmentBinding>(
                    inflater,
                    R.layout.coding_assessment,
                    parent,
                    false
                )
            )
            // Assignment rows use AssignmentViewHolder from the base_course package, bound with
            // viewModel and the AssignmentModuleViewType item.
            R.layout.purchased_course_assignment_item -> AssignmentViewHolder(
                DataBindingUtil.inflate<AssignmentItemBinding>(
                    inflater,
                    R.layout.purchased_course_assignment_item,
                    parent,
                    false
                )
            )
            else -> null
        }!!
    }
}
