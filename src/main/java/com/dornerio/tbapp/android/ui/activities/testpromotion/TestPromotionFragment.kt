/*
 * Shows the list of promotion and analysis cards that follows a test or quiz. It reads start
 * parameters from the arguments, asks TestPromotionViewModel to load pages of items, and passes
 * each result to a PromotionAdapter. Several view models shared with the adapter, the host
 * activity and bottom sheets report clicks and results through LiveData observers; those observers
 * open sheets, start payments, launch other screens or send analytics events. The last loaded list
 * is kept in cachedItems, so later results such as the VelviRa response, the test series details
 * and the share popup check can reuse it. Payment and refresh events also arrive through EventBus,
 * but only while the fragment is started.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion

import app.analytics.CardContent
import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import app.analytics.PromotionsPageVisitedEventAttributes
import app.analytics.TalneVikProceededToPaymentEventAttributes
import events.GoalSuggestionClickedEvent
import app.analytics.events.GoalSuggestionsViewedEvent
import app.analytics.events.TalneVikProceededToPaymentEvent
import app.analytics.events.ProceededToPaymentEvent
import app.analytics.events.PromotionsPageVisitedEvent
import app.analytics.events.ReferralVisitEvent
import app.analytics.events.ScreenViewEvent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.allPayments.fragment.CouponAppliedDialogFragment
import com.dornerio.tbapp.allPayments.fragment.PassPromotionKnowMoreFragment
import com.dornerio.tbapp.analytics.AnalyticsModule
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomUserHelper
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ProceededToPaymentEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.nextActivitiesSchedule.NextActivitiesScheduleDialogFragment
import com.dornerio.tbapp.android.ui.activities.recommendation.RecommendationActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.testSeries.TestSeriesDetailsBottomSheetFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base_pass.talnevik.TalneVikBottomSheet
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.mivivo.TestAttemptNavigator
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoDialog
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.SectionTitle2Clicked
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.exam.ExamCoursesResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.PaymentSuccessEvent
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import com.dornerio.tbapp.models.tests.testPromotion.testSeriesDetails.TestSeriesDetails
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.HttpErrorUtils
import com.dornerio.tbapp.network.NetworkUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentStatusKey
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher.RevampedTestNavigator
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.dornerio.tbapp.test.norveRa.UpgradeToSuperDialogFragment
import app.extensions.StringValidators
import app.shared.StringUtils as NameUtils
import app.velvira.VelviRaViewModel
import databinding.TestPromotionFragmentBinding
import de.greenrobot.event.EventBus
import androidx.recyclerview.widget.DividerItemDecoration
import app.draveto.DraveToViewModel
import mideren.MideRenViewModel
import io.intercom.android.sdk.UserAttributes
import app.extensions.toLiveData
import app.channel.LegacyModule
import my.TalneVikViewModel
import app.goal.state.AppPrefs
import promotion.PromotionItemDecoration
import app.promotions.adapter.PromotionAdapter
import app.promotions.adapter.TestPromotionViewModel
import retrofit2.HttpException
import masterclass.SectionLabelName
import pass.ui.TBPassBottomSheetViewModel
import pass.ui.PassViewModelFactory
import app.landing.SyriLinSharedViewModel
import galralin.RevampedTestBundle
import app.welnonex.TestSolutionSharedViewModel
import timeutils.SectionDateUtils
import utils.StringUtils
import ui.toast.ToastHelper
import app.common.ConsumingEventObserver as EventObserver
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory
import java.util.Date
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

class TestPromotionFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Every method that touches views reads it, so using it before the
     * view is inflated throws, because it is lateinit.
     */
    private lateinit var binding: TestPromotionFragmentBinding

    companion object {
        /**
         * The bundle becomes the fragment arguments. readStartParams looks for "start_params",
         * readArguments looks for the course and section keys, and getPassArguments looks for
         * TBPassBottomSheet.KEY_BUNDLE.
         */
        fun newInstance(bundle: Bundle): TestPromotionFragment {
            val fragment = TestPromotionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * courseName, sectionName, secondCourseId, sectionId and instanceFrom are filled only from the
     * arguments. When all five are non-null, readArguments fetches entity details;
     * updateSectionInfo may later overwrite sectionName and sectionId.
     */
    private var courseName: String? = null
    private var sectionName: String? = null
    private var secondCourseId: String? = null
    private var sectionId: String? = null
    private var instanceFrom: String? = null
    /**
     * Holds only the sheet opened by openTbPassSheet, so dismissPassSheet closes that one and
     * never the sheet kept in passSheet.
     */
    private var tbPassBottomSheet: TBPassBottomSheet? = null
    /**
     * Scoped to this fragment and passed to the adapter. Component, educator and goal clicks made
     * inside list items come back through the observers in observeViewModels.
     */
    lateinit var obreDexLandingSharedViewModel: SyriLinSharedViewModel
    lateinit var tbPassBottomSheetViewModel: TBPassBottomSheetViewModel
    /**
     * Scoped to the activity, so other fragments in the same activity see the same instance. This
     * fragment reports onPromotionLoaded to it and listens for its dismiss, open-sheet and upgrade
     * events.
     */
    private lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
    /**
     * Nullable so that setupCouponViewModel can tell whether the coupon view model and its
     * observers already exist.
     */
    private var couponViewModel: DraveToViewModel? = null
    private lateinit var mideRenViewModel: MideRenViewModel
    private var isLiveModule: Boolean = false
    private var isPremiumBannerVisible: Boolean = false
    /**
     * Set once the test series details sheet has opened, so further show events on this instance
     * are ignored.
     */
    private var isSectionDetailsShown = false
    private var velviRaResponse: Any? = null
    /**
     * Becomes true in pushReferralVisitEvent. From then on the scroll listener no longer sends the
     * referral visit event.
     */
    private var isReferralVisited = false
    /**
     * Position of the first ReferralCardResponse in the submitted list. It starts at 0 and changes
     * only when submitSectionList finds such a card.
     */
    private var referralCardIndex = 0
    private var isFullAnalysis = false
    /**
     * Read only by the promotion click listener. A null at any step of the title chain gives an
     * empty chapter name.
     */
    private var examResponses: ExamCoursesResponse? = null
    private var passSheet: TBPassBottomSheet? = null
    lateinit var adapter: PromotionAdapter
    /**
     * Set by trackDraroToLoaded. When a list holds several DraroToResponse items, the last one
     * wins. updateDraroToTitle and draroToDataAttr read it.
     */
    private var draroToResponse: DraroToResponse? = null
    /**
     * Shared by toggleDraveToSheet and showTalneVikSheet. Each show replaces the reference, so a
     * dismiss only reaches the sheet created last.
     */
    private var draveToSheet: DraveToBottomSheet? = null
    val velviRaViewModel: VelviRaViewModel by viewModels()

    /**
     * Built through a factory because the view model needs resources. Its scope is this fragment,
     * so it survives view recreation but not removal of the fragment.
     */
    private val viewModelOld: TestPromotionViewModel by viewModels {
        ViewModelFactory(TestPromotionViewModel::class) { TestPromotionViewModel(resources) }
    }
    private lateinit var itemDecorator: DividerItemDecoration
    private var isQuiz: Boolean = false
    private var showFeedback: Boolean = false
    private var isScholarshipTest: Boolean = false
    private var scholarshipId: String = ""
    private var isFromQuizAttempt: Boolean = false

    private var testName: String = ""
    private val isAnalyticsEnabled: Boolean = AnalyticsModule.isIntercomEnabled()
    private var courseId: String = ""
    private var testId: String = ""
    private var subjectId: String = ""
    private var draroToTitle: String = ""
    /**
     * Date(0) is the epoch. It stays in place when the start params carry no end date, and it is
     * passed unchanged to every load.
     */
    private var endTime: Date = Date(0)
    /**
     * Default type used when the start params give no type.
     */
    private var testType: String = "QUIZ"
    /**
     * The list from the last successful load. submitSectionList adds the header to this same list,
     * so the cached copy already includes it.
     */
    private var cachedItems: ArrayList<Any>? = null
    /**
     * Defaults to true. readArguments sets it to false for the landing entry point, or when all
     * five course and section arguments are present. When it is false, a successful load also
     * fetches the VelviRa response and splices it in. Loads pass it as isFromQuizAttemptCompleted.
     */
    private var isNotFromLanding: Boolean = true

    // Scoped to the pass pro sheet when hosted there, otherwise shared with the activity
    private val talneVikViewModel: TalneVikViewModel by viewModels(ownerProducer = {
        if (parentFragment is TalneVikBottomSheet) this else requireActivity()
    })
    /**
     * openReattemptScreen sets this to false so the next onResume skips the reload. onResume then
     * sets it back to true, so exactly one resume is skipped.
     */
    private var isFirstResume: Boolean = true
    /**
     * Filled in initClickListeners. Because the field outlives the view, a recreated view appends
     * the pair again; only first() is read, so the reattempt language stays "English".
     */
    private var filterLanguages: MutableList<String> = mutableListOf()
    /**
     * Page size for the first load and for retries. Pagination passes the page number that the
     * view model emits instead.
     */
    private var pageSize: Int = 1
    /**
     * Readable from outside but set only here. handleSuperUpgradeFlow sets it to false, so only
     * the first upgrade event is acted on.
     */
    var isInitialLoad = true
        private set
    /**
     * Holds the masterclass series id from viewModelOld. "View all" only opens the series screen
     * once this is non-blank.
     */
    private var searchQuery = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.test_promotion_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * init runs here, not in onCreateView, because its steps use viewLifecycleOwner and look up
     * views through this.view, which exists only once onCreateView has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Runs on the first resume as well, so this call is the initial load. It runs again on every
     * later resume except the one right after openReattemptScreen.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume)
            retryLoad(isNotFromLanding)
        isFirstResume = true
    }

    /**
     * Registration in onStart is paired with unregistration in onStop. The onEvent methods
     * therefore receive events only while the fragment is started, and the register and unregister
     * calls always alternate.
     */
    override fun onStart() {
        super.onStart()
        // With the de.greenrobot EventBus naming convention, onEvent runs on the posting thread
        // and onEventMainThread runs on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, while the fragment and viewModelOld may live on and build a
        // new view later.
        viewModelOld.refreshRepo()
    }

    /**
     * The order matters. Start params come first so later steps see the test id, flags and names.
     * View models are created before the observers and before initRV, because the adapter receives
     * tbPassBottomSheetViewModel and obreDexLandingSharedViewModel.
     */
    private fun init() {
        readStartParams()
        initViewModel()
        observeViewModels()
        initRV()
        initClickListeners()
        initNetworkContainer()
        setupUserAttributes()
        showFeedbackIfNeeded()
    }

    /**
     * mideRen and testSolution view models are scoped to the activity and shared with other
     * fragments there. The pass sheet and landing view models belong to this fragment. The coupon
     * view model is set up last because its factory reads the pass arguments and
     * talneVikViewModel.
     */
    private fun initViewModel() {
        mideRenViewModel = ViewModelProvider(requireActivity()).get(MideRenViewModel::class.java)
        tbPassBottomSheetViewModel =
            ViewModelProvider(this, PassViewModelFactory(resources)).get(TBPassBottomSheetViewModel::class.java)
        obreDexLandingSharedViewModel =
            ViewModelProvider(this).get(SyriLinSharedViewModel::class.java)
        testSolutionSharedViewModel =
            ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
        setupCouponViewModel()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed with the view and registered
     * again when init runs for a new view. That keeps repeated views from stacking duplicate
     * observers.
     */
    private fun observeViewModels() {
        // Only a true value opens the DraveTo sheet bound to talneVikViewModel.
        talneVikViewModel.eventLiveData.observe(viewLifecycleOwner, EventObserver<Boolean> { shouldShow ->
            if (shouldShow) showTalneVikSheet(shouldShow)
        })
        // A non-null selected pass goes straight to payment. setupDefaultPassPayment throws if the
        // host context is not a BasePaymentActivity.
        talneVikViewModel.selectedPassLive.observe(viewLifecycleOwner) { pass ->
            if (pass != null) setupDefaultPassPayment(pass)
        }
        talneVikViewModel.applyCouponCode.observe(viewLifecycleOwner) { code ->
            if (code != null) {
                // The applied-from values are fixed literal strings, and the page is always
                // "talneVikPage", whatever the code came from.
                couponViewModel?.applyCoupon(code, "appliedFromId", "appliedFromFor", "talneVikPage", "offer_component", false)
            }
        }
        talneVikViewModel.refreshCouponsLive.observe(viewLifecycleOwner) { refresh ->
            if (refresh != null) {
                // Reloads the coupons for the pro pass ids that talneVikViewModel currently holds.
                // The result comes back through the coupons observer in setupCouponViewModel.
                couponViewModel?.fetchCoupons(talneVikViewModel.proPassIds)
            }
        }
        // An empty id or "-1" means no pass is selected. Any other id calls onCouponAppliedShown,
        // which shows a dialog only if discountInfo is set.
        talneVikViewModel.selectedPassIdLive.toLiveData().observe(viewLifecycleOwner) { subId ->
            if (subId.isNotEmpty() && subId != "-1") onCouponAppliedShown()
        }
        obreDexLandingSharedViewModel.getComponentClickedEvent().toLiveData().observe(viewLifecycleOwner) { data ->
            openEducatorActivity(data)
        }
        // The pair carries the goal id first and the educator id second, which is why the
        // arguments are passed in swapped order.
        obreDexLandingSharedViewModel.educatorGoalLiveData.observe(viewLifecycleOwner) { pair ->
            openEducatorWithName(pair.second, pair.first)
        }
        // The goal and its source are saved to AppPrefs before navigating. If the fragment has no
        // context, the prefs are still written but no navigation happens.
        obreDexLandingSharedViewModel.getGoalClicked().toLiveData().observe(viewLifecycleOwner) { goalId ->
            AppPrefs.setSelectedGoalId(goalId)
            AppPrefs.setGoalSelectionSource("goalSelectionPage")
            val params = ZaltetiaFragmentParams(goalId, screenName = "ZalteTia Pitch")
            context?.let {
                BaseObreDexModule.initBaseObreDexModule(
                    Triple(it, params, BaseObreDexModule.NavigationTarget.START_ZALTETIA_FRAGMENT)
                )
            }
        }
        viewModelOld.listResult.observe(viewLifecycleOwner) { result ->
            handleTestPromotionResult(result)
        }
        viewModelOld.lessonResultLive.observe(viewLifecycleOwner) { requestResult ->
            handleLessonResult(requestResult)
        }
        // The reattempt and result notices open the same pass sheet with different keys and
        // labels. showETT is false in both cases.
        viewModelOld.testPassNoticeForReattempt.observe(viewLifecycleOwner) {
            showPassSheet("TestPassNoticeAddMoreDays - TestPromotion", "Add More Days", false)
        }
        viewModelOld.testPassNoticeForResult.observe(viewLifecycleOwner) {
            showPassSheet("TestPassNoticeRenewPass - TestPromotion", "Renew Pass", false)
        }
        // Both pass list streams replace the whole adapter list with pass items, not just add to
        // the promotion cards.
        tbPassBottomSheetViewModel.getItems().observe(viewLifecycleOwner) { items ->
            adapter.submitList(items as MutableList<Any>)
        }
        tbPassBottomSheetViewModel.itemsForCouponList.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items as MutableList<Any>)
        }
        // true opens a new DraveTo sheet and false dismisses the current one, if it is added.
        tbPassBottomSheetViewModel.isLoading.observe(viewLifecycleOwner) { toggle ->
            if (toggle != null) toggleDraveToSheet(toggle)
        }
        tbPassBottomSheetViewModel.showToast.observe(viewLifecycleOwner) { message ->
            if (message != null) onCouponMessage(message)
        }
        // Payment starts only when the host context is a BasePaymentActivity. The pass gets the
        // bundle from the fragment arguments and the item type "targetPage".
        tbPassBottomSheetViewModel.passClickEvent.observe(viewLifecycleOwner) { pass ->
            if (pass != null && context != null && context is BasePaymentActivity) {
                pass.draveToBundle = buildDraveToBundle()
                pass.itemType = "targetPage"
                (context as BasePaymentActivity).startPayment(pass)
            }
        }
        tbPassBottomSheetViewModel.eventPass.observe(viewLifecycleOwner) { }
        viewModelOld.entityDetailsResult.observe(viewLifecycleOwner) { result ->
            handleCourseModuleResult(result)
        }
        viewModelOld.getReattemptClicked().observe(viewLifecycleOwner) { show ->
            openReattemptScreen(show)
        }
        viewModelOld.getDraroToViewed().observe(viewLifecycleOwner) {
            trackDraroToViewed()
        }
        velviRaViewModel.velviRaResultLiveData.observe(viewLifecycleOwner) { result ->
            handleVelviRaResult(result)
        }
        viewModelOld._zalmeRenViewed.toLiveData().observe(viewLifecycleOwner) { event ->
            trackSectionClick(event)
        }
        viewModelOld._zalmeRenClicked.toLiveData().observe(viewLifecycleOwner) { event ->
            trackCardClick(event)
        }
        // getContentIfNotHandled returns the content once, so a redelivered event does not open
        // the details sheet again.
        viewModelOld.getShowTestSeriesDetails().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                if (it) showTestSeriesDetails()
            }
        }
        // The id is stored as the search query that the "View all" header later uses.
        viewModelOld.getMasterclassSeriesId().observe(viewLifecycleOwner) { id ->
            setSearchQuery(id)
        }
        mideRenViewModel.getTargetEnrolled().observe(viewLifecycleOwner) { enrolled ->
            if (enrolled) isPremiumBannerVisible = true
        }
        tbPassBottomSheetViewModel.clickedItem.observe(viewLifecycleOwner) { pass ->
            showPassKnowMore(pass)
        }
        viewModelOld.whatsappTextLive.observe(viewLifecycleOwner) { triple ->
            showWeldeZoPopUp(triple)
        }
        // The view model asks for further pages here. The page number goes through loadPage with
        // pagination switched on.
        viewModelOld.getLoadNextPage().observe(viewLifecycleOwner) { page ->
            if (page != null) loadPage(isNotFromLanding, page)
        }
        // startReattempt clears the info after navigating, so the same data does not start a
        // second reattempt.
        viewModelOld.reattemptPopupInfo.observe(viewLifecycleOwner) { data ->
            if (data != null) startReattempt(data)
        }
        testSolutionSharedViewModel.getDismissPassSheet().observe(viewLifecycleOwner) {
            dismissPassSheet()
        }
        testSolutionSharedViewModel.getOpenTbPassSheet().observe(viewLifecycleOwner) { url ->
            openTbPassSheet(url)
        }
        // The event is consumed even when isInitialLoad is already false. In that case nothing
        // happens.
        testSolutionSharedViewModel.getUpgradeToSuperEvent().observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                if (isInitialLoad) handleSuperUpgradeFlow()
            }
        }
    }

    /**
     * The null guard stops a second factory and a second set of observers if this is called again.
     * The factory reads the pass arguments and talneVikViewModel product ids only when it first
     * creates the view model.
     */
    private fun setupCouponViewModel() {
        if (couponViewModel == null) {
            val factory = ViewModelFactory(DraveToViewModel::class) {
                DraveToViewModel(DraveToRepository(), buildDraveToBundleWithProducts())
            }
            couponViewModel = ViewModelProvider(this, factory).get(DraveToViewModel::class.java)
            // Only successful coupon results are forwarded. They go to
            // talneVikViewModel.updateCoupons.
            couponViewModel?.coupons?.toLiveData()?.observe(viewLifecycleOwner) { result ->
                handleDynamicCouponsResult(result)
            }
            // Results from applying a coupon go to handleCouponResult, which shows a toast on
            // error.
            couponViewModel?.applyResult?.toLiveData()?.observe(viewLifecycleOwner) { result ->
                handleCouponResult(result)
            }
        }
    }

    /**
     * Null data is ignored. The bundle carries draroToTitle, which stays empty until a loaded list
     * has contained a DraroToResponse.
     */
    private fun openEducatorActivity(data: ComponentClickedData?) {
        data?.let {
            val bundle = EducatorActivityBundle(it.goalId, null, draroToTitle, it.goalName)
            LegacyModule.sendEvent(
                Triple(requireContext(), bundle, LegacyModule.NavigationEvent.START_EDUCATORS_ACTIVITY)
            )
        }
    }

    /**
     * A null educator id means nothing opens. The goal id may be null and is passed on as is.
     */
    private fun openEducatorWithName(educatorId: String?, goalId: String?) {
        educatorId?.let {
            val bundle = EducatorActivityBundle(goalId, educatorId, draroToTitle)
            LegacyModule.sendEvent(
                Triple(requireContext(), bundle, LegacyModule.NavigationEvent.START_EDUCATORS_ACTIVITY)
            )
        }
    }

    /**
     * Besides the language list, this sets the adapter's test click. A test with a null id is
     * ignored; otherwise the revamped test screen opens with the exam title as chapter name, or an
     * empty title when it is missing.
     */
    private fun initClickListeners() {
        filterLanguages.apply {
            add("English")
            add("Hindi")
        }
        adapter.setPromotionListener { test: Test ->
            test.id?.let {
                val title = examResponses?.examDetailsResponse?.examData?.details?.title ?: ""
                RevampedTestNavigator.startTest(
                    context, RevampedTestBundle(
                        testId = it, chapterName = title,
                        courseId = subjectId, from = "LiveTestPromotions"
                    )
                )
            }
        }
    }

    /**
     * Both the no-network and the error empty states get a retry button that reloads with the
     * current isNotFromLanding value. A missing view or button is skipped silently.
     */
    private fun initNetworkContainer() {
        this.view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView?>(R.id.retry)
            ?.setOnClickListener { retry() }

        this.view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView?>(R.id.retry)
            ?.setOnClickListener { retry() }
    }

    /**
     * The adapter receives the view models, the fragment managers and the lifecycle, so clicks
     * inside its items reach the observers registered in observeViewModels. This step also starts
     * the TalneVik screen data and pass pro fetches.
     */
    private fun initRV() {
        adapter = PromotionAdapter(
            isLiveModule, testName,
            resources, requireContext(), tbPassBottomSheetViewModel,
            childFragmentManager, viewModelOld, subjectId, "LiveTestPromotions",
            lifecycle, obreDexLandingSharedViewModel, talneVikViewModel
        )
        talneVikViewModel.fetchTalneVikScreenData()
        talneVikViewModel.fetchPassProsList("", false)
        binding.recyclerView.apply {
            addItemDecoration(PromotionItemDecoration(requireContext()))
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // The qualified name is needed because, inside apply, adapter refers to the
            // RecyclerView's own property.
            adapter = this@TestPromotionFragment.adapter
            addItemDecoration(itemDecorator)
            // A null item animator turns off change animations, so whole-list replacements from
            // the several observers redraw without animating.
            itemAnimator = null
        }
        handleRVScroll()
    }

    /**
     * onScrolled runs for every scroll step, but the event is sent once. Example: with the
     * referral card at index 5, it fires when index 5 becomes the last visible position, and then
     * isReferralVisited blocks any repeat.
     */
    private fun handleRVScroll() {
        binding.recyclerView
            .addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if ((binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == referralCardIndex && !isReferralVisited) {
                            pushReferralVisitEvent(isLiveModule)
                        }
                    }
                }
            )
    }

    private fun readStartParams() {
        arguments?.let {
            if (it.containsKey("start_params")) {
                // On API 33 and later the typed getParcelable is used. Older versions fall back to
                // the untyped call.
                val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelable("start_params", TestPromoStartParams::class.java)
                else it.getParcelable<TestPromoStartParams>("start_params")
                params?.let { param ->
                    testId = param.testId
                    isFullAnalysis = param.isAnalysisGenerated
                    // A null end date or type leaves the default, so a missing type still loads as
                    // "QUIZ".
                    endTime = param.testEndDate ?: endTime
                    testType = param.type ?: testType
                    courseId = param.courseId.orEmpty()
                    testName = param.testName
                    isLiveModule = param.isLiveModule
                    // showFeedback and isFromQuizAttempt both come from the same parameter. The
                    // first decides whether the rating dialog opens; the second is passed to every
                    // load.
                    showFeedback = param.isFromQuizAttempt
                    isQuiz = param.isQuiz
                    isScholarshipTest = param.isScholarshipTest
                    scholarshipId = param.scholarshipId
                    isFromQuizAttempt = param.isFromQuizAttempt
                }
            }
            // Runs whether or not start_params was present, and after it, so testId is already set
            // when readArguments may fetch entity details.
            readArguments(it)
        }
    }

    private fun readArguments(args: Bundle) {
        if (args.containsKey("instance_from")) {
            instanceFrom = args.getString("instance_from")
        }
        if (args.containsKey("course_name")) {
            courseName = args.getString("course_name")
        }
        if (args.containsKey("section_id")) {
            sectionId = args.getString("section_id")
        }
        if (args.containsKey("second_course_id")) {
            secondCourseId = args.getString("second_course_id")
        }
        if (args.containsKey("section_name")) {
            sectionName = args.getString("section_name")
        }

        // This entry point alone disables isNotFromLanding, even when the other arguments are
        // missing.
        if (instanceFrom != null && instanceFrom == "from_select_landing") {
            isNotFromLanding = false
        }

        // All five values must be present. secondCourseId!! is then known to be non-null, and the
        // fetch asks only for the fields that getSectionInfoJson lists.
        if (instanceFrom != null && courseName != null
            && sectionId != null && sectionName != null && secondCourseId != null
        ) {
            isNotFromLanding = false
            viewModelOld.fetchEntityDetails(secondCourseId!!, testId, getSectionInfoJson())
        }
    }

    /**
     * A field selection asking for nextActivity, sectionInfo, entity.availableFrom and
     * nextScheduled. These are the fields that handleCourseModuleSuccess and updateSectionInfo
     * read.
     */
    private fun getSectionInfoJson(): String =
        "{\"nextActivity\":1,\"sectionInfo\":1,\"entity\":{\"availableFrom\":1},\"nextScheduled\":1}"

    private fun setupUserAttributes() {
        // The Intercom screen attribute is sent only when AnalyticsModule reports Intercom as
        // enabled.
        if (isAnalyticsEnabled) {
            IntercomUserHelper.updateUser(
                UserAttributes.Builder()
                    .withCustomAttribute("currentScreenName", "LiveTestPromotions")
                    .build()
            )
        }
    }

    /**
     * Runs only when the screen was opened from a quiz attempt. The "{student}" placeholder in the
     * rating text is replaced with the capitalised first name, and the dialog goes onto the
     * activity's fragment manager rather than this fragment's.
     */
    private fun showFeedbackIfNeeded() {
        if (showFeedback) {
            val userName = StringValidators.capitalizeFirst(getUserNameForFeedback())
            val testTypeString = if (isQuiz) "quizzes" else "tests"
            val ratingTextString = getString(
                if (isQuiz) ResourceR.string.rate_quiz_quality else ResourceR.string.rate_test_quality
            )
            val extras = BrisaZoExtras(
                testId, "tests", testTypeString, "", testName,
                ratingTextString.replace("{student}", userName),
                "Solution & Analysis - Analysis", false
            )
            BrisaZoDialog.show(
                requireContext(), requireActivity().supportFragmentManager, extras
            )
        }
    }

    private fun getUserNameForFeedback(): String {
        return NameUtils.extractFirstName(AppPrefs.getName())
    }

    /**
     * An empty testId loads nothing. The scholarship branch always passes false for the completed
     * flag and ignores the argument. Both branches load pageSize 1 without pagination.
     */
    private fun retryLoad(isFromQuizAttemptCompleted: Boolean) {
        if (testId.isNotEmpty() && !isScholarshipTest) {
            viewModelOld.loadTestPromotion(
                testId, isFullAnalysis, endTime, testType, courseId,
                isLiveModule, isFromQuizAttemptCompleted, pageSize = pageSize, isPagination = false,
                isFromQuizAttempt = isFromQuizAttempt
            )
        } else if (testId.isNotEmpty() && isScholarshipTest) {
            viewModelOld.loadScholarshipTestPromotion(
                testId, isFullAnalysis, endTime, testType, courseId,
                isLiveModule, false, isScholarshipTest,
                scholarshipId, pageSize, false, isFromQuizAttempt
            )
        }
    }

    /**
     * Same branching as retryLoad, except that the page from the view model replaces pageSize and
     * isPagination is true.
     */
    private fun loadPage(isFromQuizAttemptCompleted: Boolean, page: Int) {
        if (testId.isNotEmpty() && !isScholarshipTest) {
            viewModelOld.loadTestPromotion(
                testId, isFullAnalysis, endTime, testType, courseId,
                isLiveModule, isFromQuizAttemptCompleted, pageSize = page, isPagination = true,
                isFromQuizAttempt = isFromQuizAttempt
            )
        } else if (testId.isNotEmpty() && isScholarshipTest) {
            viewModelOld.loadScholarshipTestPromotion(
                testId, isFullAnalysis, endTime, testType, courseId,
                isLiveModule, false, isScholarshipTest,
                scholarshipId, page, true, isFromQuizAttempt
            )
        }
    }

    fun onEvent(basePaymentEvent: PaymentStatusKey) {
        // Only the payment status event name triggers the pass reload. Other keys are ignored.
        if (basePaymentEvent.key == PaymentStatusKey.EVENT_NAME) {
            tbPassBottomSheetViewModel.loadPasses()
        }
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Only a refresh aimed at SELECT_FRAGMENT reloads this screen.
        if (refreshFragment.getEnum() == ClassToReload.SELECT_FRAGMENT) {
            retry()
        }
    }

    /**
     * Opens RecommendationActivity for this test with the type of the clicked section title.
     */
    fun onEventMainThread(sectionTitle2Clicked: SectionTitle2Clicked) {
        val sectionTitle = sectionTitle2Clicked.getSectionTitleViewType2()
        sectionTitle.getTitle(requireContext())
        getString(ResourceR.string.enrolled_courses)
        getString(ResourceR.string.full_length_courses)
        getString(ResourceR.string.quizzes)
        getString(ResourceR.string.practice)
        getString(ResourceR.string.videos)
        getString(ResourceR.string.subject_mastery_course)
        sectionTitle.any
        val recommendationType = sectionTitle.type
        RecommendationActivity.start(
            requireContext(), RecommendationActivity.RecommendationStartParam(
                testId, recommendationType
            )
        )
    }

    /**
     * Any payment success reloads the passes, whatever was bought.
     */
    fun onEventMainThread(event: PaymentSuccessEvent) {
        tbPassBottomSheetViewModel.loadPasses()
    }

    private fun retry() {
        retryLoad(isNotFromLanding)
    }

    /**
     * Subtypes other than Loading, Success and Error are ignored.
     */
    private fun handleTestPromotionResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onTestPromotionLoading()
            is RequestResult.Success -> handleTestPromotionSuccess(result)
            is RequestResult.Error -> handleTestPromotionError(result)
            else -> Unit
        }
    }

    private fun handleTestPromotionError(error: RequestResult.Error<*>) {
        // Network availability at the moment of the error decides which empty state appears. Only
        // server errors are also reported to analytics.
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            onServerError(error.throwable)
        } else {
            onNetworkError(error.throwable)
        }
    }

    private fun onTestPromotionLoading() {
        showLoading()
    }

    /**
     * The raw list is cached before course selling is fetched, so the course selling result can
     * later be spliced in after the mini analysis. trackDraroToLoaded must run before
     * updateDraroToTitle, because it is the step that stores draroToResponse.
     */
    private fun handleTestPromotionSuccess(success: RequestResult.Success<*>) {
        hideLoading()
        val list = success.data as ArrayList<Any>
        cachedItems = list
        // The VelviRa fetch is made only outside the landing flow. Its result is inserted later
        // into a copy of cachedItems.
        if (!isNotFromLanding) {
            velviRaViewModel.getVelviRaResponse(courseId)
        }
        trackDraroToLoaded(list)
        updateDraroToTitle()
        // The pass view model receives the full mixed list. Its item streams are observed above
        // and also call submitList.
        tbPassBottomSheetViewModel.setPasses(list)
        submitSectionList(list)
        // Lets the shared view model know the promotion list has loaded. Its listeners may belong
        // to other fragments in the activity.
        testSolutionSharedViewModel.onPromotionLoaded()
    }

    private fun handleVelviRaResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> handleVelviRaSuccess(result)
            is RequestResult.Error -> handleVelviRaError(result)
            else -> Unit
        }
    }

    /**
     * Ignores any data that is not a VelviRaResponse. In the landing flow, the insert is made into
     * a fresh copy of cachedItems, so the cache never holds the VelviRa item and a second success
     * cannot add it twice.
     */
    private fun handleVelviRaSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        if (data is VelviRaResponse) {
            velviRaResponse = data
            if (!isNotFromLanding) {
                val list = cachedItems?.toMutableList()?.let { insertAfterDraroTo(it, data) }
                if (list != null) {
                    // The cast holds because toMutableList on a collection returns an ArrayList.
                    submitSectionList(list as ArrayList<Any>)
                }
            }
        }
    }

    private fun handleVelviRaError(error: RequestResult.Error<*>) {}

    /**
     * Walks the list with a separate counter that is incremented before the match check, so the
     * item lands just after the first DraroToResponse. Example: with the response at position
     * 2, index becomes 3 and the insert goes to position 3. If no DraroToResponse exists, the
     * list comes back unchanged.
     */
    private fun insertAfterDraroTo(list: MutableList<Any>, item: Any): MutableList<Any> {
        val iterator = list.iterator()
        var index = 0
        while (iterator.hasNext()) {
            index++
            if (iterator.next() is DraroToResponse) {
                // Breaking right after the insert matters, since calling next() again after a
                // structural change would make the iterator throw ConcurrentModificationException.
                list.add(index, item)
                break
            }
        }
        return list
    }

    /**
     * Loading and error results are ignored. Only a successful DraveToResponse reaches
     * talneVikViewModel.
     */
    private fun handleDynamicCouponsResult(result: RequestResult<*>) {
        if (result !is RequestResult.Loading) {
            if (result is RequestResult.Success) {
                handleDynamicCouponsSuccess(result)
            }
        }
    }

    private fun handleDynamicCouponsSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        if (data is DraveToResponse) {
            talneVikViewModel.updateCoupons(data)
        }
    }

    /**
     * A null result does nothing. An error hides the next activity button but leaves the section
     * banner as it is.
     */
    private fun handleCourseModuleResult(result: RequestResult<*>?) {
        if (result != null) {
            if (result is RequestResult.Success) {
                handleCourseModuleSuccess(result)
            } else if (result is RequestResult.Error) {
                binding.nextActivityLayout.nextActivityButton.visibility = View.GONE
            }
        }
    }

    /**
     * In the module list flow, the next activity needs a non-empty type and id before its button
     * shows. In the day view flow, any non-null scheduled activity is shown. Other instanceFrom
     * values, and non-CourseModuleResponse data, change nothing.
     */
    private fun handleCourseModuleSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        if (data is CourseModuleResponse) {
            val from = instanceFrom
            if (from != null) {
                if (from == "from_module_list") {
                    val nextActivity = data.data.getNextActivity()
                    updateSectionInfo(data.data.sectionInfo, null)
                    if (nextActivity != null && !nextActivity.type.isNullOrEmpty()
                        && !nextActivity.id.isNullOrEmpty()
                    ) {
                        showNextActivityButton(nextActivity, "from_module_list")
                    }
                } else if (instanceFrom == "from_day_view") {
                    val nextScheduledActivity = data.data.getNextScheduledActivity()
                    // The day view passes no SectionInfo, only the entity's availableFrom, which
                    // updateSectionInfo turns into a day name and id.
                    updateSectionInfo(null, data.data.getEntity()?.availableFrom)
                    if (nextScheduledActivity != null) {
                        showNextActivityButton(nextScheduledActivity, "from_day_view")
                    }
                }
            }
        }
    }

    /**
     * Each flow needs its own input: day view needs availableFrom and no info, module list needs
     * info and no availableFrom. Any other combination leaves the banner hidden.
     */
    private fun updateSectionInfo(info: SectionInfo?, availableFrom: String?) {
        if (instanceFrom != null) {
            if (instanceFrom == "from_day_view" && info == null && availableFrom != null) {
                sectionName = SectionDateUtils.getFormattedDay(availableFrom)
                sectionId = SectionDateUtils.getDayId(availableFrom)
                showSectionBanner()
            } else if (instanceFrom == "from_module_list" && info != null && availableFrom == null) {
                sectionName = info.sectionName
                sectionId = info.sectionId
                showSectionBanner()
            }
        }
    }

    /**
     * The banner hides the next activity button. showNextActivityButton runs after this in the
     * same success handler and shows it again.
     */
    private fun showSectionBanner() {
        binding.nextActivityLayout.root.visibility = View.VISIBLE
        binding.nextActivityLayout.nextActivityButton.visibility = View.GONE
        binding.nextActivityLayout.sectionNameText.text = sectionName
        binding.nextActivityLayout.scheduleButton.setOnClickListener { openNextActivitiesSchedule() }
    }

    private fun showNextActivityButton(activity: NextActivity, from: String) {
        binding.nextActivityLayout.nextActivityButton.visibility = View.VISIBLE
        // The label is built from the activity type. For example, a "Notes" activity reads "Next:
        // Notes".
        binding.nextActivityLayout.nextActivityText.text = "Next: " + activity.type
        binding.nextActivityLayout.nextActivityButton.setOnClickListener { openNextActivity(activity) }
    }

    /**
     * Live Class, Video and Doubt Class, compared without case, open the course video screen.
     * Notes that are available right now open the notes screen. Every other type, including notes
     * not yet available, opens the module state screen.
     */
    private fun openNextActivity(nextActivity: NextActivity?) {
        val activity = nextActivity!!
        if (!activity.type.equals("Live Class", ignoreCase = true)
            && !activity.type.equals("Video", ignoreCase = true)
            && !activity.type.equals("Doubt Class", ignoreCase = true)
        ) {
            if (activity.type.equals("Notes", ignoreCase = true)) {
                if (StringUtils.isAvailable(activity.curTime, activity.availableFrom)) {
                    // The host activity finishes before the next screen starts. requireContext
                    // still works here because finish only schedules the teardown.
                    requireActivity().finish()
                    // Only the "Free Demo" section counts as not purchased. Any other name,
                    // including null, counts as purchased.
                    val isPurchased = sectionName != "Free Demo"
                    IxbeVexNotesActivity.start(
                        requireContext(), activity.id, activity.name, courseName ?: "",
                        true, isPurchased, null, sectionId, false, secondCourseId, sectionName, instanceFrom
                    )
                    return
                }
            }
            requireActivity().finish()
            // When secondCourseId is null, the activity still finishes but no new screen starts.
            secondCourseId?.let {
                ModuleStateHandlingActivity.start(
                    requireContext(), activity.type, activity.id, it,
                    instanceFrom, sectionName, sectionId, courseName
                )
            }
        } else {
            requireActivity().finish()
            secondCourseId?.let {
                CourseVideoActivity.startCourseVideo(
                    requireContext(), it, activity.id, true, instanceFrom,
                    courseName, sectionId, courseName, sectionName
                )
            }
        }
    }

    private fun onNetworkError(e: Throwable) {
        // Shows the state container with only the no-network view visible. The progress and error
        // views are hidden before the animation and toast.
        binding.stateContainer.visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.GONE

        view?.findViewById<View>(UiR.id.progress_bar_container)
            ?.visibility = View.GONE

        AnimationUtils2.animateIn(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        ToastUtils.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        // Same layout switch as onNetworkError but with the error view. The message shown comes
        // from NetworkUtil, and the error is then reported through postServerError.
        binding.stateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)
            ?.visibility = View.GONE
        AnimationUtils2.animateIn(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val message = NetworkUtil.getErrorMessage(requireContext(), e)
        ToastUtils.showError(requireContext(), message)
        postServerError(e)
    }

    /**
     * Fills screen, message, call site and constant attributes for every error. Code and API URL
     * are added only for a Retrofit HttpException, with -1 and an empty string when they can't be
     * read.
     */
    private fun postServerError(e: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = AnalyticsTracker.getCurrentScreenName()
        attributes.errorMsg = NetworkUtil.getErrorMessage(context, e)
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            attributes.errorCode = HttpErrorUtils.getErrorCode(e) ?: -1
            attributes.api = HttpErrorUtils.getErrorUrl(e) ?: ""
        }
        postErrorEvent(attributes, e)
    }

    /**
     * Index 3 is the caller of this method: 0 and 1 are the runtime's stack-trace methods and 2
     * is getFileLineNo itself.
     */
    private fun getFileLineNo(): String {
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps only the simple class name. For example, "a.b.TestPromotionFragment" becomes
        // "TestPromotionFragment", and the result looks like
        // "TestPromotionFragment.postServerError():<line>".
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Hides the list while the progress view is shown. Both empty states are cleared, so a retry
     * removes a previous error screen.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
        view?.let {
            it.findViewById<View>(UiR.id.progress_bar_container).visibility = View.VISIBLE
            it.findViewById<View>(UiR.id.empty_state_no_network_container).visibility = View.GONE
            it.findViewById<View>(UiR.id.empty_state_error_container).visibility = View.GONE
        }
    }

    /**
     * Shows the list and hides the whole state container together with all three state views.
     */
    private fun hideLoading() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.stateContainer.visibility = View.GONE
        view?.let {
            it.findViewById<View>(UiR.id.progress_bar_container).visibility = View.GONE
            it.findViewById<View>(UiR.id.empty_state_no_network_container).visibility = View.GONE
            it.findViewById<View>(UiR.id.empty_state_error_container).visibility = View.GONE
        }
    }

    private fun showWeldeZoPopUp(whatsappData: WhatsappTextTriple?) {
        whatsappData?.let {
            // Opens the WhatsApp opt-in dialog when the data asks for a popup or for sending the
            // text directly. A null triple or a missing context does nothing.
            if (it.getShouldShowPopUp() || it.getDirectlySendText()) {
                val bundle = OptInConfirmationFragmentBundle(
                    "TestPromotionFragment", "live_test_report_card",
                    it.getAssetName(), it.getDirectlySendText()
                )
                context?.let { ctx ->
                    LegacyModule.sendEvent(
                        Triple(ctx, bundle, LegacyModule.NavigationEvent.OPEN_WHATSAPP_OPT_IN_DIALOG)
                    )
                }
            }
        }
    }

    /**
     * The !! checks cannot fail, because getPassArguments always writes all three keys, though
     * possibly as empty strings.
     */
    private fun buildDraveToBundle(): DraveToBundle {
        val bundle = getPassArguments()
        return DraveToBundle(
            bundle["_for"]!!,
            bundle["itemType"]!!,
            bundle["itemId"]!!
        )
    }

    /**
     * talneVikViewModel.proPassIds is read at the time of the call, so bundles built later include
     * product ids fetched after setup.
     */
    private fun buildDraveToBundleWithProducts(): DraveToBundle {
        val bundle = getPassArguments()
        return DraveToBundle(
            bundle["_for"]!!,
            bundle["itemType"]!!,
            bundle["itemId"]!!
        ).apply {
            predefinedProductIds = talneVikViewModel.proPassIds
        }
    }

    /**
     * Returns the three values from the TBPassBottomSheetBundle argument when that key is present.
     * Otherwise it returns the same three keys mapped to empty strings.
     */
    private fun getPassArguments(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (arguments != null && requireArguments().containsKey(TBPassBottomSheet.KEY_BUNDLE)) {
            val args = requireArguments()
            val key = TBPassBottomSheet.KEY_BUNDLE
            val data = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                args.getParcelable(key, TBPassBottomSheetBundle::class.java)
            else args.getParcelable<TBPassBottomSheetBundle>(key)) as TBPassBottomSheetBundle
            map["_for"] = data.get_for()
            map["itemType"] = data.getItemType()
            map["itemId"] = data.getItemId()
            return map
        }
        map["_for"] = ""
        map["itemType"] = ""
        map["itemId"] = ""
        return map
    }

    /**
     * Fixed values used for the pass pro payment, whatever the fragment arguments hold.
     */
    private fun getTalneVikArguments(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        map["_for"] = "pass"
        map["itemType"] = "talneVik"
        map["itemId"] = ""
        return map
    }

    /**
     * The popup needs a logged-in user with no saved super goals, a non-blank goal id and the
     * remote config flag; any other case goes to the share check. isInitialLoad is set to false on
     * every path, so later upgrade events are ignored.
     */
    private fun handleSuperUpgradeFlow() {
        val isSuperUser = AppPrefs.isLoggedIn()
        val goalId = viewModelOld.goalTitle
        val userName = viewModelOld.goalSubtitle
        mideRenViewModel.goalId = goalId
        if (isSuperUser) {
            val userTarget = AppPrefs.getSuperGoals()
            if (userTarget.isNullOrEmpty() && !goalId.isBlank() && RemoteConfigManager.getInstance().shouldShowUpgradeToSuperPopup()) {
                UpgradeToSuperDialogFragment.newInstance(goalId, userName, testId, testName, "LiveTestAnalysis")
                    .show(parentFragmentManager, "UpgradeToSuperDialogFragment")
            } else {
                checkLiveTestQuizShare()
            }
        } else checkLiveTestQuizShare()
        isInitialLoad = false
    }

    /**
     * Runs only for live modules once some items have loaded. The share popup is requested only
     * when remote config allows it and mideRenViewModel reports it has not been shown yet.
     */
    private fun checkLiveTestQuizShare() {
        AppPrefs.getUserDetails()
        if (isLiveModule) {
            if (!cachedItems.isNullOrEmpty()) {
                val showProLiveTestShare = RemoteConfigManager.getInstance().shouldShowLiveTestQuizSharePopup()
                if (showProLiveTestShare && !mideRenViewModel.isSharePopupShown()) {
                    viewModelOld.showLiveTestSharePopup()
                }
            }
        }
    }

    /**
     * The dialog is created only when secondCourseId, instanceFrom and courseName are all set;
     * otherwise nothing opens. courseName is passed for both name parameters.
     */
    private fun openNextActivitiesSchedule() {
        val nextActivitiesScheduleDialogFragment =
            if (secondCourseId != null && instanceFrom != null && courseName != null)
                NextActivitiesScheduleDialogFragment.newInstance(
                    testId, secondCourseId!!, instanceFrom!!, sectionId,
                    courseName!!, courseName!!, sectionName, false
                ) else null
        fragmentManager?.let {
            nextActivitiesScheduleDialogFragment?.show(it, "NEXTFragment")
        }
    }

    /**
     * The flag chooses the page type: true gives "liveTestAnalysis" and false gives
     * "quizAnalysis". Setting isReferralVisited afterwards makes the scroll listener stop.
     */
    private fun pushReferralVisitEvent(flag: Boolean) {
        val attributes = ReferralEventAttributes().apply {
            sid = AppPrefs.getStudent()._id
            if (flag) pageType = "liveTestAnalysis"
            else pageType = "quizAnalysis"
            client = "tbApp"
        }
        AnalyticsTracker.trackEvent(ReferralVisitEvent(attributes), context)
        isReferralVisited = true
    }

    /**
     * Shows the coupon dialog only while the fragment is attached. It then clears discountInfo, so
     * a later selection change does not show the same discount again.
     */
    private fun onCouponAppliedShown() {
        if (talneVikViewModel.discountInfo != null && isAdded && !isDetached) {
            val (couponCode, discount) = talneVikViewModel.discountInfo!!
            CouponAppliedDialogFragment.newInstance(discount, couponCode)
                .show(parentFragmentManager, "CouponAppliedDialogFragment")
            talneVikViewModel.discountInfo = null
        }
    }

    private fun setSearchQuery(value: String) { searchQuery = value }

    /**
     * Dismisses only when the sheet is visible or added. A sheet that was never shown, or a null
     * reference, is left alone.
     */
    private fun dismissPassSheet() {
        tbPassBottomSheet?.takeIf { it.isVisible || it.isAdded }?.dismiss()
    }

    fun refreshCoupons() {
        talneVikViewModel.refreshCoupons()
    }

    /**
     * Uses the first TestSeries in cachedItems. Each section label is the sum of its subsections'
     * free and paid counts followed by the section name; for example, subsections with 2+3 and 1+0
     * tests give "6 <section name>". When no series is cached, the flag stays false and a later
     * event can try again.
     */
    private fun showTestSeriesDetails() {
        if (!isSectionDetailsShown) {
            val series = cachedItems?.filterIsInstance<TestSeries>()?.firstOrNull()
            series?.let {
                val name = it.getDetails().getName()
                val id = it.getDetails().getId()
                val totalTest = it.getDetails().getTotalTestCount()
                val sections = it.getDetails().getSections().map { section ->
                    var sectionTestCount = 0
                    section.getSubsections().forEach { subSection ->
                        sectionTestCount += (subSection.getFreeTestCount() + subSection.getPaidTestCount())
                    }
                    "$sectionTestCount ${section.getName()}"
                }
                val details = TestSeriesDetails(
                    id,
                    name,
                    it.getDetails().getFreeTestCount(),
                    totalTest,
                    sections,
                    it.getDetails().getIcon()
                )
                TestSeriesDetailsBottomSheetFragment.show(childFragmentManager, details)
                isSectionDetailsShown = true
            }
        }
    }

    /**
     * insertHeaderBeforeLessons changes the list in place and returns it, so list and finalList
     * are the same object. The referral index is therefore taken after the header is inserted and
     * matches the submitted positions.
     */
    private fun submitSectionList(list: ArrayList<Any>) {
        val finalList = list.insertHeaderBeforeLessons()
        adapter.submitList(finalList)
        run loop@{
            list.forEachIndexed { index, any ->
                if (any is ReferralCardResponse) {
                    referralCardIndex = index
                    // Leaves the run block at the first match, so the earliest referral card sets
                    // the index.
                    return@loop
                }
            }
        }
    }

    // Places (or replaces) the live classes header right before the first lesson item
    private fun MutableList<Any>.insertHeaderBeforeLessons(): MutableList<Any> {
        forEachIndexed { index, item ->
            if (item is LessonsModel.Data) {
                // Replacing an existing label keeps a single header when a list that already has
                // one, such as a copy of cachedItems, is submitted again.
                if (this[index - 1] !is SectionLabelName)
                    add(index, buildSectionHeader())
                else this[index - 1] = buildSectionHeader()
                // Returns straight after the change, so the loop never continues over a list whose
                // size has just changed.
                return this
            }
        }
        return this
    }

    /**
     * A new header object is built on each call. Its "View all" action goes to onViewAllClicked.
     */
    private fun buildSectionHeader() = SectionLabelName(
        heading = ResourceR.string.free_title,
        liveText = ResourceR.string.live_classes_title,
        viewAll = ResourceR.string.view_all,
        listener = ::onViewAllClicked
    )

    private fun onViewAllClicked(view: View) {
        // A blank query, meaning no masterclass series id has arrived yet, opens nothing.
        if (searchQuery.isNotEmpty() && !searchQuery.isBlank()) {
            AllMasterclassSeriesActivity.start(requireContext(), searchQuery)
        }
    }

    /**
     * Both arguments are required and the !! checks throw on null. The sheet is stored in
     * passSheet and shown on the child fragment manager.
     */
    private fun showPassSheet(secretKey: String?, url: String?, showETT: Boolean) {
        val bundle = TBPassBottomSheetBundle(
            secretKey!!,
            url!!,
            showETT,
            "testPass",
            "TestPromotion",
            ""
        )
        passSheet = TBPassBottomSheet.newInstance(
            Bundle().apply {
                putParcelable(TBPassBottomSheet.KEY_BUNDLE, bundle)
            }
        )
        passSheet?.show(childFragmentManager, TAG)
    }

    /**
     * A null url opens nothing. The sheet is shown on the parent fragment manager with its dialog
     * flag off and is stored for dismissPassSheet.
     */
    private fun openTbPassSheet(url: String?) {
        url?.let {
            val bundle = TBPassBottomSheetBundle(
                "testPromotionPage", "View All Benefits", false, "testPass",
                "", "", "", it, ""
            )
            tbPassBottomSheet = TBPassBottomSheet.newInstance(
                Bundle().apply {
                    putParcelable(TBPassBottomSheet.KEY_BUNDLE, bundle)
                    putBoolean(TBPassBottomSheet.KEY_OPEN_DIALOG, false)
                }
            )
            tbPassBottomSheet?.show(parentFragmentManager, "TBPassBottomSheet")
        }
    }

    private fun trackDraroToViewed() {
        AnalyticsTracker.trackEvent(
            ScreenViewEvent(draroToDataAttr()),
            requireContext()
        )
    }

    /**
     * Live and free flags from the response override the card type chosen earlier. For example,
     * isFree true and isLive true end with the card type "Live". Building these attributes also
     * copies the response's isLive into isLiveModule, which changes later loads and the referral
     * page type.
     */
    private fun draroToDataAttr(): CardContent = CardContent().apply {
        setTestId(testId)
        if (isQuiz) {
            if (isLiveModule) setTestType("Live Quiz")
            else setCardType("Quiz")
        } else {
            if (isLiveModule) setTestType("Live Test")
            else setTestType("Test")
        }
        draroToResponse?.let {
            setTestName(it.data.draroTo.name)
            setTestTotalMarks(it.data.draroTo.marks)
        }
        setScreenName("LiveTestPromotions")
        draroToResponse?.data?.draroTo?.target?.let {
            // Only the first target's title is used as the course name. An empty target list
            // leaves it unset.
            if (it.isNotEmpty()) setCourseName(it[0].title)
        }
        draroToResponse?.data?.draroTo?.isFree?.let {
            if (it) setCardType("Free") else setCardType("Paid")
        }
        draroToResponse?.data?.draroTo?.isLive?.let {
            isLiveModule = it
            if (it) setCardType("Live")
        }
        setSource("DraroTo")
    }

    private fun updateDraroToTitle() {
        // If several targets are primary, the last one's id wins; with none, the id is empty.
        // Example: type "TEST" and primary id "t1" give "Live Test Mini-Analysis - t1", while type
        // "QUIZ" gives the quiz wording.
        draroToResponse?.let { response ->
            var primaryTargetId = ""
            response.data.draroTo.target?.forEach {
                if (it.isPrimary) primaryTargetId = it._id.orEmpty()
            }

            draroToTitle = if (response.data.draroTo.type == "QUIZ")
                "Live Quiz Mini-Analysis - {primaryTargetId}".replace(
                    "{primaryTargetId}", primaryTargetId
                )
            else {
                "Live Test Mini-Analysis - {primaryTargetId}".replace(
                    "{primaryTargetId}", primaryTargetId
                )
            }
            context?.let {
                AnalyticsTracker.trackScreenEvent(
                    ScreenViewEvent(draroToTitle), it
                )
            }
        }
    }

    /**
     * Example: oldCost 1000, priceDrop 200 and cost 600 give price without discount "800",
     * discount "200" and price with discount "600". The testId attribute holds the previous screen
     * name, not the test id.
     */
    private fun trackTalneVikPitch(pass: TBPass, userType: String) {
        val cardType = if (isQuiz) "Quiz" else "Test"
        val screenName = "Live ${cardType} Mini Analysis"
        val testName = "Live ${cardType} Analysis - Get Pass Pro"
        val testId = AnalyticsTracker.getPreviousScreenName()
        val couponPresent: Boolean = pass.couponApplied
        val couponId = pass.couponCode
        val priceDiscount = (pass.oldCost - pass.priceDrop - pass.cost).toString()
        val priceWithDiscount = pass.cost.toString()
        val priceWithoutDiscount = (pass.oldCost - pass.priceDrop).toString()
        val passId = pass._id
        val passName = pass.title
        val attributes = ProceededToPaymentEventAttributes(
            screenName, testName, testId,
            "Pass Pro Popup", couponPresent, couponId,
            priceDiscount, priceWithDiscount,
            priceWithoutDiscount, passId, passName,
            userType
        )
        AnalyticsTracker.trackEvent(ProceededToPaymentEvent(attributes), context)
    }

    /**
     * The host check runs before any analytics, so a host that is not a BasePaymentActivity throws
     * and sends no events. Payment starts first, then both analytics events are sent.
     */
    private fun setupDefaultPassPayment(pass: TBPass) {
        pass.itemType = "passPage"
        pass.itemId = ""
        val bundle = getTalneVikArguments()
        pass.draveToBundle = DraveToBundle(
            bundle["_for"]!!,
            bundle["itemType"]!!,
            bundle["itemId"]!!
        )
        val hostContext = context
        if (hostContext !is BasePaymentActivity)
            throw IllegalArgumentException("ERROR: Pass pro fragment/bottomsheet should be added in BasePaymentActivity")
        hostContext.startPayment(pass)

        val cardType = if (isQuiz) "Quiz" else "Test"
        val attributes = TalneVikProceededToPaymentEventAttributes()
        attributes.screen = "Live ${cardType} Mini Analysis"
        attributes.productID = pass._id
        attributes.productName = pass.title
        // The product cost leaves out the price drop, and the discount is what remains after the
        // payable amount. This is the same arithmetic as in trackTalneVikPitch.
        attributes.productCost = pass.oldCost - pass.priceDrop
        attributes.payableAmount = pass.cost
        attributes.couponApplied = pass.couponApplied
        attributes.couponCode = pass.couponCode
        attributes.discountAmount = pass.oldCost - pass.priceDrop - pass.cost
        attributes.previousScreen = "Live ${cardType} Analysis - Get Pass Pro"
        attributes.originCategory = "TalneVikPitch"
        attributes.type = "Pass Pro Popup"
        attributes.referrer = AnalyticsTracker.getPreviousScreenName()
        // Two payment events are sent per click: the Pass Pro specific one here, then the generic
        // one in trackTalneVikPitch.
        AnalyticsTracker.trackEvent(TalneVikProceededToPaymentEvent(attributes), requireActivity())
        trackTalneVikPitch(pass, "TalneVik")
    }

    private fun handleCouponResult(result: RequestResult<*>?) {
        // Only an error gives feedback here, as a fixed toast. Successes go to
        // handleCouponSuccess, and loading and null are ignored.
        when (result) {
            is RequestResult.Loading -> Unit
            is RequestResult.Success -> handleCouponSuccess(result)
            is RequestResult.Error -> {
                ToastUtils.showToast(
                    activity,
                    "Invalid coupon code applied.\nDon't worry! you can apply available coupons \uD83D\uDE42"
                )
            }
            else -> Unit
        }
    }

    private fun handleCouponSuccess(success: RequestResult.Success<*>) {
        val resp = success.data
        if (resp is CouponCodeResponse) {
            // The screen argument falls back to "pass_pro_screen" when the fragment arguments
            // don't provide one.
            talneVikViewModel.onCouponApplied(
                resp,
                resp.couponCode,
                requireContext(),
                arguments?.getString("screen") ?: "pass_pro_screen"
            )
        }
    }

    private fun onCouponMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            // The view model's invalid-code value is swapped for the localised string. Any other
            // non-empty message is shown as is.
            if (message == tbPassBottomSheetViewModel.invalidCouponCode) {
                ToastHelper().showToast(requireContext(), getString(ResourceR.string.invalid_coupon_code))
            } else {
                ToastHelper().showToast(requireContext(), message)
            }
        }
    }

    private fun showPassKnowMore(pass: Any?) {
        // The value must be a TBPass, or the cast throws.
        val passPromotion = PassPromotionKnowMoreFragment.newInstance(pass as TBPass)
        passPromotion.show(childFragmentManager, "")
    }

    private fun startReattempt(data: DataForReattemptingTest) {
        TestAttemptNavigator.onReattemptRequested(
            data, activity, context, childFragmentManager, true
        )
        // Cleared after navigating, so the same reattempt data is not acted on twice.
        viewModelOld.clearReattemptInfo()
    }

    private fun openReattemptScreen(show: Boolean?) {
        if (show != null && show) {
            // Set before launching, so the resume that follows the reattempt screen does not
            // reload the list.
            isFirstResume = false
            context?.let {
                QuestionsReattemptActivity.launchTest(
                    it, testId,
                    testName, "",
                    filterLanguages.first(), isQuiz,
                    courseId, true,
                    isLiveModule, viewModelOld.attemptNumber
                )
            }
        }
    }

    /**
     * Loading results are ignored. Success goes to onLessonLoaded, and any error shows the generic
     * server error toast.
     */
    fun handleLessonResult(requestResult: RequestResult<Lesson>) {
        if (requestResult !is RequestResult.Loading) {
            if (requestResult is RequestResult.Success) {
                onLessonLoaded(requestResult.data)
            } else if (requestResult is RequestResult.Error) {
                ToastUtils.showToast(requireContext(), getString(ResourceR.string.server_error))
            }
        }
    }

    /**
     * Updates the changed lesson in the adapter and tracks it. The join toast appears only when
     * the lesson has its reminder flag set.
     */
    private fun onLessonLoaded(data: Any?) {
        if (data != null) {
            val lesson = data as Lesson
            adapter.onLessonChanged(lesson)
            if (lesson.reminderFlag) {
                ToastUtils.showSuccess(
                    requireContext(),
                    requireContext().getString(ResourceR.string.masterclass_join_toast_msg)
                )
            }
            viewModelOld.trackLessonUpdated(requireContext(), lesson)
        }
    }

    private fun toggleDraveToSheet(toggle: Boolean) {
        // Each true value builds a new sheet bound to tbPassBottomSheetViewModel, which replaces
        // the stored reference. false dismisses only the stored sheet, and only if it is added.
        if (toggle) {
            context?.let {
                val bundle = Bundle().apply {
                    putParcelable(
                        "bundle",
                        buildDraveToBundleWithProducts()
                    )
                }
                draveToSheet = DraveToBottomSheet.newInstance(bundle, tbPassBottomSheetViewModel)
                draveToSheet!!.run {
                    if (!isAdded) show(parentFragmentManager, "")
                }
            }
        } else {
            context?.run {
                if (draveToSheet != null && draveToSheet!!.isAdded) {
                    draveToSheet?.dismiss()
                }
            }
        }
    }

    /**
     * Builds a new sheet bound to talneVikViewModel with placeholder applied-from values. The
     * screen argument is copied from this fragment, and the stored reference is replaced each
     * time.
     */
    private fun showTalneVikSheet(show: Boolean) {
        context?.let {
            val bundle = buildDraveToBundleWithProducts()
            val args = Bundle().apply {
                putParcelable("bundle", bundle)
                putString("appliedFromType", "appliedFromType")
                putString("appliedFromId", "appliedFromId")
                putString("appliedFromFor", "appliedFromFor")
                putString("appliedFromComponent", "appliedFromComponent")
                putString("screen", arguments?.getString("screen"))
            }
            draveToSheet = DraveToBottomSheet.newInstance(args, talneVikViewModel)
            if (!draveToSheet!!.isAdded)
                draveToSheet?.show(parentFragmentManager, "")
        } ?: run {
            context?.run {
                if (draveToSheet != null && draveToSheet!!.isAdded) {
                    draveToSheet?.dismiss()
                }
            }
        }
    }

    /**
     * Sends the goal suggestions viewed event with the attributes that viewModelOld supplied.
     */
    private fun trackSectionClick(event: ZalmeRenEventAttributes) {
        AnalyticsTracker.trackEvent(GoalSuggestionsViewedEvent(event), context)
    }

    /**
     * Sends the goal suggestion clicked event with the attributes that viewModelOld supplied.
     */
    private fun trackCardClick(event: ZalmeRenClickedEventAttributes) {
        AnalyticsTracker.trackEvent(GoalSuggestionClickedEvent(event), context)
    }

    /**
     * Besides tracking, this stores the last DraroToResponse in the list, which later title
     * and analytics code depend on. The scholarship type takes priority over live.
     */
    fun trackDraroToLoaded(list: ArrayList<Any>) {
        val zalmeRenEventAttributes = PromotionsPageVisitedEventAttributes().apply {
            setIsFullAnalysis(isFullAnalysis.toString())
            setTestId(testId)
            list.forEach {
                // A list with no DraroToResponse keeps the value from an earlier load, so the
                // title and analytics still use the previous response.
                if (it is DraroToResponse) {
                    draroToResponse = it
                    setTestName(it.data.draroTo.name)
                }
            }
            when {
                isScholarshipTest -> setTestType("ScholarshipTest")
                isLiveModule -> setTestType("LiveTest")
                else -> setTestType("ChapterTest")
            }
        }
        AnalyticsTracker.trackEvent(
            PromotionsPageVisitedEvent(zalmeRenEventAttributes), context
        )
    }
}
