/*
 * Feeds a mixed list of course page items into a RecyclerView through a ListAdapter, with one
 * holder class for each item class. getItemViewType maps each item's runtime class to an int,
 * which is mostly the layout resource id of its row plus a few small literals. onCreateViewHolder
 * turns that int back into a holder, and onBindViewHolder picks the bind call by holder class and
 * casts the item at that position to the matching type. A new item type therefore needs a branch
 * with the same int in all three methods. Binding order matters: info and title rows store the
 * course id and title in fields that later-bound rows read, and the last bound horizontal list
 * holder is kept so updateLesson can reach it.
 */
package app.velvira

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.NineValueHolder
import app.course.holders.AlreadyRegisteredViewHolder
import app.course.holders.BuyCourseViewHolder
import app.course.holders.CourseDetailPointerParentViewHolder
import app.course.holders.VelviRaInfoViewHolder
import app.course.holders.CourseStudentReviewsTitleViewHolder
import app.course.holders.CourseTitleViewHolder
import app.course.holders.CuttingEdgeTechViewHolder2
import app.course.holders.DraveToViewHolder
import app.course.holders.EnrollNowViewHolder
import app.course.holders.FeatureImagesViewHolder
import app.course.holders.FinancialAidViewHolder
import app.course.holders.FinancialHeaderViewHolder
import app.course.holders.KnowYourTeachersViewHolder
import app.course.holders.PageHeaderViewHolder
import app.course.holders.PlacementGuideDownloadViewHolder
import app.course.holders.PlacementSupportDescriptionViewHolder
import app.course.holders.PricingEmiViewHolder
import app.course.holders.ProgramFeatureViewHolder2
import app.course.holders.ProjectViewHolder
import app.course.holders.ScholarshipWonViewHolder
import app.course.holders.SellingDemoViewHolder
import app.course.holders.SingleRowViewHolder
import app.course.holders.CalveDexCertificateHeaderViewHolder
import app.course.holders.CalveDexPointerViewHolder
import app.course.holders.CalveDexProgramFeaturesTitleViewHolder
import app.course.holders.CalveDexProjectTitleViewHolder
import app.course.holders.SkillCourseTitleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import app.course.holders.StudentReviewsViewHolder
import app.course.holders.SubjectFilterViewHolder
import app.course.holders.TeachersViewHolder
import app.course.holders.TechTaughtTitleViewHolder
import app.course.holders.TopRecruitersViewHolder
import app.course.holders.WhatWillYouGetParentViewHolder
import app.course.holders.WhatWillYouGetTitleViewHolder
import app.course.holders.ClassFeatureViewHolder
import app.course.holders.ShortDescriptionViewHolder
import app.course.unpurchased.CourseDemoViewModel
import app.course.ui.OverviewDescriptionViewHolder
import app.onboarding.viewholders.SectionTitleViewHolder
import app.coaching.adapters.CourseCategoryTitleViewHolder
import app.select.holders.CourseSkillTitleViewHolder
import app.select.holders.FreeDemoTitleViewHolder
import app.select.holders.ImageSupportViewHolder
import app.select.holders.PersonalMentorViewHolder
import app.select.holders.RequestACallViewHolder
import app.select.instructor.InstructorAndSolnoDorViewHolder
import app.calvedex.curriculum.CurriculumDownloadViewHolder
import app.calvedex.curriculum.SelectionCurriculumViewHolder
import app.calvedex.curriculum.SelectionProofViewHolder
import app.calvedex.curriculum.CalveDexCurriculumViewHolder
import com.dornerio.tbapp.base_course.BlueButtonViewHolder
import com.dornerio.tbapp.base_course.CourseFaqViewHolder
import com.dornerio.tbapp.base_course.CourseOverviewSectionTitleViewHolder
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.course.ProgramFeatures
import com.dornerio.tbapp.models.course.ProjectsTaught
import com.dornerio.tbapp.models.course.TechnologiesTaught
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorAndSolnoDorList
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle
import com.dornerio.tbapp.models.course.overview.WebViewItem
import com.dornerio.tbapp.models.velviRa.BuyCourseItem
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.DraveToList
import com.dornerio.tbapp.models.velviRa.EnrollCourseItem
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.InstructorList
import com.dornerio.tbapp.models.velviRa.KnowYourTeachersList
import com.dornerio.tbapp.models.velviRa.RequestACallAlreadyRegisterd
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectRewardItem
import com.dornerio.tbapp.models.calveDex.VelviRaFinancialAidTitleInfo
import com.dornerio.tbapp.models.calveDex.PlacementGuideDownloadDataModel
import com.dornerio.tbapp.models.calveDex.PlacementSupportDataModel
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import com.dornerio.tbapp.models.calveDex.CalveDexCourseCertificateData
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProgramFeaturesTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProjectTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCurriculumData
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.calveDex.CalveDexFinancialAidData
import com.dornerio.tbapp.models.calveDex.CalveDexTechnologiesTaughtTitleItemData
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.models.viewType.RequestACall
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.select.R
import masterclassitems.LoadingItem
import contract.Coupon2
import contract.SmartDraveToParentViewHolder
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel
import masterclass.SectionLabelName
import masterclass.ui.HorizontalListViewHolder
import masterclass.ui.SectionLabelViewHolder
import peltedor.PeltedorViewHolder
import viewmodel.EmiAccessViewModel

/**
 * Most constructor values are handed on to holders rather than used by the adapter.
 * fragmentManager goes to the personal mentor, request-a-call and skill banner holders.
 * parentFragmentManager goes to the pricing/EMI, financial aid and CalveDex curriculum holders.
 * courseDemoViewModel goes to the demo module, free demo title, horizontal list and Peltedor
 * holders. The two coupon view models go to the coupon list holder. _courseId is a fixed id for
 * the CalveDex curriculum and placement guide rows, unlike selectedCourseId, which changes as rows
 * bind.
 */
class VelviRaAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val courseDemoViewModel: CourseDemoViewModel,
    private val fromScreen: String,
    private val couponCodeApplyViewModel: CouponApplyViewModel,
    private val couponHelper: CouponViewModel?,
    private val lifecycleOwner: LifecycleOwner?,
    private val sectionHelper: NineValueHolder?,
    private val parentFragmentManager: FragmentManager,
    private val isPurchased: Boolean,
    private val viewModel: EmiAccessViewModel,
    private val _courseId: String,
    private val _courseName: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseDemoDiffCallback(context)) {

    companion object {}
    /**
     * The HorizontalListViewHolder bound most recently. Each bind of such a row replaces it, so
     * when several horizontal list rows exist, only the last one bound receives updateLesson
     * calls. It stays null until the first such row is bound.
     */
    private var activeHolder: HorizontalListViewHolder? = null
    /**
     * Course id copied from the last bound VelviRaInfo row and passed to the selection curriculum,
     * curriculum download and selection proof rows. It starts empty, so a row bound before any
     * info row gets an empty id. For example, if a curriculum row is laid out before the info row
     * has been bound, it is bound with an empty id, and it only sees the real id if it is bound
     * again later.
     */
    private var selectedCourseId: String = ""
    /**
     * Title written by the last bound VelviRaInfo or SkillCourseTitleInfo row and read by the
     * CalveDex curriculum, selection curriculum, curriculum download, selection proof and
     * placement guide rows. Like selectedCourseId, it only holds what rows bound earlier have set.
     */
    private var selectedCourseTitle: String = ""

    /**
     * Negative view types are used for rows that have no layout id as their view type. App
     * resource ids are positive ints, so -1 and -2 cannot equal one of the layout-id view types.
     */
    private val demoModulesViewType = -1
    private val featureImagesViewType = -2

    /**
     * Forwards a lesson to the last bound horizontal list holder. If no such holder has been
     * bound, the safe call skips the whole call, including the lesson!! check, so a null lesson is
     * then ignored. Once a holder exists, a null lesson throws NullPointerException.
     */
    public fun updateLesson( lesson: Lesson?) {
        activeHolder?.updateLesson(lesson!!)
    }

    /**
     * Overridden only to widen access. ListAdapter.getItem is protected, and this public override
     * lets code outside the adapter read the item at a position in the current list.
     */
    public override fun getItem(position: Int): Any {
        val item = super.getItem(position)
        return item
    }

    /**
     * Branches are tested from top to bottom and the first matching class wins, so an item that is
     * an instance of two listed types gets the earlier type's view type. Several classes may share
     * one view type. LoadingItem, LessonsModel.Data and any GenericModel all map to
     * HorizontalListViewHolder.layoutRes, which gives them the same holder. Using layout ids keeps
     * most view types distinct without a separate table of constants.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (val item = getItem(position)) {
            is CalveDexCourseTitleInfo -> R.layout.skill_academy_header_component
            is CalveDexDetailPointerData -> R.layout.skill_academy_course_pointer_parent
            is CalveDexCurriculumData -> R.layout.skill_academy_download_curiculum
            is CalveDexCourseProjectTitleInfo -> R.layout.skill_academy_course_project_title_item
            is ProjectsTaught -> R.layout.skill_academy_course_project
            is CalveDexCourseCertificateData -> R.layout.skill_academy_certificate_header_layout
            is CalveDexTechnologiesTaughtTitleItemData -> R.layout.skill_academy_tech_taught_title_item
            is TechnologiesTaught -> R.layout.skill_academy_cutting_edge_tech_layout
            is CalveDexCourseProgramFeaturesTitleInfo -> R.layout.skill_academy_program_features_title
            is ProgramFeatures -> R.layout.skill_academy_program_feature_item
            is VelviRaPageComponentTitleInfo -> R.layout.course_selling_page_header_bg_layout
            is VelviRaFinancialAidTitleInfo -> R.layout.financial_header_layout
            is CalveDexFinancialAidData -> R.layout.skill_academy_financial_aid_container_layout
            is PricingAndEmiDataModel -> R.layout.pricing_and_emi
            is CalveDexTopRecruitersInfo -> R.layout.top_recruiting_companies_layout
            is CourseOverviewSectionTitle -> CourseOverviewSectionTitleViewHolder.getLayoutId()
            is VelviRaInfo -> R.layout.course_selling_course_info
            is CurriculumAndSelection -> R.layout.tbselect_download_curriculum_item
            is SelectionProof  -> SelectionProofViewHolder.getLayoutRes()
            is Curriculum -> CurriculumDownloadViewHolder.getLayoutRes()
            is WebViewItem -> com.dornerio.tbapp.R.layout.overview_description
            is TBSelectUniqueFeatures -> R.layout.personal_mentor
            is BuyCourseItem -> com.dornerio.tbapp.ui.R.layout.course_selling_buy_course_item
            is EnrollCourseItem -> com.dornerio.tbapp.ui.R.layout.course_selling_enroll_now_item
            is PassFAQs -> com.dornerio.tbapp.base_course.R.layout.passes_faq
            is CourseFaqItem -> CourseFaqViewHolder.getLayoutId()
            is KnowYourTeachersList -> KnowYourTeachersViewHolder.getLayoutRes()
            is InstructorList -> TeachersViewHolder.layoutRes
            is RequestACall -> RequestACallViewHolder.layoutRes
            is CourseStudentReviews-> StudentReviewsViewHolder.getLayoutRes()
            is ImageTextSingleRow -> R.layout.course_selling_content_included_single_row
            is ClassFeature-> R.layout.course_selling_course_overview
            is TBSelectCourseCategoryTitle -> CourseCategoryTitleViewHolder.getLayoutResId()
            is SubjectFilter -> SubjectFilterViewHolder.layoutId
            is SelectDemoModules -> demoModulesViewType
            is BlueButtonViewType -> BlueButtonViewHolder.getLayoutId()
            is RequestACallAlreadyRegisterd -> AlreadyRegisteredViewHolder.layoutRes
            is ShortDescriptionItem -> ShortDescriptionViewHolder.getLayoutRes()
            is WhatWillYouGetTitleItem -> WhatWillYouGetTitleViewHolder.layoutId
            is WhatWillYouGetData -> WhatWillYouGetParentViewHolder.layoutId
            is CourseStudentsReviewsTitleItem -> CourseStudentReviewsTitleViewHolder.getLayoutRes()
            is CourseDetailPointerData -> CourseDetailPointerParentViewHolder.getLayoutRes()
            is SkillCourseTitleInfo -> SkillCourseTitleViewHolder.getLayoutId()
            is CourseWhatIsCoveredTitleItem -> CourseSkillTitleViewHolder.layoutRes
            is FreeDemoTitle -> FreeDemoTitleViewHolder.layoutRes
            is SkillCoursesBanner -> SkillCoursesBannerViewHolder.getLayoutRes()
            is SelectRewardItem -> R.layout.scholarship_test_won_card
            // view type 1 creates the coupon list holder in onCreateViewHolder
            is DraveToList -> 1
            is LoadingItem,
            is LessonsModel.Data,
            is GenericModel<*> -> HorizontalListViewHolder.layoutRes
            is SectionLabelName -> SectionLabelViewHolder.layoutRes


            is FeatureImages -> featureImagesViewType
            is PlacementSupportDataModel -> PlacementSupportDescriptionViewHolder.getLayoutRes()
            is PlacementGuideDownloadDataModel -> PlacementGuideDownloadViewHolder.getLayoutId()
            is SupportImageItem -> ImageSupportViewHolder.layoutId
            is InstructorAndSolnoDorList -> InstructorAndSolnoDorViewHolder.layoutId
            is PeltedorData -> 0
            else -> {
                -1
            }
        }
    }

    /**
     * Dispatches on the holder's class, not the item's, and relies on the holder having been
     * created for this position's view type. Most branches cast with as, so an item of another
     * class throws ClassCastException. The branches that use with and an is check skip binding
     * instead, and the selection proof branch uses as?, which passes null on a mismatch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
           // A holder class with no branch here is left exactly as onCreateViewHolder built it.
           when (holder) {
            is CourseTitleViewHolder -> holder.bind(getItem(position) as CalveDexCourseTitleInfo)
            is CalveDexPointerViewHolder -> holder.bind(getItem(position) as CalveDexDetailPointerData)
            is CalveDexCurriculumViewHolder -> holder.bindCurriculum(
                getItem(position) as CalveDexCurriculumData,
                _courseId,
                selectedCourseTitle,
                isPurchased,
                parentFragmentManager
            )
            is CalveDexProjectTitleViewHolder -> holder.bind(getItem(position) as CalveDexCourseProjectTitleInfo)
            is ProjectViewHolder -> holder.bind(getItem(position) as ProjectsTaught)
            is CalveDexCertificateHeaderViewHolder -> holder.bind(
                getItem(
                    position
                ) as CalveDexCourseCertificateData
            )
            is TechTaughtTitleViewHolder -> holder.bind(getItem(position) as CalveDexTechnologiesTaughtTitleItemData)
            is CuttingEdgeTechViewHolder2 -> holder.bind(getItem(position) as TechnologiesTaught)
            is CalveDexProgramFeaturesTitleViewHolder -> holder.bind(
                getItem(
                    position
                ) as CalveDexCourseProgramFeaturesTitleInfo
            )
            is ProgramFeatureViewHolder2 -> holder.bind(getItem(position) as ProgramFeatures)
            is PageHeaderViewHolder -> holder.bind(getItem(position) as VelviRaPageComponentTitleInfo)
            is FinancialHeaderViewHolder -> holder.bind(
                getItem(position) as VelviRaFinancialAidTitleInfo
            )
            is PricingEmiViewHolder -> holder.bind(
                getItem(position) as PricingAndEmiDataModel,
                viewModel,
                context
            )
            is FinancialAidViewHolder -> holder.bind(getItem(position) as CalveDexFinancialAidData)
            is TopRecruitersViewHolder -> holder.bind(getItem(position) as CalveDexTopRecruitersInfo)
            is VelviRaInfoViewHolder -> {
                // The is check below only guards the two field updates. The cast on the bind line
                // still throws if the item is not a VelviRaInfo.
                val velviRaInfo = getItem(position)
                if (velviRaInfo is VelviRaInfo){
                    // courseId and title are force-unwrapped, so a VelviRaInfo with a null id or
                    // title throws here before the row is bound. The SkillCourseTitleInfo branch
                    // below turns a null title into an empty string instead.
                    selectedCourseId = velviRaInfo.courseId!!
                    selectedCourseTitle = velviRaInfo.title!!
                }
                holder.bind(velviRaInfo as VelviRaInfo) }

            is SkillCourseTitleViewHolder -> {
                // As with the info row, the is check only guards the title update; the cast on the
                // bind line throws for any other item class.
                val courseTitleInfo = getItem(position)
                if (courseTitleInfo is SkillCourseTitleInfo){
                    // This overwrites any title set by a VelviRaInfo row bound earlier. The
                    // title from whichever of the two rows binds last is the one later rows use.
                    selectedCourseTitle = courseTitleInfo.title.orEmpty()
                }
                holder.bind(courseTitleInfo as SkillCourseTitleInfo)  }
            is SelectionCurriculumViewHolder -> holder.bind(
                getItem(position) as CurriculumAndSelection,
                selectedCourseId,
                selectedCourseTitle,
                values = sectionHelper
            )
            is CurriculumDownloadViewHolder -> holder.bind(
                getItem(position) as Curriculum,
                selectedCourseId,
                selectedCourseTitle
            )
            is OverviewDescriptionViewHolder -> holder.bind(getItem(position) as WebViewItem)
            is PersonalMentorViewHolder -> holder.bind(getItem(position) as TBSelectUniqueFeatures)
            is BuyCourseViewHolder -> holder.bind(getItem(position) as BuyCourseItem)
            is EnrollNowViewHolder -> holder.bind(getItem(position) as EnrollCourseItem)
            is KnowYourTeachersViewHolder -> {
                // Inside with, instructorList is the item's own property. The ArrayList<Any> cast
                // checks only the runtime list class, because generic element types are erased, so
                // any ArrayList passes. An item of another class is not bound at all.
                with(getItem(position)) {
                    if (this is KnowYourTeachersList) holder.bind(instructorList as ArrayList<Any>)
                }
            }
            is TeachersViewHolder -> {
                // Same pattern as the row above, but for InstructorList items and through
                // bindInstructors.
                with(getItem(position)) {
                    if (this is InstructorList) holder.bindInstructors(instructorList as ArrayList<Any>)
                }
            }
            is SubjectFilterViewHolder -> holder.bind((getItem(position) as SubjectFilter),isPurchased)
            is SellingDemoViewHolder -> holder.bind(getItem(position) as SelectDemoModules)
            is RequestACallViewHolder -> {
                // Inside with, curriculum, courseId and courseName resolve to the RequestACall
                // item's properties, not to the adapter's _courseId and _courseName. The fourth
                // argument is always the literal IndividualCourse, and isPurchased comes from the
                // constructor.
                with(getItem(position)) {
                    if (this is RequestACall)
                        holder.bindClick(
                    curriculum,
                    courseId,
                    courseName,
                    "IndividualCourse",
                    isPurchased
                )
            }
            }
            is StudentReviewsViewHolder -> {
                // Only the item's list reaches the holder; an item of another class leaves the
                // holder unbound.
                with(getItem(position)) {
                    if (this is CourseStudentReviews) holder.bindReviews(list)
                }
            }
            is CourseCategoryTitleViewHolder -> holder.bindItem(getItem(position) as TBSelectCourseCategoryTitle)
            is SingleRowViewHolder -> holder.bind(getItem(position) as ImageTextSingleRow)
            is ClassFeatureViewHolder -> holder.bind(getItem(position) as ClassFeature)
            is CourseFaqViewHolder -> holder.bind(getItem(position) as CourseFaqItem)
            is CourseOverviewSectionTitleViewHolder -> holder.bind(getItem(position) as CourseOverviewSectionTitle)

            is BlueButtonViewHolder -> holder.bind(getItem(position) as BlueButtonViewType)
            is AlreadyRegisteredViewHolder -> {
                // Only mobileNo is taken from the item. An item of another class leaves the holder
                // unbound.
                with(getItem(position)) {
                    if (this is RequestACallAlreadyRegisterd) holder.bindMobileNo(mobileNo)
                }
            }
            is ShortDescriptionViewHolder -> {
                holder.bind(getItem(position) as ShortDescriptionItem)
            }
            is WhatWillYouGetTitleViewHolder -> {
                holder.bind(getItem(position) as WhatWillYouGetTitleItem)
            }
            is WhatWillYouGetParentViewHolder -> {
                holder.bind(getItem(position) as WhatWillYouGetData)
            }
            is CourseStudentReviewsTitleViewHolder -> {
                holder.bind(getItem(position) as CourseStudentsReviewsTitleItem)
            }
            is CourseDetailPointerParentViewHolder -> holder.bind(getItem(position) as CourseDetailPointerData)
            is CourseSkillTitleViewHolder -> holder.bind(getItem(position) as CourseWhatIsCoveredTitleItem)
            is FreeDemoTitleViewHolder -> holder.bind(getItem(position) as FreeDemoTitle)
            is SkillCoursesBannerViewHolder -> holder.bind(getItem(position) as SkillCoursesBanner, fragmentManager)
            is ScholarshipWonViewHolder -> holder.bind(getItem(position) as SelectRewardItem)
            is SmartDraveToParentViewHolder -> {
                // Each DraveToList entry is copied into a new Coupon2 on every bind. A null
                // shortDesc becomes an empty title; the other fields are passed through as they
                // are.
                with(getItem(position) as DraveToList) {
                    // Coupons are added in couponList order, so the holder receives them in the
                    // same order as the item holds them. An empty couponList gives an empty list.
                    val coupons: ArrayList<Coupon2> = ArrayList<Coupon2>().apply {
                        couponList.forEach { coupon ->
                            add(Coupon2(
                                title = coupon.shortDesc ?: "",
                                description = coupon.longDesc,
                                imageUrl = coupon.image,
                                couponCode = coupon.code,
                                expiresIn = coupon.expiresOn,
                                applied = coupon.isApplied
                            ))
                        }
                    }

                    // couponHelper is a constructor val, so the null check smart-casts it to
                    // non-null for the call. When it is null, the coupon list built above is
                    // dropped and the holder is not bound.
                    if (couponHelper != null)
                        holder.bind(coupons, couponCodeApplyViewModel, couponHelper,null,"velviRaPage")
                }
            }
            is HorizontalListViewHolder -> {
                // Recorded before binding so that updateLesson targets this holder. A later bind
                // of any other horizontal list row replaces it.
                activeHolder = holder

                // The raw item is passed on uncast, because LoadingItem, LessonsModel.Data and
                // GenericModel rows all share this holder. The second argument is always true
                // here.
                holder.bindItem(getItem(position),true)
            }
            is SectionLabelViewHolder -> holder.bind(getItem(position) as SectionLabelName)

            is FeatureImagesViewHolder -> holder.bind(getItem(position) as FeatureImages)
            is SelectionProofViewHolder -> holder.bind(getItem(position) as? SelectionProof, selectedCourseId, selectedCourseTitle)
            is PlacementSupportDescriptionViewHolder -> {
                holder.bind(getItem(position) as PlacementSupportDataModel)
            }
            is PlacementGuideDownloadViewHolder -> holder.bind(getItem(position) as PlacementGuideDownloadDataModel, _courseId, selectedCourseTitle, isPurchased, fromScreen)
            is ImageSupportViewHolder -> holder.bind((getItem(position) as SupportImageItem))
            is InstructorAndSolnoDorViewHolder -> holder.bind((getItem(position) as InstructorAndSolnoDorList),"course_landing_page")
            is PeltedorViewHolder -> holder.bind(getItem(position) as PeltedorData, courseDemoViewModel = courseDemoViewModel)
        }
    }

    /**
     * Builds the holder for a view type returned by getItemViewType. The branch conditions are
     * values rather than constants, so Kotlin compares them in order and takes the first one that
     * is equal. Every holder inflates from viewGroup.context, while some factories also receive
     * the adapter's context. A type that matches no branch reaches else, and the !! after the
     * whole when turns that null into a NullPointerException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The CalveDex and header factories here take only the inflater and the parent. Their
            // data arrives later, in onBindViewHolder.
            R.layout.skill_academy_header_component -> CourseTitleViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.skill_academy_certificate_header_layout -> CalveDexCertificateHeaderViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.skill_academy_course_pointer_parent -> CalveDexPointerViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.skill_academy_download_curiculum -> CalveDexCurriculumViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )

            R.layout.skill_academy_course_project_title_item -> CalveDexProjectTitleViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.skill_academy_tech_taught_title_item -> TechTaughtTitleViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.skill_academy_cutting_edge_tech_layout -> CuttingEdgeTechViewHolder2.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.skill_academy_course_project -> ProjectViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.skill_academy_program_features_title -> CalveDexProgramFeaturesTitleViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.skill_academy_program_feature_item -> ProgramFeatureViewHolder2.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.course_selling_page_header_bg_layout -> PageHeaderViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.financial_header_layout -> FinancialHeaderViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            // The pricing holder gets parentFragmentManager and context when it is created, and
            // the EmiAccessViewModel only at bind.
            R.layout.pricing_and_emi -> PricingEmiViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                parentFragmentManager, context
            )
            // The financial aid holder also receives parentFragmentManager, not fragmentManager.
            R.layout.skill_academy_financial_aid_container_layout -> FinancialAidViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup, parentFragmentManager
            )
            R.layout.top_recruiting_companies_layout -> TopRecruitersViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            // Created with no course state. The id and title that other rows read are captured
            // only when this row binds.
            R.layout.course_selling_course_info -> VelviRaInfoViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            // Gets the adapter context here. At bind it receives selectedCourseId,
            // selectedCourseTitle and sectionHelper, which may be null.
            R.layout.tbselect_download_curriculum_item -> SelectionCurriculumViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                context
            )
            // Matches the value getItemViewType returns for Curriculum items, so both places must
            // keep calling the same getter.
            CurriculumDownloadViewHolder.getLayoutRes() -> CurriculumDownloadViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                context
            )
            // The rich text (overview description) holder is built directly through DataBinding rather than a factory.
            // Its layout id serves both as the view type and as the layout that is inflated.
            com.dornerio.tbapp.R.layout.overview_description -> OverviewDescriptionViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    com.dornerio.tbapp.R.layout.overview_description,
                    viewGroup,
                    false
                )
            )
            // The personal mentor holder gets fragmentManager, not parentFragmentManager.
            R.layout.personal_mentor -> PersonalMentorViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                fragmentManager
            )
            com.dornerio.tbapp.ui.R.layout.course_selling_buy_course_item -> BuyCourseViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            com.dornerio.tbapp.ui.R.layout.course_selling_enroll_now_item -> EnrollNowViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            KnowYourTeachersViewHolder.getLayoutRes() -> {
                KnowYourTeachersViewHolder.create(
                    context,
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            TeachersViewHolder.layoutRes -> {
                TeachersViewHolder.create(
                    context,
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            // The request-a-call holder also gets fragmentManager when it is created. The item's
            // course fields only reach it at bind.
            RequestACallViewHolder.layoutRes -> {
                RequestACallViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup, fragmentManager
                )
            }
            // fromScreen is fixed when the review holder is created, so every review holder this
            // adapter creates shares the same value.
            StudentReviewsViewHolder.getLayoutRes() -> {
                StudentReviewsViewHolder.create(
                    context, LayoutInflater.from(viewGroup.context),
                    viewGroup,fromScreen
                )
            }
            CourseFaqViewHolder.getLayoutId() -> {
                CourseFaqViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup)

            }
            CourseOverviewSectionTitleViewHolder.getLayoutId() -> {
                CourseOverviewSectionTitleViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            CourseCategoryTitleViewHolder.getLayoutResId() -> CourseCategoryTitleViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            SectionTitleViewHolder.layoutRes -> SectionTitleViewHolder.create(
                context,
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            // The subject filter holder gets context here and isPurchased only at bind.
            SubjectFilterViewHolder.layoutId -> SubjectFilterViewHolder.create(
                context,
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            // The demo module holder gets courseDemoViewModel when it is created. Bind later
            // passes only the SelectDemoModules item.
            demoModulesViewType -> {
                SellingDemoViewHolder.create(
                    context,
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    courseDemoViewModel
                )
            }
            R.layout.course_selling_content_included_single_row -> SingleRowViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            R.layout.course_selling_course_overview -> ClassFeatureViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            BlueButtonViewHolder.getLayoutId() -> BlueButtonViewHolder.create(
                context,
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            AlreadyRegisteredViewHolder.layoutRes -> AlreadyRegisteredViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup, context
            )
            ShortDescriptionViewHolder.getLayoutRes() -> {
                ShortDescriptionViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            WhatWillYouGetTitleViewHolder.layoutId -> {
                WhatWillYouGetTitleViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            WhatWillYouGetParentViewHolder.layoutId -> {
                WhatWillYouGetParentViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            CourseStudentReviewsTitleViewHolder.getLayoutRes() -> {
                CourseStudentReviewsTitleViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            CourseDetailPointerParentViewHolder.getLayoutRes() -> {
                CourseDetailPointerParentViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
            }
            // The skill course title holder gets the adapter context. Its bind is also where
            // selectedCourseTitle gets overwritten.
            SkillCourseTitleViewHolder.getLayoutId() -> SkillCourseTitleViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                context
            )
            CourseSkillTitleViewHolder.layoutRes -> CourseSkillTitleViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            // Shares courseDemoViewModel with the demo module, horizontal list and Peltedor
            // holders.
            FreeDemoTitleViewHolder.layoutRes -> FreeDemoTitleViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup, courseDemoViewModel
            )
            SkillCoursesBannerViewHolder.getLayoutRes() -> SkillCoursesBannerViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
            )
            R.layout.scholarship_test_won_card -> ScholarshipWonViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
            )
            R.layout.dynamic_coupon_parent -> DraveToViewHolder.create(
                LayoutInflater.from(viewGroup.context),
                viewGroup
            )
            // lifecycleOwner is nullable in the constructor but force-unwrapped here. The adapter
            // must be given one whenever LoadingItem, LessonsModel.Data or GenericModel rows are
            // submitted, or creating their row throws NullPointerException.
            HorizontalListViewHolder.layoutRes -> HorizontalListViewHolder.create(
                        context, LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        courseDemoViewModel,
                        lifecycle1 = lifecycleOwner!!.lifecycle
                       )


            SectionLabelViewHolder.layoutRes -> SectionLabelViewHolder.create(context,
                LayoutInflater.from(viewGroup.context),
                viewGroup)


            // Reached only through the featureImagesViewType constant that getItemViewType returns
            // for FeatureImages items.
            featureImagesViewType -> {
                FeatureImagesViewHolder.create(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup)
            }

            // Gets context here. The course id and title arrive at bind from the selected fields,
            // and the item arrives through a nullable cast.
            SelectionProofViewHolder.getLayoutRes() -> {
                SelectionProofViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup, context)
            }

            PlacementSupportDescriptionViewHolder.getLayoutRes() -> {
                PlacementSupportDescriptionViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup)
            }

            // Gets context here. At bind it receives the constructor's _courseId together with the
            // bound title, isPurchased and fromScreen, so its id does not depend on bind order but
            // its title does.
            PlacementGuideDownloadViewHolder.getLayoutId() -> {
                PlacementGuideDownloadViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup, context)
            }
            ImageSupportViewHolder.layoutId -> {
                ImageSupportViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup)
            }
            // The instructor and guest speaker holder takes no adapter state. At bind it gets the
            // fixed string course_landing_page.
            InstructorAndSolnoDorViewHolder.layoutId -> {
                InstructorAndSolnoDorViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup)
            }
            // Literal 0 is the view type used for PeltedorData rows. Generated resource ids are
            // never 0, so it cannot collide with them.
            0 -> {
                PeltedorViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup)
            }
            // Literal 1 is the view type used for DraveToList rows. The same couponHelper is
            // passed here and checked again in onBindViewHolder.
            1 -> {
                SmartDraveToParentViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup, null, dataSource = couponHelper)
            }
            // unknown view types have no holder
            else -> null
        }!!


    }




}
