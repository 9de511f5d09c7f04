/*
 * Turns a mixed list of dashboard items for a purchased course into RecyclerView rows. ListAdapter
 * holds the list and diffs each submitted list with SelvoLiaDashboardDiffCallback. For every
 * position, getItemViewType returns a layout resource id chosen by the item's class and, for
 * quizzes, tests, live classes, doubt classes, video lessons and practice modules, by its isActive
 * flag. onCreateViewHolder maps that same id to a view holder class and inflates the layout with
 * data binding. onBindViewHolder repeats the type and flag tests to cast the holder back and bind
 * it, so a new layout id needs matching branches in all three methods.
 */
package dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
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
import app.course.ui.TitleViewHolder
import app.course.ui.VideoDownloadViewModel
import app.course.ui.VideoLessonViewHolder
import app.course.ui.VideoLessonViewHolder2
import announcements.PostPurchaseAnnouncementViewHolder
import com.dornerio.tbapp.android.modulelist.viewholders.LearningPassRibbonViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardDiffCallback
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.AnnouncementsViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesProgressViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesScheduleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.TodayLiveClassesViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.TitleItem
import course.lesson.viewholder.LessonItemViewHolder

/**
 * Shows the purchased-course dashboard as one mixed list. Each item's runtime type, and for many
 * types its isActive flag, picks both the layout and the view holder.
 * SelvoLiaDashboardDiffCallback decides which rows are rebound after submitList.
 */
class SelvoLiaDashboardAdapter(
    private val context: Context,
    private val viewModel: SelvoLiaDashboardViewModel,
    private val videoDownloadViewModel: VideoDownloadViewModel,
    private val selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val childFragmentManager: FragmentManager,
    private val isGoalMode: Boolean,
    private val goalId: String,
    private val goalTitle: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(SelvoLiaDashboardDiffCallback()) {
    /**
     * Widens ListAdapter's protected getItem to public without changing its result, so code that
     * holds the adapter can read the item at a position of the current list. The position must lie
     * inside that list, because the base call reads it by index.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Returns the layout resource id itself as the view type, so onCreateViewHolder can switch on
     * the same value and inflate it directly. Ids come from two R classes, base_course R and
     * com.dornerio.tbapp.R, and the matching branch in onCreateViewHolder must use the id from the
     * same class. Any item not matched here gets 0, and onCreateViewHolder has no branch for 0, so
     * the list must hold only the types listed below.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Branches are tested in order and the first is instance check that matches wins, so an
        // item is classified by the earliest listed type it belongs to.
        return when (val item = getItem(position)) {
            is TitleItem -> R.layout.item_title_super_course_dashboard
            is NotesItemViewType -> R.layout.purchased_course_item_notes
            is QuizItemViewType -> {
                // The flag read here picks the layout, and onBindViewHolder reads the same flag
                // again to pick the cast, so the two agree as long as isActive does not change
                // between the calls. Example: a quiz with isActive false gives
                // purchased_course_item_quiz_inactive, onCreateViewHolder builds a QuizViewHolder
                // for it, and binding takes the else branch and casts to QuizViewHolder.
                when {
                    item.isActive -> R.layout.purchased_course_item_quiz_active
                    else -> R.layout.purchased_course_item_quiz_inactive
                }
            }
            is TestItemViewType -> {
                // The inactive test layout comes from com.dornerio.tbapp.R, not the base_course R.
                // The case in onCreateViewHolder must match on that same id.
                when {
                    item.isActive -> R.layout.purchased_course_item_test_active
                    else -> com.dornerio.tbapp.R.layout.purchased_course_item_test_inactive
                }
            }
            is LiveClassItemViewType -> {
                when {
                    item.isActive -> R.layout.purchased_course_item_live_course_active
                    else -> R.layout.purchased_course_item_live_course_inactive
                }
            }
            is DoubtClassItemViewType -> {
                // Same active/inactive split as quizzes; the active doubt class layout later gets
                // a holder that also needs videoDownloadViewModel.
                when {
                    item.isActive -> R.layout.purchased_course_item_doubt_class_active
                    else -> R.layout.purchased_course_item_doubt_class_inactive
                }
            }
            is VideoLessonItemViewType -> {
                when {
                    item.isActive -> R.layout.purchased_course_item_video_lesson_active
                    else -> R.layout.purchased_course_item_video_lesson_inactive
                }
            }
            is SectionItemViewType -> com.dornerio.tbapp.R.layout.purchased_course_active_item
            is LearningPassViewType -> com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass
            is PracticeModuleItemViewType -> {
                // The active practice module layout is paired in onCreateViewHolder with
                // PracticeModuleSeenViewHolder and the inactive one with PracticeModuleViewHolder.
                when {
                    item.isActive -> R.layout.purchased_course_item_practice_module_active
                    else -> R.layout.purchased_course_item_practice_module_inactive
                }
            }
            is LessonItemViewType -> R.layout.purchased_course_lessons_item
            is AnnouncementsList -> com.dornerio.tbapp.R.layout.course_announcements
            is PurchasedTodayLiveClasses -> com.dornerio.tbapp.R.layout.item_today_live_classes_rv
            is SelvoLiaScheduleItemViewType -> com.dornerio.tbapp.R.layout.course_dashboard_schedule_item
            is SkillCoursesBanner -> com.dornerio.tbapp.R.layout.skill_course_banner_item
            is SkillCoursesProgressItem -> com.dornerio.tbapp.R.layout.skill_courses_progress_item
            is AnnouncementList -> PostPurchaseAnnouncementViewHolder.getLayoutId()
            else -> 0
        }
    }

    /**
     * Re-runs the type and isActive tests of getItemViewType to know which holder class it was
     * given, then passes the item and the view models that holder needs to its bind method. Each
     * cast relies on onCreateViewHolder having built that class for the layout id getItemViewType
     * chose; a mismatch throws ClassCastException here. The when is a statement, so an item of an
     * unlisted type binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TitleItem -> (holder as TitleViewHolder).bind(item)
            is NotesItemViewType -> (holder as NotesItemViewHolder).bind(viewModel, item)
            is QuizItemViewType -> {
                when {
                    // Active quizzes use QuizItemViewHolder and inactive ones QuizViewHolder, each
                    // paired with the quiz layout of the same flag in onCreateViewHolder.
                    item.isActive -> (holder as QuizItemViewHolder).bind(viewModel, item)
                    else -> (holder as QuizViewHolder).bind(viewModel, item)
                }
            }
            is TestItemViewType -> {
                when {
                    item.isActive -> (holder as TestItemViewHolder).bind(viewModel, item)
                    else -> (holder as TestItemViewHolder2).bind(viewModel, item)
                }
            }
            is LiveClassItemViewType -> {
                when {
                    // Only the active live class, doubt class and video lesson holders receive
                    // videoDownloadViewModel, and they get it on every bind, not at construction.
                    item.isActive -> (holder as LiveClassViewHolder2).bind(viewModel, item, videoDownloadViewModel)
                    else -> (holder as InactiveLiveClassViewHolder).bind(viewModel, item)
                }
            }
            is DoubtClassItemViewType -> {
                when {
                    item.isActive -> (holder as DoubtClassViewHolder2).bind(viewModel, item, videoDownloadViewModel)
                    else -> (holder as DoubtClassInactiveViewHolder).bind(viewModel, item)
                }
            }
            is VideoLessonItemViewType -> {
                when {
                    // This active video lesson holder is bound through bindVideoLesson, the one
                    // holder in this method whose bind method has another name.
                    item.isActive -> (holder as VideoLessonViewHolder2).bindVideoLesson(viewModel, item, videoDownloadViewModel)
                    else -> (holder as VideoLessonViewHolder).bind(viewModel, item)
                }
            }
            is SectionItemViewType -> (holder as SectionViewHolder).bind(
                item as SelvoLiaScheduleItem,
                "",
                isGoalMode,
                goalId,
                goalTitle
            )
            is LearningPassViewType -> (holder as LearningPassRibbonViewHolder).bind()
            is PracticeModuleItemViewType -> {
                when {
                    // Active practice modules go to PracticeModuleSeenViewHolder and inactive ones
                    // to PracticeModuleViewHolder, matching the pairing made in
                    // onCreateViewHolder.
                    item.isActive -> (holder as PracticeModuleSeenViewHolder).bind(viewModel, item)
                    else -> (holder as PracticeModuleViewHolder).bind(viewModel, item)
                }
            }
            is LessonItemViewType -> (holder as LessonItemViewHolder).bind(viewModel, item, viewModel)
            is AnnouncementsList -> (holder as AnnouncementsViewHolder).bind(item)
            is PurchasedTodayLiveClasses -> (holder as TodayLiveClassesViewHolder).bind(item, viewModel)
            is SelvoLiaScheduleItemViewType -> (holder as SkillCoursesScheduleViewHolder).bind(item)
            is SkillCoursesBanner -> (holder as SkillCoursesBannerViewHolder).bind(item, childFragmentManager)
            is SkillCoursesProgressItem -> (holder as SkillCoursesProgressViewHolder).bind(item)
            is AnnouncementList -> (holder as PostPurchaseAnnouncementViewHolder).bind(item, viewModel)
        }
    }

    /**
     * Builds the holder for a view type, which RecyclerView takes from getItemViewType, so every
     * value here is a layout id. Each branch inflates the layout it matches on and wraps the
     * resulting binding in its paired holder class. A view type with no branch leaves the holder
     * null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the parent's context so rows take the RecyclerView's theme; the adapter's
        // own context field is only handed to some holders' constructors.
        val layoutInflater = LayoutInflater.from(parent.context)
        // Stays null until a branch assigns it; the final !! depends on one of the branches below
        // matching the view type.
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            R.layout.item_title_super_course_dashboard -> {
                // Every DataBindingUtil.inflate call here passes attachToParent false, because
                // RecyclerView adds the item view to its parent itself when it lays out the row.
                viewHolder = TitleViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.item_title_super_course_dashboard,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_notes -> {
                viewHolder = NotesItemViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_notes,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_quiz_active -> {
                viewHolder = QuizItemViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_quiz_active,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_quiz_inactive -> {
                viewHolder = QuizViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_quiz_inactive,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_test_active -> {
                viewHolder = TestItemViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_test_active,
                        parent,
                        false
                    )
                )
            }
            // This is the branch for the id from com.dornerio.tbapp.R that getItemViewType returns
            // for an inactive test.
            com.dornerio.tbapp.R.layout.purchased_course_item_test_inactive -> {
                viewHolder = TestItemViewHolder2(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_test_inactive,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_live_course_active -> {
                viewHolder = LiveClassViewHolder2(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_live_course_active,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_live_course_inactive -> {
                viewHolder = InactiveLiveClassViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_live_course_inactive,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_doubt_class_active -> {
                viewHolder = DoubtClassViewHolder2(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_doubt_class_active,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_doubt_class_inactive -> {
                viewHolder = DoubtClassInactiveViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_doubt_class_inactive,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_video_lesson_active -> {
                viewHolder = VideoLessonViewHolder2(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_video_lesson_active,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_video_lesson_inactive -> {
                viewHolder = VideoLessonViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_video_lesson_inactive,
                        parent,
                        false
                    )
                )
            }
            // SectionViewHolder takes the dashboard view model at construction. When bound, its
            // item must also be a SelvoLiaScheduleItem, because onBindViewHolder casts it
            // to one.
            com.dornerio.tbapp.R.layout.purchased_course_active_item -> {
                viewHolder = SectionViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        com.dornerio.tbapp.R.layout.purchased_course_active_item,
                        parent,
                        false
                    ), viewModel
                )
            }
            com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass -> {
                // The learning pass ribbon takes the dashboard view model at construction, and its
                // bind takes no arguments, so the item itself is never passed to this holder.
                viewHolder = LearningPassRibbonViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass,
                        parent,
                        false
                    ), viewModel
                )
            }
            R.layout.purchased_course_item_practice_module_active -> {
                viewHolder = PracticeModuleSeenViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_practice_module_active,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_practice_module_inactive -> {
                viewHolder = PracticeModuleViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_item_practice_module_inactive,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_lessons_item -> {
                viewHolder = LessonItemViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_course_lessons_item,
                        parent,
                        false
                    )
                )
            }
            com.dornerio.tbapp.R.layout.item_today_live_classes_rv -> {
                viewHolder = TodayLiveClassesViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        com.dornerio.tbapp.R.layout.item_today_live_classes_rv,
                        parent,
                        false
                    )
                )
            }
            com.dornerio.tbapp.R.layout.course_dashboard_schedule_item -> {
                // The schedule holder is built with the adapter's context, the schedule view
                // model, the dashboard view model and the lifecycle owner, passed by name; its
                // bind in onBindViewHolder then takes only the item.
                viewHolder = SkillCoursesScheduleViewHolder(
                    context = context,
                    selvoLiaScheduleViewModel = selvoLiaScheduleViewModel,
                    selvoLiaDashboardViewModel = viewModel,
                    binding = DataBindingUtil.inflate(
                        layoutInflater,
                        com.dornerio.tbapp.R.layout.course_dashboard_schedule_item,
                        parent,
                        false,
                    ),
                    lifecycleOwner = lifecycleOwner
                )
            }
            com.dornerio.tbapp.R.layout.skill_course_banner_item -> {
                // The banner holder gets the adapter's context here, while the child fragment
                // manager is passed only at bind time in onBindViewHolder.
                viewHolder = SkillCoursesBannerViewHolder(
                    context,
                    binding = DataBindingUtil.inflate(
                        layoutInflater,
                        com.dornerio.tbapp.R.layout.skill_course_banner_item,
                        parent,
                        false,
                    )
                )
            }
            com.dornerio.tbapp.R.layout.skill_courses_progress_item -> {
                viewHolder = SkillCoursesProgressViewHolder(
                    context,
                    binding = DataBindingUtil.inflate(
                        layoutInflater,
                        com.dornerio.tbapp.R.layout.skill_courses_progress_item,
                        parent,
                        false
                    )
                )
            }
            // This branch compares against a value computed at runtime instead of a layout
            // constant; since when checks branches in order, it is reached only when no branch
            // above has the same value. The holder builds itself through its create factory from
            // the inflater and parent.
            PostPurchaseAnnouncementViewHolder.getLayoutId() -> {
                viewHolder = PostPurchaseAnnouncementViewHolder.create(layoutInflater, parent)
            }
        }
        // Throws NullPointerException when no branch above matched, for example for the 0 that
        // getItemViewType returns for an item of an unrecognised type.
        return viewHolder!!
    }
}
