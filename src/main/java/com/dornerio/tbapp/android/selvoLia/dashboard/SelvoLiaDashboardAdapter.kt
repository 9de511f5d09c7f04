/*
 * Turns a mixed list of course dashboard items into RecyclerView rows. getItemViewType maps each
 * item's runtime class to an integer, and for several kinds it also uses the item's isActive()
 * result; the integer is either a layout resource ID or one of the small companion constants.
 * onCreateViewHolder maps that integer back to a holder class, and onBindViewHolder casts the
 * holder and the item to matching types and binds them. The three methods must stay in step: a new
 * item kind needs a view type, a creation branch and a bind branch, or its row fails with a
 * NullPointerException or a ClassCastException. The view models, fragment manager, lifecycle
 * owner, context and course fields given to the constructor are used only to build or bind
 * holders.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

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
import app.course.ui.TestItemViewHolder2
import app.course.ui.TestItemViewHolder
import app.course.ui.VideoDownloadViewModel
import app.course.ui.VideoLessonViewHolder2
import app.course.ui.VideoLessonViewHolder

import app.dashboard.resumemodule.ResumeActivityViewHolder
import app.select.instructor.InstructorAndSolnoDorViewHolder
import announcements.PostPurchaseAnnouncementViewHolder
import course.lesson.viewholder.LessonItemViewHolder
import emipending.EmiPendingViewHolder
import viewmodel.EmiAccessViewModel

import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.referral.R as ReferralR
import com.dornerio.tbapp.select.R as SelectR
import com.dornerio.tbapp.android.modulelist.viewholders.LearningPassRibbonViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.CourseSubtitleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelvoLiaTitleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesProgressViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesScheduleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.TodayLiveClassesViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.UpcomingLiveClassViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorAndSolnoDorList
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity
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
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.viewType.SubtitleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.referral.ReferralCardViewHolder
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder

/**
 * ListAdapter over a heterogeneous list of Any; SelvoLiaDashboardDiffCallback decides how
 * old and new items are matched when a new list is submitted, and the view type of each row is
 * derived from the runtime class of its item.
 */
class SelvoLiaDashboardAdapter(
    private val isPremiumCourse: Boolean,
    private val courseId: String,
    private val courseName: String,
    private val isSkillCourse: Boolean,
    private val isDalteVia: Boolean,
    private val childFragmentManager: FragmentManager,
    private val context: Context,
    private val viewModel: SelvoLiaDashboardViewModel,
    private val videoDownloadViewModel: VideoDownloadViewModel,
    private val selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val emiAccessSharedViewModel: EmiAccessViewModel,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
        SelvoLiaDashboardDiffCallback(),
    ) {
    /**
     * View types for rows whose holders come from create() factories rather than from a binding
     * inflated in this adapter. They share one Int space with the layout IDs that getItemViewType
     * returns. Android resource IDs carry a non-zero package byte in their high bits, so they are
     * far larger than 0 to 4 and cannot collide with these values. A new constant must also differ
     * from -1, which getItemViewType returns for an unknown item.
     */
    companion object {
        const val SUPER_ANNOUNCEMENTS_HORIZONTAL_VIEWHOLDER = 0
        const val INSTRUCTOR_AND_GUEST_SPEAKER_COMPONENT = 1
        const val BANNERS_COMPONENT = 2
        const val RESUME_AND_NEXT_ACTIVITY = 3
        const val UPCOMING_LIVE_CLASS = 4
    }

    private var firedOnce = false

    /**
     * Picks the view type from the first `is` branch the item matches. If an item class implements
     * two of the checked types, the earlier branch wins. onBindViewHolder tests the same types in
     * the same order and relies on this to cast the holder to the class created for this type. For
     * kinds that branch on isActive(), active and inactive items get different layouts and so
     * different holder classes. Items of any other class get -1, which has no creation branch.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Example: a QuizItemViewType whose isActive() is false yields
        // purchased_course_item_quiz_inactive. onCreateViewHolder builds a QuizViewHolder for that
        // type. onBindViewHolder sees the same quiz still inactive, casts the holder to
        // QuizViewHolder and calls bind.
        return when (val item = getItem(position)) {
            is CurrentActivity -> {
                // A CurrentActivity becomes 3, for which ResumeActivityViewHolder.create builds
                // the holder. It is bound in the holder-type chain at the top of onBindViewHolder,
                // not in its item when.
                RESUME_AND_NEXT_ACTIVITY
            }
            is DailyScheduleClass -> {
                UPCOMING_LIVE_CLASS
            }
            is TitleItem -> {
                R.layout.purchased_courses_title_item
            }
            is SubtitleItemViewType -> {
                R.layout.courses_subtitle_item
            }
            is NotesItemViewType -> {
                BaseCourseR.layout.purchased_course_item_notes
            }
            is QuizItemViewType -> {
                // isActive() must return the same value when the row is bound, because
                // onBindViewHolder calls it again to choose the holder cast. The same holds for
                // the test, live class, doubt class, video lesson and practice module branches.
                if (item.isActive()) {
                    BaseCourseR.layout.purchased_course_item_quiz_active
                } else {
                    BaseCourseR.layout.purchased_course_item_quiz_inactive
                }
            }
            is TestItemViewType -> {
                if (item.isActive()) {
                    BaseCourseR.layout.purchased_course_item_test_active
                } else {
                    BaseCourseR.layout.purchased_course_item_test_inactive
                }
            }
            is LiveClassItemViewType -> {
                if (item.isActive()) {
                    BaseCourseR.layout.purchased_course_item_live_course_active
                } else {
                    BaseCourseR.layout.purchased_course_item_live_course_inactive
                }
            }
            is DoubtClassItemViewType -> {
                if (item.isActive()) {
                    BaseCourseR.layout.purchased_course_item_doubt_class_active
                } else {
                    BaseCourseR.layout.purchased_course_item_doubt_class_inactive
                }
            }
            is VideoLessonItemViewType -> {
                if (item.isActive()) {
                    BaseCourseR.layout.purchased_course_item_video_lesson_active
                } else {
                    BaseCourseR.layout.purchased_course_item_video_lesson_inactive
                }
            }
            is SectionItemViewType -> {
                // SectionItemViewType reuses the schedule layout; onBindViewHolder casts such
                // items to SelvoLiaScheduleItem, so a section item that is not also of that
                // type fails at bind time.
                R.layout.purchased_course_schedule_active_item
            }
            is LearningPassViewType -> {
                R.layout.purchased_course_item_learning_pass
            }
            is PracticeModuleItemViewType -> {
                if (item.isActive()) {
                    BaseCourseR.layout.purchased_course_item_practice_module_active
                } else {
                    BaseCourseR.layout.purchased_course_item_practice_module_inactive
                }
            }
            is LessonItemViewType -> {
                BaseCourseR.layout.purchased_course_lessons_item
            }
            is AnnouncementList -> {
                // Five item classes map to companion constants instead of a layout ID:
                // AnnouncementList, InstructorAndSolnoDorList, TargetSuperGroup, CurrentActivity
                // and DailyScheduleClass. Their holders are built by create() factories that take
                // no layout ID from this adapter.
                SUPER_ANNOUNCEMENTS_HORIZONTAL_VIEWHOLDER
            }
            is PurchasedTodayLiveClasses -> {
                R.layout.item_today_live_classes_rv
            }
            is ReferralCardResponse -> {
                // The referral card layout comes from the referral module's R class, and the EMI
                // pending layout below comes from the select module's R class. Their IDs travel
                // through the same Int space as the app's own layout IDs and the companion
                // constants.
                ReferralR.layout.referral_card_layout
            }
            is SelvoLiaScheduleItemViewType -> {
                R.layout.course_dashboard_schedule_item
            }
            is SkillCoursesBanner -> {
                R.layout.skill_course_banner_item
            }
            is SkillCoursesProgressItem -> {
                R.layout.skill_courses_progress_item
            }
            is InstalmentDetails -> {
                SelectR.layout.select_emi_pending_item
            }
            is InstructorAndSolnoDorList -> {
                INSTRUCTOR_AND_GUEST_SPEAKER_COMPONENT
            }
            is TargetSuperGroup -> {
                BANNERS_COMPONENT
            }
            else -> {
                -1
            }
        }
    }

    /**
     * RecyclerView calls this only when it has no recycled holder of this view type, and it reuses
     * a holder only for rows of the same type. The method turns the view type back into a holder
     * by matching the same layout IDs and companion constants that getItemViewType returns. Each
     * binding is inflated with attachToParent set to false. RecyclerView attaches item views
     * itself and rejects a holder whose view already has a parent.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The inflater uses the parent's context, but holders that take a context parameter get
        // the adapter's constructor context instead.
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)

        // Unknown view types yield no holder and fail on the non-null check below
        return when (viewType) {
            // Besides its binding, the title holder receives the adapter's context; the bind step
            // later passes it only the TitleItem.
            R.layout.purchased_courses_title_item ->
                SelvoLiaTitleViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.purchased_courses_title_item,
                        parent,
                        false,
                    ),
                    context)
            R.layout.courses_subtitle_item ->
                CourseSubtitleViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.courses_subtitle_item,
                        parent,
                        false,
                    ))
            BaseCourseR.layout.purchased_course_item_notes -> NotesItemViewHolder(
                DataBindingUtil
                    .inflate(layoutInflater, BaseCourseR.layout.purchased_course_item_notes, parent, false),
            )
            BaseCourseR.layout.purchased_course_item_quiz_active -> QuizItemViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_item_quiz_active,
                    parent,
                    false,
                ),
            )
            BaseCourseR.layout.purchased_course_item_quiz_inactive -> QuizViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_item_quiz_inactive,
                    parent,
                    false,
                ),
            )
            BaseCourseR.layout.purchased_course_item_test_active -> TestItemViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_item_test_active,
                    parent,
                    false,
                ),
            )
            BaseCourseR.layout.purchased_course_item_test_inactive -> TestItemViewHolder2(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_item_test_inactive,
                    parent,
                    false,
                ),
            )
            BaseCourseR.layout.purchased_course_item_live_course_active -> LiveClassViewHolder2(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_item_live_course_active,
                    parent,
                    false,
                ),
            )
            BaseCourseR.layout.purchased_course_item_live_course_inactive -> InactiveLiveClassViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_item_live_course_inactive,
                    parent,
                    false,
                ),
            )
            // The binding type is written out here and for the active video lesson holder. In the
            // other branches, Kotlin infers the type argument of DataBindingUtil.inflate from the
            // holder constructor's parameter.
            BaseCourseR.layout.purchased_course_item_doubt_class_active -> DoubtClassViewHolder2(
                DataBindingUtil
                    .inflate<databinding.DoubtClassActiveBinding2>(
                        layoutInflater,
                        BaseCourseR.layout.purchased_course_item_doubt_class_active,
                        parent,
                        false,
                    ),
            )
            BaseCourseR.layout.purchased_course_item_doubt_class_inactive -> DoubtClassInactiveViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_item_doubt_class_inactive,
                    parent,
                    false,
                ),
            )
            BaseCourseR.layout.purchased_course_item_video_lesson_active -> VideoLessonViewHolder2(
                DataBindingUtil
                    .inflate<app.course.databinding.VideoLessonActiveBinding2>(
                        layoutInflater,
                        BaseCourseR.layout.purchased_course_item_video_lesson_active,
                        parent,
                        false,
                    ),
            )
            BaseCourseR.layout.purchased_course_item_video_lesson_inactive -> VideoLessonViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_item_video_lesson_inactive,
                    parent,
                    false,
                ),
            )
            // This holder is chosen for SectionItemViewType items. It receives the dashboard view
            // model at creation, and its bind later takes the item cast to SelvoLiaScheduleItem.
            R.layout.purchased_course_schedule_active_item -> SelvoLiaScheduleActiveViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.purchased_course_schedule_active_item,
                    parent,
                    false,
                ),
                viewModel,
            )
            // LearningPassRibbonViewHolder gets the view model at creation because its bind() is
            // called with no arguments.
            R.layout.purchased_course_item_learning_pass -> LearningPassRibbonViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.purchased_course_item_learning_pass,
                    parent,
                    false,
                ),
                viewModel,
            )
            // Active practice modules get PracticeModuleSeenViewHolder and inactive ones get
            // PracticeModuleViewHolder. The practice module branch of onBindViewHolder casts to
            // the same pairing.
            BaseCourseR.layout.purchased_course_item_practice_module_active -> PracticeModuleSeenViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_item_practice_module_active,
                    parent,
                    false,
                ),
            )
            BaseCourseR.layout.purchased_course_item_practice_module_inactive -> PracticeModuleViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_item_practice_module_inactive,
                    parent,
                    false,
                ),
            )
            BaseCourseR.layout.purchased_course_lessons_item -> LessonItemViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    BaseCourseR.layout.purchased_course_lessons_item,
                    parent,
                    false,
                ),
            )
            // Holders for companion-constant view types are built by their create() factories.
            // These receive the inflater and parent, or only the parent, rather than a binding
            // made here.
            SUPER_ANNOUNCEMENTS_HORIZONTAL_VIEWHOLDER -> PostPurchaseAnnouncementViewHolder.create(layoutInflater, parent)
            R.layout.item_today_live_classes_rv -> TodayLiveClassesViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_today_live_classes_rv, parent, false))
            // The referral holder gets one of two fixed strings, chosen by isPremiumCourse when
            // the holder is created. isPremiumCourse is a constructor val, so every referral
            // holder from this adapter gets the same string.
            ReferralR.layout.referral_card_layout -> ReferralCardViewHolder.create(layoutInflater, parent, if (isPremiumCourse) "selectInfo" else "courseInfo")
            // Only this holder receives the lifecycle owner and the schedule view model, along
            // with the context and the dashboard view model.
            R.layout.course_dashboard_schedule_item -> SkillCoursesScheduleViewHolder(
                context,
                selvoLiaScheduleViewModel,
                viewModel,
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.course_dashboard_schedule_item,
                    parent,
                    false,
                ),
                lifecycleOwner,
            )
            // The banner and progress holders take the adapter's context as their first argument;
            // their items arrive later in bind.
            R.layout.skill_course_banner_item -> SkillCoursesBannerViewHolder(
                context,
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.skill_course_banner_item,
                    parent,
                    false,
                ),
            )
            R.layout.skill_courses_progress_item -> SkillCoursesProgressViewHolder(
                context,
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.skill_courses_progress_item,
                    parent,
                    false,
                ),
            )
            // The EMI pending holder is bound in the holder-type chain of onBindViewHolder
            // together with the shared EMI access view model, which no other holder receives.
            SelectR.layout.select_emi_pending_item -> EmiPendingViewHolder.create(layoutInflater, parent)
            BANNERS_COMPONENT -> SuperGroupLoopingViewHolder.create(layoutInflater, parent)
            INSTRUCTOR_AND_GUEST_SPEAKER_COMPONENT -> InstructorAndSolnoDorViewHolder.create(layoutInflater, parent)
            // The resume and upcoming live class holders are created from the parent alone. Course
            // fields and the view model reach them only at bind time.
            RESUME_AND_NEXT_ACTIVITY -> ResumeActivityViewHolder.create(parent)
            UPCOMING_LIVE_CLASS -> UpcomingLiveClassViewHolder.create(parent)
            else -> null
        }!!
    }

    /**
     * Binds each row in two steps. First, five holder classes are matched by holder type and bound
     * with course fields or extra view models. None of their item classes is named in the when
     * that follows, so those rows are bound once. Next, the when matches on the item's class in
     * the same order as getItemViewType and casts the holder to the class built for that view
     * type; a mismatch throws ClassCastException. The when has no else branch, so an item handled
     * only in the first step falls through it.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // getItem reads from the list that ListAdapter holds after the last submitted list has
        // been diffed and applied.
        val item = getItem(position)
        // Each item cast in this chain relies on getItemViewType having chosen the matching view
        // type. For example, an InstalmentDetails item gives select_emi_pending_item, which
        // creates an EmiPendingViewHolder, so the cast to InstalmentDetails holds. The
        // SuperGroupLooping holder is given a two-argument callback that ignores both values. The
        // upcoming live class holder gets only the moduleEntities of its DailyScheduleClass.
        if (holder is EmiPendingViewHolder) {
            (holder as EmiPendingViewHolder).bind(item as InstalmentDetails, viewModel, emiAccessSharedViewModel)
        } else if (holder is InstructorAndSolnoDorViewHolder) {
            (holder as InstructorAndSolnoDorViewHolder).bind(item as InstructorAndSolnoDorList)
        } else if (holder is ResumeActivityViewHolder) {
            (holder as ResumeActivityViewHolder)
                .bind(
                    item as CurrentActivity,
                    courseId,
                    courseName,
                    isSkillCourse,
                    isDalteVia,
                    isPremiumCourse,
                    viewModel,
                )
        } else if (holder is SuperGroupLoopingViewHolder) {
            (holder as SuperGroupLoopingViewHolder).bind(item as TargetSuperGroup) { _, _ -> }
        } else if (holder is UpcomingLiveClassViewHolder) {
            (holder as UpcomingLiveClassViewHolder).bind((item as DailyScheduleClass).moduleEntities, courseId, viewModel, courseName = courseName)
        }
        // Example: a TitleItem gets view type purchased_courses_title_item, which creates a
        // SelvoLiaTitleViewHolder, so the cast in the first branch holds. Keeping this branch
        // order equal to getItemViewType's order means an item implementing two types lands on the
        // holder created for its first match.
        when (item) {
            is TitleItem -> (holder as SelvoLiaTitleViewHolder).bind(item)
            is SubtitleItemViewType -> (holder as CourseSubtitleViewHolder).bind(viewModel, item)
            is NotesItemViewType -> (holder as NotesItemViewHolder).bind(viewModel, item)
            is QuizItemViewType -> {
                // isActive() is called again here to pick the cast. The active quiz holder is
                // bound through bindQuizItem rather than bind.
                if (item.isActive()) {
                    (holder as QuizItemViewHolder).bindQuizItem(viewModel, item)
                } else {
                    val inactiveQuizHolder = holder as QuizViewHolder
                    inactiveQuizHolder.bind(viewModel, item)
                }
            }
            is TestItemViewType -> {
                // Active tests bind through TestItemViewHolder and inactive ones through
                // TestItemViewHolder2, the same pairing as in onCreateViewHolder.
                if (item.isActive()) {
                    (holder as TestItemViewHolder).bind(viewModel, item)
                } else {
                    val inactiveTestHolder = holder as TestItemViewHolder2
                    inactiveTestHolder.bind(viewModel, item)
                }
            }
            is LiveClassItemViewType -> {
                // Only the active live class, active doubt class and active video lesson holders
                // receive videoDownloadViewModel. Their inactive counterparts bind with just the
                // dashboard view model and the item.
                if (item.isActive()) {
                    (holder as LiveClassViewHolder2).bind(viewModel, item, videoDownloadViewModel)
                } else {
                    val inactiveLiveClassHolder = holder as InactiveLiveClassViewHolder
                    inactiveLiveClassHolder.bind(viewModel, item)
                }
            }
            is DoubtClassItemViewType -> {
                if (item.isActive()) {
                    (holder as DoubtClassViewHolder2).bind(viewModel, item, videoDownloadViewModel)
                } else {
                    val inactiveDoubtHolder = holder as DoubtClassInactiveViewHolder
                    inactiveDoubtHolder.bind(viewModel, item)
                }
            }
            is VideoLessonItemViewType -> {
                // The active video lesson holder is bound through bindVideoLesson, and the
                // inactive one through bind.
                if (item.isActive()) {
                    (holder as VideoLessonViewHolder2).bindVideoLesson(
                        viewModel,
                        item,
                        videoDownloadViewModel,
                    )
                } else {
                    val inactiveVideoHolder = holder as VideoLessonViewHolder
                    inactiveVideoHolder.bind(viewModel, item)
                }
            }
            is SectionItemViewType -> {
                (holder as SelvoLiaScheduleActiveViewHolder).bind(
                    item as SelvoLiaScheduleItem,
                    "",
                )
            }
            is LearningPassViewType -> {
                (holder as LearningPassRibbonViewHolder).bind()
            }
            is PracticeModuleItemViewType -> {
                // Active and inactive practice modules both bind with the view model and the item;
                // only the holder class differs.
                if (item.isActive()) {
                    val activePracticeModuleHolder = holder as PracticeModuleSeenViewHolder
                    activePracticeModuleHolder.bind(viewModel, item)
                } else {
                    val inactivePracticeModuleHolder = holder as PracticeModuleViewHolder
                    inactivePracticeModuleHolder.bind(viewModel, item)
                }
            }
            is LessonItemViewType -> {
                // LessonItemViewHolder.bind receives the dashboard view model as both its first
                // and its third argument.
                val lesson = holder as LessonItemViewHolder
                lesson.bind(viewModel, item, viewModel)
            }
            is AnnouncementList -> {
                // Announcement rows use view type 0, so their holder comes from
                // PostPurchaseAnnouncementViewHolder.create. That holder receives the whole
                // AnnouncementList at once.
                val superAnnouncementViewHolder = holder as PostPurchaseAnnouncementViewHolder
                superAnnouncementViewHolder.bind(item, viewModel)
            }
            is PurchasedTodayLiveClasses -> {
                // The whole PurchasedTodayLiveClasses item is passed to a single holder along with
                // the view model.
                val todayLiveClassAdapter = holder as TodayLiveClassesViewHolder
                todayLiveClassAdapter.bind(item, viewModel)
            }
            is ReferralCardResponse -> {
                // The referral holder binds with the response alone. Its isPremiumCourse-based
                // string was already fixed at creation.
                val referralCardResponse = holder as ReferralCardViewHolder
                referralCardResponse.bind(item)
            }
            is SelvoLiaScheduleItemViewType -> {
                // An item reaches this branch only if it matched no earlier branch, including
                // SectionItemViewType. This agrees with getItemViewType, which gives such items
                // course_dashboard_schedule_item and so a SkillCoursesScheduleViewHolder.
                val skillCoursesScheduleViewHolder = holder as SkillCoursesScheduleViewHolder
                skillCoursesScheduleViewHolder.bind(item)
            }
            is SkillCoursesBanner -> {
                // The banner holder is the only one given childFragmentManager, and it receives it
                // on every bind.
                val skillCourseBannerHolder = holder as SkillCoursesBannerViewHolder
                skillCourseBannerHolder.bind(item, childFragmentManager)
            }
            is SkillCoursesProgressItem -> {
                val skillCoursesProgressHolder = holder as SkillCoursesProgressViewHolder
                // Skill course progress items bind with the item alone. The holder's context was
                // supplied at creation.
                skillCoursesProgressHolder.bind(item)
            }
        }
    }
}
