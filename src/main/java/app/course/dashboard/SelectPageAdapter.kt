/*
 * Renders one mixed list of items of many model classes in a single RecyclerView: course and
 * program cards, schedule rows, headings, purchased-course module rows, horizontal lesson strips
 * and more. Three methods must stay in step. getItemViewType maps each item's class, and for
 * module rows also its isActive flag, to an int key that is usually a layout resource id.
 * onCreateViewHolder turns that key back into a holder, and onBindViewHolder dispatches first on
 * the holder's class and then on the item's class. Lists arrive through submitList and are diffed
 * by ListAdapter with MixedItemDiffCallback, while two mutable fields track the category and the
 * last bound holder for horizontal lesson strips.
 */
package app.course.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapters.CourseCategoryTitleViewHolder
import app.coaching.adapters.LiveCoachingCardViewHolder
import app.coaching.adapters.PassCourseOverviewTitleViewHolder
import app.coaching.adapters.WhyCalveDexTitleViewHolder
import emi.EmiPaymentClickListener as OnEmiPaymentClickedListener
import com.dornerio.tbapp.base_course.CourseFaqViewHolder
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.models.course.allCourses.PopularCourse
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorAndSolnoDorList
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.passCourse.PassCourseOverviewTitle
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.referral.ReferredUser
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoryData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleEmptyStateItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TBSelectProfessionalSkillsData
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.viewType.ExploreProfessionalSkillsCTA
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.models.viewType.SkillBookNow
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.referral.CouponExpiresViewHolder
import com.dornerio.tbapp.referral.R as ReferralR
import com.dornerio.tbapp.referral.ReferralCardViewHolder
import com.dornerio.tbapp.select.R as SelectR
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder
import app.ui.viewholders.EmiPaymentAlertViewHolder
import app.ui.viewholders.GenericModuleViewHolder
import databinding.DoubtClassActiveBinding2 as DoubtClassActiveBinding
import app.course.databinding.DoubtClassInactiveBinding
import databinding.LessonsItemBinding
import databinding.LiveCourseActiveBinding
import app.course.databinding.IxbeVexInactiveBinding as LiveCourseInactiveBinding
import databinding.NotesItemBinding
import databinding.PracticeModuleActiveBinding
import databinding.PracticeModuleInactiveBinding
import app.course.databinding.QuizActiveBinding
import databinding.QuizInactiveBinding
import databinding.TestActiveBinding
import app.course.databinding.TestInactiveBinding2 as TestInactiveBinding
import app.course.databinding.VideoLessonActiveBinding2 as VideoLessonActiveBinding
import databinding.VideoLessonInactiveBinding2 as VideoLessonInactiveBinding
import app.course.ui.CourseModuleActionListener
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
import app.course.ui.VideoLessonViewHolder
import app.course.ui.VideoLessonViewHolder2
import viewmodel.EmiAccessViewModel
import app.select.instructor.InstructorAndSolnoDorViewHolder
import course.lesson.viewholder.LessonItemViewHolder
import masterclass.SectionLabelName
import masterclassitems.LoadingItem
import masterclass.ui.HorizontalListViewHolder
import masterclass.ui.SectionLabelViewHolder
import nps.NPSDashboardViewHolder
import programcards.ProgramCardContainerViewHolder
import scholarship.ScholarshipTestViewHolder
import scholarship.TbSelectScholarshipTestHeadingViewHolder
import app.databinding6.TbSelectCourseCategoryTitleBinding as CourseCategoryTitleBinding
import app.select.holders.AllCoursesViewHolder
import app.select.holders.ClassNameViewHolder
import app.select.holders.CourseCategoryViewHolder
import app.select.holders.CustomGroupsViewHolder
import app.select.holders.DailyScheduleDividerViewHolder
import app.select.holders.DailyScheduleViewHolder
import app.select.holders.EmptyStateViewHolder
import app.select.holders.ExploreSkillsCtaViewHolder
import app.select.holders.ImageSupportViewHolder
import app.select.holders.InstalmentDetailsViewHolder
import app.select.holders.LeadGenerationViewHolder
import app.select.holders.LiveTitleViewHolder
import app.select.holders.PopularCourseViewHolder
import app.select.holders.ProfessionalSkillsViewHolder
import app.select.holders.ProgramCourseCardViewHolder
import app.select.holders.CalveDexHeadingViewHolder
import app.dashboard.examcards.PeltedorViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.SuggestedProgramViewHolder
import app.select.holders.UniqueFeatureHeadingViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import app.select.holders.ViewMoreViewHolder
import app.select.viewmodels.TestBookSelectViewModel
import app.course.holders.StudentReviewsViewHolder
import app.course.holders.TopRecruitersViewHolder
import app.calvedex.adapters.SkillLandingScreenTitleViewHolder as SkillLandingTitleViewHolder
import app.uri.UriViewModel

/**
 * Most constructor arguments are handed on to holders rather than used by the adapter itself.
 * viewModel goes into most create and bind calls. listener reaches only active live class, doubt
 * class and video lesson rows. enabledFlag is forwarded under several parameter names (isEnrolled,
 * hasSkillPackage, isScrollingScreen, singleCourseConfig, isSnappingRequired and others), so
 * changing it affects many section types at once. context and lifecycle are used only when certain
 * holders are created, never at bind time.
 */
class SelectPageAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    val viewModel: TestBookSelectViewModel,
    private val peltedorViewModel: UriViewModel,
    private var listener: CourseModuleActionListener?,
    private val fromScreen: String,
    private val lifecycle: Lifecycle,
    private val emiAccessSharedViewModel: EmiAccessViewModel,
    private val enabledFlag: Boolean
) : ListAdapter<Any,RecyclerView.ViewHolder>(MixedItemDiffCallback()) {

    companion object {}

    /**
     * Mirrors the last list passed to submitList; it is readable from outside but set only there.
     * It is assigned after the super call, so it can refer to a newer list than ListAdapter's
     * currentList while a diff is still being computed in the background. Positions used by the
     * adapter itself come from getItem, not from this field.
     */
    var items: List<Any>? = null
        private set
    /**
     * The HorizontalListViewHolder most recently bound for a loading, lesson-data or generic item.
     * With several such strips in the list, whichever was bound last receives onLessonSelected
     * calls. It is reassigned on each such bind and is not reset to null anywhere in this class.
     */
    private var lessonHolder: HorizontalListViewHolder? = null
    /**
     * Read only when a HorizontalListViewHolder is created. A holder created before updateCategory
     * has been called receives null, and later updates are not pushed to holders that already
     * exist.
     */
    private var category: MCSuperGroup? = null

    /**
     * Only stores the value: nothing is rebound or notified. Call it before the list containing
     * horizontal strips is submitted, so that the holders created for that list get this category.
     */
    fun updateCategory(category: MCSuperGroup) {
        this.category = category
    }

    /**
     * Forwards the selection to lessonHolder. While no strip has been bound, the safe call skips
     * the whole expression, so even a null lesson is ignored. Once lessonHolder is set, a null
     * lesson makes the non-null assertion throw NullPointerException, so callers must pass a
     * lesson from then on.
     */
    fun onLessonSelected(lesson: Lesson?) {
        lessonHolder?.updateLesson(lesson!!)
    }

    /**
     * The returned int is both the view type key and, for most rows, the layout resource id that
     * onCreateViewHolder matches on, so each branch here needs a matching branch there. Branches
     * are tried top to bottom with is-checks, so an item that is an instance of more than one
     * listed class takes the earlier branch.
     */
    override fun getItemViewType(position: Int): Int {
        // The superclass result is discarded; only the when below decides the type.
        super.getItemViewType(position)
        // Guards against a negative position such as RecyclerView.NO_POSITION (-1): it returns 0
        // instead of calling getItem with an index the list would reject.
        if (position < 0) {
            return 0
        }
        // moduleItem and the when subject read the same position, so the casts to
        // ModuleItemViewType below act on the item that matched the branch.
        val moduleItem = getItem(position)
        return when (getItem(position)) {
            is ProgramCardContainer -> {
                // Each key comes from the holder's companion, exposed either as a property or as a
                // getter. onCreateViewHolder must use the same expression, or the two methods will
                // disagree about the key.
                ProgramCardContainerViewHolder.layoutId
            }
            is TBSelectUniqueFeaturesData -> {
                UniqueFeatureParentViewHolder.layoutRes
            }
            is Course -> {
                SuggestedCourseViewHolder.layoutRes
            }
            is Program -> {
                SuggestedProgramViewHolder.layoutId
            }
            is ViewAllSuggestedCourses -> {
                AllCoursesViewHolder.layoutRes
            }
            is PopularCourse -> {
                PopularCourseViewHolder.getLayoutId()
            }
            is LiveSectionTitleView -> {
                LiveTitleViewHolder.layoutId
            }
            is CourseCategoryData -> {
                CourseCategoryViewHolder.layoutId
            }
            is TBSelectCourseCategoryTitle -> {
                CourseCategoryTitleViewHolder.getLayoutResId()
            }
            is TbSelectUniqueFeatureHeading -> {
                UniqueFeatureHeadingViewHolder.layoutId
            }
            is LiveCoachingCardData -> {
                LiveCoachingCardViewHolder.LAYOUT_RES_ID
            }
            is DailyScheduleDateResponse -> {
                DailyScheduleViewHolder.layoutRes
            }
            is DailyScheduleClassNameItem -> {
                ClassNameViewHolder.getLayoutId()
            }
            is DailyScheduleViewMoreItem -> {
                ViewMoreViewHolder.getLayoutId()
            }
            is DailyScheduleDividerItem -> {
                DailyScheduleDividerViewHolder.layoutId
            }
            is DailyScheduleEmptyStateItem -> {
                EmptyStateViewHolder.getLayoutId()
            }
            is NotesItemViewType -> {
                BaseCourseR.layout.purchased_course_item_notes
            }
            is QuizItemViewType -> {
                // Module rows choose between two layouts from isActive, read through their
                // ModuleItemViewType base. For example, a QuizItemViewType with isActive = true
                // becomes purchased_course_item_quiz_active; onCreateViewHolder builds a
                // QuizItemViewHolder for it and onBindViewHolder calls bindQuizItem. With false it
                // becomes the inactive layout, a QuizViewHolder, and bind.
                if ((moduleItem as ModuleItemViewType).isActive) {
                    BaseCourseR.layout.purchased_course_item_quiz_active
                } else {
                    BaseCourseR.layout.purchased_course_item_quiz_inactive
                }
            }
            is TestItemViewType -> {
                if ((moduleItem as ModuleItemViewType).isActive) {
                    BaseCourseR.layout.purchased_course_item_test_active
                } else {
                    BaseCourseR.layout.purchased_course_item_test_inactive
                }
            }
            is LiveClassItemViewType -> {
                if ((moduleItem as ModuleItemViewType).isActive) {
                    BaseCourseR.layout.purchased_course_item_live_course_active
                } else {
                    BaseCourseR.layout.purchased_course_item_live_course_inactive
                }
            }
            is DoubtClassItemViewType -> {
                if ((moduleItem as ModuleItemViewType).isActive) {
                    BaseCourseR.layout.purchased_course_item_doubt_class_active
                } else {
                    BaseCourseR.layout.purchased_course_item_doubt_class_inactive
                }
            }
            is VideoLessonItemViewType -> {
                if ((moduleItem as ModuleItemViewType).isActive) {
                    BaseCourseR.layout.purchased_course_item_video_lesson_active
                } else {
                    BaseCourseR.layout.purchased_course_item_video_lesson_inactive
                }
            }
            is PracticeModuleItemViewType -> {
                if ((moduleItem as ModuleItemViewType).isActive) {
                    BaseCourseR.layout.purchased_course_item_practice_module_active
                } else {
                    BaseCourseR.layout.purchased_course_item_practice_module_inactive
                }
            }
            is LessonItemViewType -> {
                BaseCourseR.layout.purchased_course_lessons_item
            }
            is WhyCalveDexTitle -> {
                WhyCalveDexTitleViewHolder.getLayoutRes()
            }
            is CalveDexHeading -> {
                CalveDexHeadingViewHolder.layoutId
            }
            is SkillBookNow -> {
                LeadGenerationViewHolder.layoutRes
            }
            is ExploreProfessionalSkillsCTA -> {
                ExploreSkillsCtaViewHolder.layoutRes
            }
            is TBSelectProfessionalSkillsData -> {
                ProfessionalSkillsViewHolder.layoutRes
            }
            is ReferralCardResponse -> {
                // These rows use layout ids from the module R classes directly rather than a
                // holder constant, and onCreateViewHolder matches the same R constants. Renaming
                // or moving one of these layouts has to be reflected in both places.
                ReferralR.layout.referral_card_layout
            }
            is ScholarshipTest -> {
                SelectR.layout.tb_select_scholarship_test_parent
            }
            is TbSelectScholarshipTestHeading -> {
                SelectR.layout.tb_select_scholarship_test_heading
            }
            is LoadingItem, is LessonsModel.Data -> {
                HorizontalListViewHolder.layoutRes
            }
            is GenericModel<*> -> {
                HorizontalListViewHolder.layoutRes
            }
            is SectionLabelName -> {
                SectionLabelViewHolder.layoutRes
            }
            is InstalmentDetails -> {
                SelectR.layout.select_emi_pending_item
            }
            is PeltedorData -> {
                SelectR.layout.item_select_peltedor_layout
            }
            is ReferredUser -> {
                CouponExpiresViewHolder.layoutId
            }
            is String -> {
                // A bare String shares the category title layout with TBSelectCourseCategoryTitle.
                // At bind time the same holder class calls bindItem for the title object and
                // bindTitle for the string.
                CourseCategoryTitleViewHolder.getLayoutResId()
            }
            is TargetSuperGroup -> {
                SuperGroupLoopingViewHolder.getLayoutRes()
            }
            is ClassesList -> {
                CustomGroupsViewHolder.layoutId
            }
            is CalveDexTopRecruitersInfo -> {
                TopRecruitersViewHolder.layoutRes
            }
            is CourseFaqItem -> {
                CourseFaqViewHolder.getLayoutId()
            }
            is PassCourseOverviewTitle -> {
                PassCourseOverviewTitleViewHolder.getLayoutRes()
            }
            is SkillLandingScreenTitle -> {
                SkillLandingTitleViewHolder.layoutId
            }
            is CourseStudentReviews -> {
                StudentReviewsViewHolder.getLayoutRes()
            }
            is SupportImageItem -> {
                ImageSupportViewHolder.layoutId
            }
            // Fixed view types for holders that are not keyed by a layout id
            is NPSDashboardUIState -> {
                // The three fixed keys here are matched literally by the 1001, 1002 and 1003
                // branches of onCreateViewHolder. They must stay distinct from every other key
                // this method returns.
                1001
            }
            is NewProgramCardList -> {
                ProgramCourseCardViewHolder.layoutRes
            }
            is InstructorAndSolnoDorList -> {
                InstructorAndSolnoDorViewHolder.layoutId
            }
            is SimpleCardWithIcon -> {
                1002
            }
            is EMIPaymentAlertModel -> {
                1003
            }
            else -> {
                // Any unlisted item class gets 0. No branch of onCreateViewHolder names 0, since
                // Android resource ids are never 0, so such items reach that method's fallback
                // branch.
                0
            }
        }
    }

    /**
     * Delegates to ListAdapter, which reads the list currently on display rather than items. A
     * position outside that list throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override
    /**
     * Binding runs in two passes over the same item. The first when switches on the holder's class
     * and handles section holders. The second switches on the item's class and handles module rows
     * and horizontal strips, whose holders are not named in the first pass. Casts in both passes
     * assume that the holder was created from the key getItemViewType returned for this item.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ProgramCardContainerViewHolder -> {
                holder.bind(item as ProgramCardContainer)
            }
            is UniqueFeatureHeadingViewHolder -> {
                // These three holders take the item without a cast, together with enabledFlag.
                holder.bind(item,enabledFlag)
            }
            is CalveDexHeadingViewHolder -> {
                holder.bind(item,enabledFlag)
            }
            is WhyCalveDexTitleViewHolder -> {
                holder.bind(item as WhyCalveDexTitle,enabledFlag)
            }
            is LeadGenerationViewHolder -> {
                holder.bind(item,enabledFlag)
            }
            is UniqueFeatureParentViewHolder -> {
                holder.bind(item as TBSelectUniqueFeaturesData,enabledFlag)
            }
            is PopularCourseViewHolder -> {
                // Only the wrapped course is bound, not the PopularCourse wrapper.
                holder.bind((item as PopularCourse).course)
            }
            is SuggestedCourseViewHolder -> {
                holder.bind(item as Course)
            }
            is SuggestedProgramViewHolder-> {
                holder.bind(item as Program, isEnrolled = enabledFlag)
            }
            is LiveTitleViewHolder -> {
                // The source label is the fixed string "SelectPage" here, not the adapter's
                // fromScreen.
                holder.bind(item as LiveSectionTitleView, from = "SelectPage")
            }
            is CourseCategoryViewHolder -> {
                holder.bind(item as CourseCategoryData,enabledFlag)
            }
            is LiveCoachingCardViewHolder -> {
                holder.bind(item as LiveCoachingCardData)
            }
            is AllCoursesViewHolder -> {
                // No item data is bound; the row depends only on enabledFlag, passed as
                // hasSkillPackage.
                holder.bind(hasSkillPackage = enabledFlag)
            }
            is CourseCategoryTitleViewHolder -> {
                // Two item shapes reach this holder. A TBSelectCourseCategoryTitle goes to
                // bindItem; anything else is cast to String for bindTitle, and that cast throws
                // for any class other than String.
                if (item is TBSelectCourseCategoryTitle){
                    holder.bindItem(item)
                }else {
                    holder.bindTitle(title = item as String)
                }
            }
            is DailyScheduleViewHolder-> {
                holder.bind(item as DailyScheduleDateResponse)
            }
            is ClassNameViewHolder -> {
                holder.bind(item as DailyScheduleClassNameItem)
            }
            is ViewMoreViewHolder -> {
                holder.bind(item as DailyScheduleViewMoreItem)
            }
            is DailyScheduleDividerViewHolder -> {
                holder.bind(item as DailyScheduleDividerItem)
            }
            is EmptyStateViewHolder -> {
                // The empty-state row binds without any item data.
                holder.bind()
            }
            is ProfessionalSkillsViewHolder -> {
                holder.bind(item as TBSelectProfessionalSkillsData)
            }
            is ExploreSkillsCtaViewHolder -> {
                holder.bind(item as ExploreProfessionalSkillsCTA)
            }
            is ReferralCardViewHolder -> {
                holder.bind(item as ReferralCardResponse)
            }
            is ScholarshipTestViewHolder -> {
                holder.bind(item as ScholarshipTest)
            }
            is TbSelectScholarshipTestHeadingViewHolder -> {
                holder.bind(item as TbSelectScholarshipTestHeading)
            }
            is SectionLabelViewHolder -> {
                holder.bind(data = item as SectionLabelName)
            }
            is InstalmentDetailsViewHolder -> {
                // This is the only place where the shared EmiAccessViewModel reaches a holder,
                // alongside the page view model.
                holder.bind(item = item as InstalmentDetails, viewModel = viewModel, emiAccessViewModel = emiAccessSharedViewModel)
            }
            is PeltedorViewHolder -> {
                // The list item is not used; the holder binds from peltedorViewModel.
                holder.bind(peltedorViewModel = peltedorViewModel)
            }
            is CouponExpiresViewHolder -> {
                holder.bind(referredUser = item as ReferredUser)
            }
            is SuperGroupLoopingViewHolder -> {
                // Each scroll report from the looping holder is forwarded as start and end to
                // viewModel.postBannerPosition, together with the TargetSuperGroup captured when
                // this bind ran.
                holder.bind(targetSupergroup = item as TargetSuperGroup) { start, end ->
                    viewModel.postBannerPosition(item, start, end)
                }
            }
            is CustomGroupsViewHolder -> {
                // Items that are not a ClassesList leave the holder unbound. classesList is cast
                // to ArrayList<Classe>, so the model must hold an ArrayList at runtime, or the
                // cast throws ClassCastException.
                if (item is ClassesList){
                    holder.bind(classes = item.classesList as ArrayList<Classe>, enabledFlag)
                }
            }
            is TopRecruitersViewHolder -> {
                // The item is passed under the parameter name calveDexTopRecruitersInfo; a
                // different item class at this position would make the cast throw.
                holder.bind(calveDexTopRecruitersInfo = item as CalveDexTopRecruitersInfo)
            }
            is CourseFaqViewHolder -> {
                holder.bind(item = item as CourseFaqItem)
            }
            is PassCourseOverviewTitleViewHolder -> {
                holder.bind(item = item as PassCourseOverviewTitle)
            }
            is SkillLandingTitleViewHolder -> {
                holder.bind(item = item as SkillLandingScreenTitle)
            }
            is StudentReviewsViewHolder -> {
                // The same guard style as above: the reviews list is bound only for a
                // CourseStudentReviews item, with enabledFlag passed as isScrollingScreen.
                if (item is CourseStudentReviews){
                    holder.bindReviews(reviews = item.list, isScrollingScreen = enabledFlag)
                }
            }
            is ImageSupportViewHolder -> {
                holder.bind(item = item as SupportImageItem)
            }
            is NPSDashboardViewHolder -> {
                // The page view model is passed positionally as the second argument, and null as
                // the third.
                holder.bind(npsDashboardUIModel = item as NPSDashboardUIState, viewModel, null)
            }
            is ProgramCourseCardViewHolder -> {
                // enabledFlag reaches this holder as singleCourseConfig. fromScreen is given both
                // here and when the holder is created.
                holder.bind(program = item as NewProgramCardList, singleCourseConfig = enabledFlag, fromScreen = fromScreen)
            }
            is InstructorAndSolnoDorViewHolder -> {
                // href is the fixed string "skill_landing_page" for every instructor row bound
                // through this adapter.
                holder.bind(data = item as InstructorAndSolnoDorList, href = "skill_landing_page")
            }
            is GenericModuleViewHolder -> {
                holder.bind(data = item as SimpleCardWithIcon,"","")
            }
            is EmiPaymentAlertViewHolder -> {
                // viewModel is cast to OnEmiPaymentClickedListener, the import alias for
                // emi.EmiPaymentClickListener. The cast throws ClassCastException unless
                // TestBookSelectViewModel implements that interface.
                holder.bind(emiPaymentAlertModel = item as EMIPaymentAlertModel,viewModel as OnEmiPaymentClickedListener)
            }

        }
        // This pass runs for every holder, including those already bound above. Only the module
        // item classes and the three horizontal strip classes do anything here; all other items
        // reach the else branch, fail its check and are left alone.
        when (item) {
            is NotesItemViewType -> {
                (holder as NotesItemViewHolder).bind(viewModel, item)
            }
            is QuizItemViewType -> {
                // isActive is read again and has to match the value getItemViewType saw for this
                // position. true was given an active layout and holder, false an inactive one, and
                // each cast below relies on that pairing.
                if (item.isActive) {
                    (holder as QuizItemViewHolder).bindQuizItem(viewModel, item)
                } else {
                    (holder as QuizViewHolder).bind(viewModel, item)
                }
            }
            is TestItemViewType -> {
                if (item.isActive) {
                    (holder as TestItemViewHolder).bind(viewModel, item)
                } else {
                    (holder as TestItemViewHolder2).bind(viewModel, item)
                }
            }
            is LiveClassItemViewType -> {
                // Active live class rows also receive listener; inactive ones are bound with the
                // view model and the item only.
                if (item.isActive) {
                    (holder as LiveClassViewHolder2).bind(viewModel, item, listener)
                } else {
                    (holder as InactiveLiveClassViewHolder).bind(viewModel, item)
                }
            }
            is DoubtClassItemViewType -> {
                // Doubt class rows follow the same split: listener goes only to the active holder.
                if (item.isActive) {
                    (holder as DoubtClassViewHolder2).bind(viewModel, item, listener)
                } else {
                    (holder as DoubtClassInactiveViewHolder).bind(viewModel, item)
                }
            }
            is VideoLessonItemViewType -> {
                // The active video row binds VideoLessonViewHolder2 through bindVideoLesson, with
                // listener; the inactive row binds the plain VideoLessonViewHolder.
                if (item.isActive) {
                    (holder as VideoLessonViewHolder2).bindVideoLesson(viewModel, item, listener)
                } else {
                    (holder as VideoLessonViewHolder).bind(viewModel, item)
                }
            }
            is PracticeModuleItemViewType -> {
                // Active practice modules are bound by PracticeModuleSeenViewHolder, inactive ones
                // by PracticeModuleViewHolder.
                if (item.isActive) {
                    (holder as PracticeModuleSeenViewHolder).bind(viewModel, item)
                } else {
                    (holder as PracticeModuleViewHolder).bind(viewModel, item)
                }
            }
            is LessonItemViewType -> {
                (holder as LessonItemViewHolder).bind(viewModel, item, viewModel)
            }
            else -> {
                // Loading, lesson-data and generic items all map to HorizontalListViewHolder, so
                // each of them reaches this branch. The second argument to bindItem is true only
                // for a LoadingItem, and enabledFlag is passed as isSnappingRequired.
                if (item is LoadingItem || item is LessonsModel.Data || item is GenericModel<*>) {
                    // The holder is stored before binding so that onLessonSelected can reach the
                    // strip bound most recently.
                    lessonHolder = holder as HorizontalListViewHolder
                    lessonHolder?.bindItem(
                        item,
                        item is LoadingItem,
                        isSnappingRequired = enabledFlag
                    )
                }
            }
        }
    }

    /**
     * Maps a view type key back to a holder. The when compares keys by value and runs only the
     * first matching branch. Most section holders come from their companion create factories,
     * while module rows are inflated here with DataBindingUtil and wrapped in their holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            ProgramCardContainerViewHolder.layoutId -> {
                // The same viewModel is passed for two separate parameters of this factory.
                ProgramCardContainerViewHolder.create(inflater,parent,viewModel,viewModel,fragmentManager)
            }
            UniqueFeatureParentViewHolder.layoutRes -> {
                UniqueFeatureParentViewHolder.create(inflater,parent,fragmentManager)
            }
            SuggestedCourseViewHolder.layoutRes -> {
                // fromScreen is passed here and to several other factories below, at creation
                // rather than at bind time.
                SuggestedCourseViewHolder.create(inflater,parent,fragmentManager,fromScreen)
            }
            SuggestedProgramViewHolder.layoutId -> {
                SuggestedProgramViewHolder.create(inflater,parent,fromScreen)
            }
            AllCoursesViewHolder.layoutRes -> {
                AllCoursesViewHolder.create(inflater,parent)
            }
            CourseCategoryViewHolder.layoutId -> {
                CourseCategoryViewHolder.create(inflater,parent)
            }
            CourseCategoryTitleViewHolder.getLayoutResId() -> {
                CourseCategoryTitleViewHolder.create(inflater,parent)
            }
            LiveTitleViewHolder.layoutId -> {
                LiveTitleViewHolder.create(inflater,parent)
            }
            CalveDexHeadingViewHolder.layoutId -> {
                CalveDexHeadingViewHolder.create(inflater,parent)
            }
            ExploreSkillsCtaViewHolder.layoutRes -> {
                ExploreSkillsCtaViewHolder.create(inflater,parent)
            }
            ProfessionalSkillsViewHolder.layoutRes -> {
                ProfessionalSkillsViewHolder.create(inflater,parent,fragmentManager,fromScreen)
            }
            UniqueFeatureHeadingViewHolder.layoutId -> {
                UniqueFeatureHeadingViewHolder.create(inflater,parent)
            }
            PopularCourseViewHolder.getLayoutId() -> {
                PopularCourseViewHolder.create(inflater, parent,fromScreen)
            }
            DailyScheduleViewHolder.layoutRes -> {
                DailyScheduleViewHolder.create(inflater,parent,fragmentManager,viewModel)
            }
            LiveCoachingCardViewHolder.LAYOUT_RES_ID -> {
                LiveCoachingCardViewHolder.create(inflater,parent,viewModel)
            }
            ClassNameViewHolder.getLayoutId() -> {
                ClassNameViewHolder.create(inflater,parent)
            }
            ViewMoreViewHolder.getLayoutId() -> {
                ViewMoreViewHolder.create(inflater,parent,fragmentManager,viewModel)
            }
            DailyScheduleDividerViewHolder.layoutId -> {
                DailyScheduleDividerViewHolder.create(inflater,parent)
            }
            EmptyStateViewHolder.getLayoutId() -> {
                EmptyStateViewHolder.create(inflater,parent,fragmentManager,viewModel)
            }
            BaseCourseR.layout.purchased_course_item_notes -> {
                // attachToParent is false because RecyclerView adds the item view to the list
                // itself; attaching it here would give the view a parent too early.
                val binding = DataBindingUtil.inflate<NotesItemBinding>(inflater, BaseCourseR.layout.purchased_course_item_notes, parent, false)
                NotesItemViewHolder(binding)
            }
            BaseCourseR.layout.purchased_course_item_quiz_active -> {
                val binding = DataBindingUtil.inflate<QuizActiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_quiz_active, parent, false)
                QuizItemViewHolder(binding)
            }
            BaseCourseR.layout.purchased_course_item_quiz_inactive -> {
                val binding = DataBindingUtil.inflate<QuizInactiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_quiz_inactive, parent, false)
                QuizViewHolder(binding)
            }
            BaseCourseR.layout.purchased_course_item_test_active -> {
                val binding = DataBindingUtil.inflate<TestActiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_test_active, parent, false)
                TestItemViewHolder(binding)
            }
            BaseCourseR.layout.purchased_course_item_test_inactive -> {
                val binding = DataBindingUtil.inflate<TestInactiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_test_inactive, parent, false)
                TestItemViewHolder2(binding)
            }
            BaseCourseR.layout.purchased_course_item_live_course_active -> {
                val binding = DataBindingUtil.inflate<LiveCourseActiveBinding>(inflater, BaseCourseR.layout.live_course_active, parent, false)
                LiveClassViewHolder2(binding)
            }
            BaseCourseR.layout.purchased_course_item_live_course_inactive -> {
                val binding = DataBindingUtil.inflate<LiveCourseInactiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_live_course_inactive, parent, false)
                InactiveLiveClassViewHolder(binding)
            }
            BaseCourseR.layout.purchased_course_item_doubt_class_active -> {
                val binding = DataBindingUtil.inflate<DoubtClassActiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_doubt_class_active, parent, false)
                DoubtClassViewHolder2(binding)
            }
            BaseCourseR.layout.purchased_course_item_doubt_class_inactive -> {
                val binding = DataBindingUtil.inflate<DoubtClassInactiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_doubt_class_inactive, parent, false)
                DoubtClassInactiveViewHolder(binding)
            }
            BaseCourseR.layout.purchased_course_item_video_lesson_active -> {
                val binding = DataBindingUtil.inflate<VideoLessonActiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_video_lesson_active, parent, false)
                VideoLessonViewHolder2(binding)
            }
            BaseCourseR.layout.purchased_course_item_video_lesson_inactive -> {
                val binding = DataBindingUtil.inflate<VideoLessonInactiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_video_lesson_inactive, parent, false)
                VideoLessonViewHolder(binding)
            }
            BaseCourseR.layout.purchased_course_item_practice_module_active -> {
                val binding = DataBindingUtil.inflate<PracticeModuleActiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_practice_module_active, parent, false)
                PracticeModuleSeenViewHolder(binding)
            }
            BaseCourseR.layout.purchased_course_item_practice_module_inactive -> {
                val binding = DataBindingUtil.inflate<PracticeModuleInactiveBinding>(inflater, BaseCourseR.layout.purchased_course_item_practice_module_inactive, parent, false)
                PracticeModuleViewHolder(binding)
            }
            ReferralR.layout.referral_card_layout -> {
                // The referral card is created with the fixed page type "select".
                ReferralCardViewHolder.create(inflater,parent,pageType = "select")
            }
            BaseCourseR.layout.purchased_course_lessons_item -> {
                val binding = DataBindingUtil.inflate<LessonsItemBinding>(inflater,BaseCourseR.layout.purchased_course_lessons_item,parent,false)
                LessonItemViewHolder(binding)
            }
            SelectR.layout.tb_select_scholarship_test_parent -> {
                ScholarshipTestViewHolder.create(inflater,parent)
            }
            SelectR.layout.tb_select_scholarship_test_heading -> {
                TbSelectScholarshipTestHeadingViewHolder.create(inflater,parent)
            }
            HorizontalListViewHolder.layoutRes -> {
                // Uses the adapter's context and lifecycle, and whatever category is stored at
                // this moment. This is the only holder that receives lifecycle.
                HorizontalListViewHolder.create(context,inflater,parent,viewModel,category,lifecycle)
            }
            SectionLabelViewHolder.layoutRes -> {
                SectionLabelViewHolder.create(context,inflater,parent)
            }
            SelectR.layout.select_emi_pending_item -> {
                InstalmentDetailsViewHolder.create(inflater,parent,fromScreen)
            }
            SelectR.layout.item_select_peltedor_layout -> {
                PeltedorViewHolder.create(inflater,parent)
            }
            ReferralR.layout.referral_coupon_expires -> {
                CouponExpiresViewHolder.create(inflater,parent)
            }
            SectionLabelViewHolder.layoutRes -> {
                SectionLabelViewHolder.create(context,inflater,parent)
            }
            SuperGroupLoopingViewHolder.getLayoutRes() -> {
                SuperGroupLoopingViewHolder.create(inflater,parent)
            }
            CustomGroupsViewHolder.layoutId -> {
                // Custom groups and student reviews are also created with the adapter's context
                // and with fromScreen.
                CustomGroupsViewHolder.create(context,inflater,parent,fromScreen)
            }
            SelectR.layout.top_recruiting_companies_layout -> {
                TopRecruitersViewHolder.create(inflater,parent)
            }
            CourseFaqViewHolder.getLayoutId() -> {
                CourseFaqViewHolder.create(inflater,parent)
            }
            PassCourseOverviewTitleViewHolder.getLayoutRes() -> {
                PassCourseOverviewTitleViewHolder.create(inflater,parent)
            }
            LeadGenerationViewHolder.layoutRes -> {
                LeadGenerationViewHolder.create(inflater,parent,fragmentManager)
            }
            CourseCategoryTitleViewHolder.getLayoutResId() -> {
                val binding = DataBindingUtil.inflate<CourseCategoryTitleBinding>(inflater,SelectR.layout.tb_select_course_category_title,parent,false)
                CourseCategoryTitleViewHolder(binding)
            }
            WhyCalveDexTitleViewHolder.getLayoutRes() -> {
                WhyCalveDexTitleViewHolder.create(inflater,parent)
            }
            SkillLandingTitleViewHolder.layoutId -> {
                SkillLandingTitleViewHolder.create(inflater,parent)
            }
            StudentReviewsViewHolder.getLayoutRes() -> {
                StudentReviewsViewHolder.create(context,inflater,parent,fromScreen)
            }
            ImageSupportViewHolder.layoutId -> {
                ImageSupportViewHolder.create(inflater,parent)
            }
            1001 -> {
                // The NPS holder is built through its factory object, using parent.context rather
                // than the adapter's context.
                NPSDashboardViewHolder.factory.create(parent.context,inflater,parent)
            }
            ProgramCourseCardViewHolder.layoutRes -> {
                ProgramCourseCardViewHolder.create(inflater,parent,fromScreen)
            }
            InstructorAndSolnoDorViewHolder.layoutId -> {
                InstructorAndSolnoDorViewHolder.create(inflater,parent)
            }
            1002 -> {
                GenericModuleViewHolder.create(inflater,parent)
            }
            1003 -> {
                // This factory takes only the parent view, not the inflater.
                EmiPaymentAlertViewHolder.create(parent)
            }
            else -> {
                // Fallback for any key that no branch names, including the 0 that getItemViewType
                // returns for unknown items. It yields a divider holder.
                DailyScheduleDividerViewHolder.create(inflater, parent)
            }
        }
        // viewHolder is declared nullable, so a null returned by any factory surfaces here as a
        // NullPointerException.
        return viewHolder!!
    }

    /**
     * Calls ListAdapter first so diffing and dispatch start, then records the same list in items.
     * Passing null clears the adapter and sets items to null.
     */
    override fun submitList(list: List<Any>?) {
        super.submitList(list)
        // The cast is to a nullable type, so a null list passes through without throwing.
        items = list as MutableList<Any>?
    }
}
