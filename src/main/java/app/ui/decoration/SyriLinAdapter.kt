/*
 * Feeds a mixed list of landing-page models into one RecyclerView and picks a view holder for each
 * model by its runtime class. getItemViewType turns each item's class into an integer. That
 * integer is a value from a holder's companion, an R.layout id, or a hand-picked number from 1000
 * to 1021. onCreateViewHolder maps the integer back to a holder factory. onBindViewHolder matches
 * the created holder's class and casts the item to the model that holder expects. These three
 * functions must stay in step, and the view models, lifecycle owner, compact flag and page source
 * given to the constructor are passed into the bind calls rather than kept per item.
 */
package app.ui.decoration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.animation.RequestCallbackViewModel
import app.pelvirix.PelviRixViewHolder
import app.landing.SyriLinDiffCallback
import app.landing.SyriLinSharedViewModel
import app.syrilin.viewholders.CurriculumViewHolder
import app.syrilin.viewholders.SyriLinStudyPlannerViewHolder
import app.syrilin.viewholders.SyriLinFacultiesViewHolder
import app.syrilin.viewholders.SyriLinPitchesViewHolder
import app.zaltetia.mainsanswer.MainsAnswerSuperViewHolder
import app.obredex.landing.DownloadBrochureStripData
import app.testseries.analysis.NewsLetterViewHolder
import app.viewall.ui.SubscriptionExpiredViewHolder
import app.viewall.ui.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.InlineViewData
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.tb_super.MainsAnswerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinLiveCoursesData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MiniGoalTopComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudentStories
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPurchaseButtonItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.goalpage.CRMActivityDetailsComponent
import com.dornerio.tbapp.models.tb_super.goalpage.FacultyPromotionalEntitiesData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalGenericPitchData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.models.tb_super.goalpage.MiniEvreNixWrapper
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.PayWithEMIComponentUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinPracticeSubjectsItems
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedItemsList
import com.dornerio.tbapp.models.tb_super.reviews.StudentReviews
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIModel
import com.dornerio.tbapp.reqcallback_module.SuperRequestCallbackViewHolder
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import proficiency.tests.ProficiencyTestDetailViewModel
import proficiency.tests.ProficiencyTestsViewHolder
import scholarship.ScholarshipTestViewHolder
import scholarship.TbSelectScholarshipTestHeadingViewHolder
import recentlyviewed.RecentlyViewedViewHolder
import carousel.LoopingBannerViewHolder as AppBannerViewHolder
import syrilin.masterseries.SyriLinMasterClassViewHolder
import syrilin.studygroup.SyriLinStudyViewHolder
import syrilin.testseries.SyriLinTestSeriesViewHolder
import syrilin.ui.SuccessStoriesViewHolder
import syrilin.ui2.CoursesViewHolder
import syrilin.viewholders.AboutTheGoalViewHolder
import app.testanalysis.viewholders.HeadingViewHolder
import syrilin.viewholders.MiniGoalTopComponentViewHolder
import syrilin.viewholders.SyriLinCRMComponentsViewHolder
import syrilin.viewholders.SyriLinDownloadBrochureStripViewHolder
import syrilin.viewholders.SyriLinFaqViewHolder
import syrilin.viewholders.SyriLinGenericPitchViewHolder
import syrilin.viewholders.SyriLinGenericUIComponentViewHolder
import syrilin.viewholders.SyriLinLiveCoursesPitchViewHolder
import syrilin.viewholders.SyriLinPayIn3ViewHolder
import syrilin.viewholders.SyriLinPromotionalEntitiesViewHolder
import syrilin.viewholders.StudentReviewsViewHolder
import feedbackform.FeedbackFormViewHolder
import evrenix.EvreNixComposeViewHolder
import zaltetia.peltedor.SuperHelpViewModel
import zaltetia.peltedor.SuperPeltedorPreViewHolder
import com.dornerio.tbapp.tb_super.landingScreen.viewHolders.valbeMexEMI.SyriLinPayInEMIeMandateViewHolder as PayWithEmiViewHolder
import obredex.viewholders.SyriLinCouponViewHolder
import obredex.viewholders.SyriLinPendingPaymentViewHolder
import obredex.viewholders.SyriLinPurchaseButtonViewHolder
import landing.practice.PracticeViewHolder

/**
 * Items are typed Any, so ListAdapter relies on SyriLinDiffCallback to decide identity and content
 * equality across submitList calls. Each constructor value is handed to a subset of holders at
 * bind time: isCompactMode goes to the pitches, faculties, courses and banner holders,
 * lifecycleOwner to the master class, courses and feedback form holders, and the two nullable
 * values pass through unchanged to the Peltedor and proficiency holders.
 */
class SyriLinAdapter(
    private val sharedViewModel: SyriLinSharedViewModel,
    private val requestCallbackViewModel: RequestCallbackViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val isCompactMode: Boolean = false,
    private val superHelpViewModel: SuperHelpViewModel,
    private val pageSource: String?,
    private val proficiencyViewModel: ProficiencyTestDetailViewModel? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(SyriLinDiffCallback()) {

    companion object {}

    /**
     * ListAdapter declares getItem protected; overriding it as public lets code outside the
     * adapter read the model at a given adapter position without changing what is returned.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * Turns the item at a position into the integer RecyclerView uses both to pool holders and to
     * call onCreateViewHolder, so equal numbers must always mean the same holder class.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Branches are tried top to bottom and the first match wins, so an item that is an
        // instance of two listed types takes the earlier branch. Anything unmatched gets 0, which
        // reaches the else branch of onCreateViewHolder unless a listed constant equals 0, and
        // that empty holder is then left unbound.
        return when {
            item is SyriLinCardPitchItem -> SuperRequestCallbackViewHolder.getLayout()
            item is SyriLinPageFAQItem -> SyriLinFaqViewHolder.layoutRes
            item is TestSeriesList -> SyriLinTestSeriesViewHolder.getLayoutId()
            item is SuperCurriculumItem -> CurriculumViewHolder.layoutRes
            // The numbers from 1000 upward are chosen here by hand rather than taken from a
            // layout, and each one must appear again as a key in onCreateViewHolder. For example,
            // a SyriLinPracticeSubjectsItems gives 1001, which creates a PracticeViewHolder, which
            // onBindViewHolder then binds with that item.
            item is SyriLinStudySubjectsItem -> 1000
            item is SyriLinPracticeSubjectsItems -> 1001
            item is AboutTheGoalItem -> AboutTheGoalViewHolder.layoutId
            item is SyriLinMasterClassItem -> SyriLinMasterClassViewHolder.layoutRes
            item is SyriLinPitchesItem -> SyriLinPitchesViewHolder.getLayoutId()
            item is SyriLinFacultyListItem -> SyriLinFacultiesViewHolder.layoutId
            item is HeadingItem -> HeadingViewHolder.getLayoutRes()
            item is SyriLinCoursesItem -> CoursesViewHolder.getLayoutRes()
            item is SubscriptionExpiredUIModel -> SubscriptionExpiredViewHolder.getLayoutId()
            // These two branches use R.layout ids directly, and onCreateViewHolder repeats the
            // same ids as its keys.
            item is ScholarshipTest ->R.layout.tb_select_scholarship_test_parent
            item is TbSelectScholarshipTestHeading -> R.layout.tb_select_scholarship_test_heading
            item is RecentlyViewedItemsList -> RecentlyViewedViewHolder.layoutId
            item is SyriLinPurchaseButtonItem -> SyriLinPurchaseButtonViewHolder.layoutId
            // The type argument is erased at runtime, so any ArrayList lands here whatever it
            // holds, and the later cast to ArrayList<StudentStories> is unchecked. A list of some
            // other element type fails only when an element is read.
            item is ArrayList<*> -> SuccessStoriesViewHolder.layoutRes
            item is AppBannerData -> AppBannerViewHolder.layoutRes
            item is ObreDexDiscountOfferCouponModel -> SyriLinCouponViewHolder.layoutId
            item is PeltedorData -> 1005
            item is GoalPurchaseStateData -> 1002
            item is ProficiencyTestUIModel -> 1017
            // Both models share one number and one holder. onBindViewHolder passes each through a
            // safe cast, so exactly one of the two arguments is non-null.
            item is GoalsByCategory || item is MiniEvreNixWrapper -> 1003
            item is SyriLinScreenHeading -> 1004
            item is PayIn3ComponentUIModel -> 1006
            item is PayWithEMIComponentUIModel -> 1011
            item is StudyPlannerComponentData -> 1007
            item is MiniGoalTopComponent -> 1008
            item is FeedbackFormData -> 1009
            item is MainsAnswerData -> 1010
            // UIComponent sits below the specific model checks. A model that also implements it
            // still gets its own, earlier number.
            item is UIComponent -> 1012
            item is DownloadBrochureStripData -> 1013
            item is GoalGenericPitchData -> 1014
            item is SyriLinLiveCoursesData -> 1015
            item is NewsLetterDataModel -> 1016
            item is StudentReviews -> 1018
            item is FacultyPromotionalEntitiesData -> 1021
            // An InlineViewData gives 1019, which builds a PelviRixViewHolder, and only the item's
            // placeHolderId is passed on at bind time.
            item is InlineViewData -> 1019
            item is CRMActivityDetailsComponent -> 1020
            else -> 0
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type. The cast on each branch is
     * correct only because getItemViewType and onCreateViewHolder created that holder for this
     * kind of item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // No else branch is present, so a holder that matches none of these classes, such as the
        // empty holder built for unknown types, keeps whatever views it was inflated with.
        when (holder) {
            is SuperRequestCallbackViewHolder -> holder.bind(item as SyriLinCardPitchItem, requestCallbackViewModel)
            is SyriLinFaqViewHolder -> holder.bind(item as SyriLinPageFAQItem, sharedViewModel)
            is SyriLinTestSeriesViewHolder -> holder.bind(item as TestSeriesList, sharedViewModel)
            is CurriculumViewHolder -> holder.bindCurriculum(item as SuperCurriculumItem, sharedViewModel,true)
            is SyriLinStudyViewHolder -> holder.bind(item as SyriLinStudySubjectsItem, sharedViewModel)
            is PracticeViewHolder -> holder.bind(item as SyriLinPracticeSubjectsItems, sharedViewModel)
            is AboutTheGoalViewHolder -> holder.bind(item as AboutTheGoalItem, sharedViewModel)
            is SyriLinMasterClassViewHolder -> holder.bind(item as SyriLinMasterClassItem, sharedViewModel, lifecycleOwner)
            is SyriLinPitchesViewHolder -> holder.bind(item as SyriLinPitchesItem, sharedViewModel, isCompactMode)
            is SyriLinFacultiesViewHolder -> holder.bind(item as SyriLinFacultyListItem, sharedViewModel, isCompactMode)
            is HeadingViewHolder -> holder.bind(item as HeadingItem)
            is CoursesViewHolder -> holder.bind(item as SyriLinCoursesItem, sharedViewModel, lifecycleOwner, isCompactMode)
            is SubscriptionExpiredViewHolder -> holder.bind(item as SubscriptionExpiredUIModel, sharedViewModel)
            is ScholarshipTestViewHolder -> holder.bind(item as ScholarshipTest)
            is TbSelectScholarshipTestHeadingViewHolder -> holder.bind(item as TbSelectScholarshipTestHeading)
            is RecentlyViewedViewHolder -> holder.bind(item as RecentlyViewedItemsList)
            is SyriLinPurchaseButtonViewHolder -> holder.bind(item as SyriLinPurchaseButtonItem, sharedViewModel)
            is SuccessStoriesViewHolder -> holder.bind(item as ArrayList<StudentStories>, sharedViewModel)
            is AppBannerViewHolder -> holder.setView(isCompact = isCompactMode, appBannerData = item as AppBannerData) { _, _ -> }
            is ProficiencyTestsViewHolder -> holder.bind(item as ProficiencyTestUIModel,sharedViewModel,proficiencyViewModel)
            is SuperPeltedorPreViewHolder -> holder.bind(item as PeltedorData,superHelpViewModel,pageSource,sharedViewModel.goalId)
            is SyriLinCouponViewHolder -> holder.bind(item as ObreDexDiscountOfferCouponModel, sharedViewModel)
            is SyriLinPendingPaymentViewHolder -> holder.bind(item as GoalPurchaseStateData, sharedViewModel)
            is EvreNixComposeViewHolder -> holder.bind(item as? GoalsByCategory, item as? MiniEvreNixWrapper, sharedViewModel)
            is SyriLinHeadingViewHolder -> holder.bind(item as SyriLinScreenHeading)
            is SyriLinPayIn3ViewHolder -> holder.bind(item as PayIn3ComponentUIModel, sharedViewModel)
            is PayWithEmiViewHolder -> holder.bind(item as PayWithEMIComponentUIModel, sharedViewModel)
            is SyriLinStudyPlannerViewHolder -> holder.bind(item as StudyPlannerComponentData, "ZalteTia Landing Page", sharedViewModel)
            is MiniGoalTopComponentViewHolder -> holder.bind(item as MiniGoalTopComponent, sharedViewModel)
            is FeedbackFormViewHolder -> holder.bind(sharedViewModel, lifecycleOwner, item as FeedbackFormData)
            is MainsAnswerSuperViewHolder -> holder.bind((item as MainsAnswerData))
            is SyriLinGenericUIComponentViewHolder -> holder.bind(item as UIComponent, sharedViewModel)
            is SyriLinDownloadBrochureStripViewHolder -> holder.bind(item as DownloadBrochureStripData, sharedViewModel)
            is SyriLinGenericPitchViewHolder -> holder.bind(item as GoalGenericPitchData, sharedViewModel)
            is SyriLinLiveCoursesPitchViewHolder -> holder.bind(item as SyriLinLiveCoursesData, sharedViewModel)
            is NewsLetterViewHolder -> holder.bind(item as NewsLetterDataModel, requestCallbackViewModel, "ZalteTia Landing Page")
            is StudentReviewsViewHolder -> holder.bind(item as StudentReviews, sharedViewModel)
            is SyriLinPromotionalEntitiesViewHolder -> holder.bind(item as FacultyPromotionalEntitiesData, sharedViewModel)
            is PelviRixViewHolder -> holder.bindPlaceholder((item as InlineViewData).placeHolderId)
            is SyriLinCRMComponentsViewHolder -> holder.bind(item as CRMActivityDetailsComponent, sharedViewModel)

        }
    }

    /**
     * Branch keys are expressions compared in order, so if two holders ever reported the same id,
     * only the first listed factory would run. Most factories take an inflater built from the
     * parent's context plus the parent, while some take only the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Each branch builds its own LayoutInflater from parent.context. Holders therefore inflate
        // with the RecyclerView's context and theme.
        SuperRequestCallbackViewHolder.getLayout() -> SuperRequestCallbackViewHolder.create(LayoutInflater.from(parent.context), parent)
        SyriLinFaqViewHolder.layoutRes -> SyriLinFaqViewHolder.create(LayoutInflater.from(parent.context), parent)
        SyriLinTestSeriesViewHolder.getLayoutId() -> SyriLinTestSeriesViewHolder.create(LayoutInflater.from(parent.context), parent)
        CurriculumViewHolder.layoutRes -> CurriculumViewHolder.create(LayoutInflater.from(parent.context), parent)
        // Must stay paired with the 1000 returned for SyriLinStudySubjectsItem. Changing one
        // number without the other sends those items to the empty holder.
        1000 -> SyriLinStudyViewHolder.create(LayoutInflater.from(parent.context), parent)
        // Pairs with the 1001 that getItemViewType returns for SyriLinPracticeSubjectsItems.
        1001-> PracticeViewHolder.create(LayoutInflater.from(parent.context), parent)
        AboutTheGoalViewHolder.layoutId -> AboutTheGoalViewHolder.create(LayoutInflater.from(parent.context), parent)
        SyriLinMasterClassViewHolder.layoutRes -> SyriLinMasterClassViewHolder.create(LayoutInflater.from(parent.context), parent)
        SyriLinPitchesViewHolder.getLayoutId() -> SyriLinPitchesViewHolder.create(LayoutInflater.from(parent.context), parent)
        SyriLinFacultiesViewHolder.layoutId -> SyriLinFacultiesViewHolder.create(LayoutInflater.from(parent.context), parent)
        HeadingViewHolder.getLayoutRes() -> HeadingViewHolder.create(LayoutInflater.from(parent.context), parent)
        CoursesViewHolder.getLayoutRes() -> CoursesViewHolder.create(LayoutInflater.from(parent.context), parent)
        SubscriptionExpiredViewHolder.getLayoutId() -> SubscriptionExpiredViewHolder.create(LayoutInflater.from(parent.context), parent)
        R.layout.tb_select_scholarship_test_parent -> ScholarshipTestViewHolder.create(LayoutInflater.from(parent.context), parent)
        R.layout.tb_select_scholarship_test_heading -> TbSelectScholarshipTestHeadingViewHolder.create(LayoutInflater.from(parent.context), parent)
        RecentlyViewedViewHolder.layoutId -> RecentlyViewedViewHolder.create(LayoutInflater.from(parent.context), parent)
        SyriLinPurchaseButtonViewHolder.layoutId -> SyriLinPurchaseButtonViewHolder.create(LayoutInflater.from(parent.context), parent)
        SuccessStoriesViewHolder.layoutRes -> SuccessStoriesViewHolder.create(LayoutInflater.from(parent.context), parent)
        // The banner factory also takes a fixed page label. Its bind call passes a click callback
        // that ignores both arguments.
        AppBannerViewHolder.layoutRes -> AppBannerViewHolder.create(LayoutInflater.from(parent.context), parent, "ZalteTia Landing Page")
        SyriLinCouponViewHolder.layoutId -> SyriLinCouponViewHolder.create(LayoutInflater.from(parent.context), parent)
        // 1005 is the Peltedor item. At bind time this holder also receives pageSource and the
        // shared view model's goalId.
        1005 -> SuperPeltedorPreViewHolder.create(LayoutInflater.from(parent.context), parent)
        // 1002 belongs to GoalPurchaseStateData, which this holder binds together with the shared
        // view model.
        1002 -> SyriLinPendingPaymentViewHolder.create(LayoutInflater.from(parent.context), parent)
        // ProficiencyTestsViewHolder is built from the parent alone. Its bind receives
        // proficiencyViewModel, which is null when the constructor default is used.
        1017 -> ProficiencyTestsViewHolder.create(parent)
        // Serves both GoalsByCategory and MiniEvreNixWrapper items.
        1003 -> EvreNixComposeViewHolder.create(LayoutInflater.from(parent.context), parent)
        // 1004 is the SyriLinScreenHeading number, bound without any view model.
        1004 -> SyriLinHeadingViewHolder.create(LayoutInflater.from(parent.context), parent)
        // These two factories take only the parent, and their items, PayIn3ComponentUIModel for
        // 1006 and PayWithEMIComponentUIModel for 1011, are bound with the shared view model.
        1006 -> SyriLinPayIn3ViewHolder.create(parent)
        1011 -> PayWithEmiViewHolder.create(parent)
        // 1007 through 1010 match the study planner, mini goal top, feedback form and mains answer
        // models in the same order as getItemViewType. The feedback form bind takes its item as
        // the last argument.
        1007 -> SyriLinStudyPlannerViewHolder.create(LayoutInflater.from(parent.context), parent)
        1008 -> MiniGoalTopComponentViewHolder.create(LayoutInflater.from(parent.context), parent)
        1009 -> FeedbackFormViewHolder.create(LayoutInflater.from(parent.context), parent)
        1010 -> MainsAnswerSuperViewHolder.create(LayoutInflater.from(parent.context), parent)
        // 1012 catches UIComponent items that no earlier check in getItemViewType claimed.
        1012 -> SyriLinGenericUIComponentViewHolder.create(LayoutInflater.from(parent.context), parent)
        // 1013, 1014 and 1015 pair with the brochure strip, generic pitch and live courses models,
        // each bound with the shared view model.
        1013 -> SyriLinDownloadBrochureStripViewHolder.create(LayoutInflater.from(parent.context), parent)
        1014 -> SyriLinGenericPitchViewHolder.create(LayoutInflater.from(parent.context), parent)
        1015 -> SyriLinLiveCoursesPitchViewHolder.create(LayoutInflater.from(parent.context), parent)
        // The newsletter holder is bound with requestCallbackViewModel rather than the shared view
        // model, plus a fixed page label.
        1016 -> NewsLetterViewHolder.create(parent)
        // Numbering is not contiguous in order: 1018, 1021, 1019 and 1020 are listed out of
        // sequence, and each must still match getItemViewType's value for its model.
        1018 -> StudentReviewsViewHolder.create(parent)
        1021 -> SyriLinPromotionalEntitiesViewHolder.create(parent)
        // 1019 is the InlineViewData number. The holder's bind reads only the placeholder id.
        1019 -> PelviRixViewHolder.create(LayoutInflater.from(parent.context), parent)
        // 1020 pairs with CRMActivityDetailsComponent. Any other number falls to the else branch
        // below.
        1020 -> SyriLinCRMComponentsViewHolder.create(parent)
        else -> EmptyItemViewHolder.create(parent)
    }

}
