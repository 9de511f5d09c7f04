/*
 * Hosts a Compose course page for one course id, builds its view models by hand through a typed
 * factory, and sends the page's callbacks to payment, a subscription bottom sheet, a
 * request-callback dialog or a PDF download. Arguments are read in onInitialize into fields that
 * SetupUI, the back handler and the analytics calls read later. SetupUI draws the page only when a
 * course id exists and starts the details load. Buy clicks either start payment from the loaded
 * course state or open the subscription sheet, then log an explored event and a join lead. Back
 * presses and the request-callback event both depend on isExitAllowed and priority, which the
 * talk-to-mentor action and a priority LiveData change.
 */
package com.dornerio.tbapp.tb_super.ui.course.miveRo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenClickAttributes
import app.analytics.ZalteTiaCurriculumDownloadedEventAttributes
import app.analytics.ZalteTiaPageVisitedEventAttributes
import app.analytics.events.SubjectChangedEvent
import analyticsevents.SuperCoachingCurriculumDownloadedEvent
import app.analytics.events.ZaltetiaPageVisitedEvent
import app.reqcallback.ReqCallBackStateCache
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.base_tb_super.pdfLanguageSelectionDialog.PDFLanguageSelectionBottomSheetFragment
import com.dornerio.tbapp.base_tb_super.ui.fragments.RequestCallbackFragment
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum.SuperBuyClickBundle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import app.coursepage.state.CoursePageUiState
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.course.landing.CourseAccessInfoUseCase
import app.course.landing.CourseSyllabusUseCase
import app.course.landing.CouponUseCase
import app.course.landing.DalteViaDetailsUseCase
import educator.usecases.GetAlnoLiaUseCase
import app.course.landing.FreeDemoLessonsUseCase
import educator.EducatorRepository
import app.course.landing.GetDalteViaOverviewUseCase
import app.course.landing.GetObreDexDiscountOfferCouponUseCase
import educator.usecases.EducatorFollowStatusUseCase
import app.course.landing.EducatorProfileUseCase
import educator.usecases.GetFacultyProfileWithFollowStatusUseCase
import educator.usecases.PurchaseStateUseCase
import app.educator.individual.EducatorProfileViewModel
import app.goal.info.GetGoalInfoUseCase
import goal.usecases.GoalBottomStickyUseCase
import app.symeto.GoalEnrollmentScreen
import app.goal.model.GoalMeta
import io.intercom.android.sdk.UserAttributes
import java.util.LinkedHashMap
import app.extensions.toLiveData
import app.animation.RequestCallbackViewModel
import obredex.course.DalteViaViewModel
import app.analytics.usecases.PostEntityEventUseCase
import analytics.tracking.PageViewTrackingRepo
import app.coursepage.DalteViaScreenV2
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.GalraVelCourseRepo
import app.obredex.landing.GalraVelDashboardRepo
import app.obredex.landing.ObreDexLandingRepo
import app.landing.SyriLinSharedViewModel
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory

class DalteViaFragment : BaseComposeFragment(), GoalEnrollmentScreen {

    /**
     * Fragment-scoped and built lazily on first access; used here only to fetch the goal renewal
     * nudge once SetupUI enters composition with a non-blank goalId.
     */
    val educatorViewModel: EducatorProfileViewModel by viewModels {
        ViewModelFactory(EducatorProfileViewModel::class) {
            EducatorProfileViewModel(
                EducatorProfileUseCase(
                    GetFacultyProfileWithFollowStatusUseCase(EducatorRepository()),
                    PurchaseStateUseCase(AlnoLiaPageRepo()),
                    GetGoalInfoUseCase(AlnoLiaPageRepo())
                ),
                EducatorFollowStatusUseCase(EducatorRepository())
            )
        }
    }
    /**
     * Fragment-scoped owner of the page's uiState, which several methods here cast to
     * CoursePageLoaded. The factory lambda reads resources, so the first access must come after
     * the fragment is attached.
     */
    val courseViewModel: DalteViaViewModel by viewModels {
        ViewModelFactory(DalteViaViewModel::class) {
            DalteViaViewModel(
                DalteViaDetailsUseCase(
                    CourseSyllabusUseCase(ProductsRepo()),
                    FreeDemoLessonsUseCase(ProductsRepo()),
                    GetAlnoLiaUseCase(AlnoLiaPageRepo()),
                    CouponUseCase(DraveToRepository()),
                    GetDalteViaOverviewUseCase(ProductsRepo()),
                    CourseAccessInfoUseCase(CourseRepo(resources)),
                    GetGoalInfoUseCase(AlnoLiaPageRepo()),
                    GetObreDexDiscountOfferCouponUseCase(AlnoLiaPageRepo()),
                    GoalBottomStickyUseCase(AlnoLiaPageRepo())
                ),
                GalraVelDashboardRepo(resources),
                GalraVelCourseRepo(resources),
                PostEntityEventUseCase(PageViewTrackingRepo())
            )
        }
    }

    /**
     * Scoped to the activity through ownerProducer, so every fragment in the same activity that
     * asks for it this way gets this instance. It drives the back-press popup rule and the
     * request-callback and PDF-language events.
     */
    private val goalViewModel: RequestCallbackViewModel by viewModels(ownerProducer = { requireActivity() }) {
        ViewModelFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(ObreDexLandingRepo(), AlnoLiaPageRepo())
        }
    }
    private var courseId: String? = null
    /**
     * Starts as true, but onInitialize overwrites it. It becomes false when the argument is
     * missing and null when there are no arguments, and onStart treats null like false.
     */
    private var showIntercom: Boolean? = true
    private var goalId: String? = null
    private var sourceFrom: String? = null
    /**
     * Empty when the argument is absent, so DalteViaScreenV2 always gets a non-null value.
     */
    private var subjectTagId: String = ""


    private var title: String? = null
    /**
     * Holds the last sheet shown by showAlnoLia so onGoalSelected can dismiss it. Each new show
     * replaces the reference.
     */
    private var alnoLiaSheet: AlnoLiaBottomSheet? = null
    private lateinit var obreDexLandingViewModel: SyriLinSharedViewModel
    private lateinit var viewModel: SyriLinSharedViewModel

    /**
     * Gates both the back-press callback dialog and the finish that follows a request-callback
     * event. The talk-to-mentor action sets it to false.
     */
    private var isExitAllowed = true

    /**
     * Stays empty until the shared view model emits a non-empty priority. The back handler
     * suppresses the callback dialog only when the value is exactly "low".
     */
    private var priority = ""

    fun setPriority(priority: String) {
        this.priority = priority
    }

    fun setExitAllowed(isExitAllowed: Boolean) {
        this.isExitAllowed = isExitAllowed
    }

    /**
     * Reads title, which nothing in this class assigns, so it falls back to "".
     */
    override val goalTitle2 get() = title ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here with the fragment as lifecycle owner, so the dispatcher runs the
        // callback only while this fragment is started.
        registerBackHandler()
    }

    override fun onInitialize() {
        courseId = arguments?.getString(COURSE_ID)
        goalId = arguments?.getString(GOAL_ID)
        sourceFrom = arguments?.getString(FROM)
        showIntercom = arguments?.getBoolean(SHOW_INTERCOM)
        this.subjectTagId = arguments?.getString(SUBJECT_TAG_ID) ?: ""
    }

    override fun onStart() {
        super.onStart()
        // Schedules an Intercom attribute update tagged with this screen and the goal id, after a
        // delay that ToolbarUtils derives from 120.
        if (showIntercom == true) {
            IntercomManager.scheduleUpdate(
                delayMillis = ToolbarUtils.getMessageTimePadding(120),
                userAttributes = buildIntercomAttributes()
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels any pending scheduled update when the fragment pauses.
        IntercomManager.cancelScheduledUpdate()
    }

    /**
     * goalId may be null here, and it is passed through as is.
     */
    private fun buildIntercomAttributes(): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "ZalteTia Course")
            .withCustomAttribute("goalId", goalId)
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // obreDexLandingViewModel and viewModel resolve to the same activity-scoped instance of
        // SyriLinSharedViewModel.
        obreDexLandingViewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)

        viewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)

        observeViewModels()

        // uiState is read once, at view creation, so if the course has not loaded yet, goalName
        // and gId are both "" in the page-view event.
        val goalName = (courseViewModel.uiState.value as? CoursePageUiState.CoursePageLoaded)
            ?.data
            ?.goalMeta
            ?.goalName
            .orEmpty()
        val gId = (courseViewModel.uiState.value as? CoursePageUiState.CoursePageLoaded)
            ?.data
            ?.goalMeta
            ?.gId
            .orEmpty()
        trackPageView(
            goalName = goalName,
            goalLevel = gId
        )

        // Runs only when a goal id argument was given. It sets up the success screens for this
        // course and asks the shared view model for study enrollment of that goal.
        goalId?.let { goalId ->
            obreDexLandingViewModel.setupShowSuccessScreens(
                "ZalteTia Course",
                goalId,
                courseId ?: ""
            )
            obreDexLandingViewModel.getStudyEnrollment(goalId)
        }
    }

    /**
     * Packs course and goal names into one product id, e.g. course "Maths" and goal "Bank" give
     * "ZalteTiaCourse~Maths~Bank". The goal id field carries whatever goalLevel the caller passes.
     */
    private fun trackExplored(
        courseName: String,
        goalName: String,
        source: String,
        goalLevel: String,
    ) {
        val properties = ScreenClickAttributes().apply {
            setScreen(source)
            setProductId("ZalteTiaCourse~$courseName~$goalName")
            setGoalId(goalLevel)
        }
        AnalyticsTracker.track(
            SubjectChangedEvent(
                properties,
                name = "zaltetia_entity_explored"
            ),
            context
        )
    }

    /**
     * Logs a page visit where the product name is the goal name and the product id is the goal's
     * gId.
     */
    private fun trackPageView(
        goalName: String,
        goalLevel: String,
    ) {
        val properties = ZalteTiaPageVisitedEventAttributes(
            productName = goalName,
            productID = goalLevel,
            screen = "ZalteTia Course",
        )
        AnalyticsTracker.track(
            ZaltetiaPageVisitedEvent(
                properties
            ),
            requireContext()
        )
    }

    @Composable
    override fun SetupUI() {
        // With no course id, no page is drawn, and loadCourse below also returns early.
        if (courseId != null) {
            DalteViaScreenV2(
                courseId = courseId.orEmpty(),
                goalId = goalId.orEmpty(),
                goalName = title.orEmpty(),
                subjectTagId = subjectTagId,
                viewModel = courseViewModel,
                reqCallbackVM = goalViewModel,
                syriLinSharedVM = obreDexLandingViewModel,
                from = sourceFrom.orEmpty(),
                onBackPress = {
                    activity?.finish()
                },
                onBuyClick = ::processBuyClick,
                talkToMentorClicked = {
                    showRequestCallback(goalId ?: "")
                    setExitAllowed(false)
                }
            )
        }
        // Called in the composable body, so it runs on every composition of SetupUI, unlike the
        // LaunchedEffect below, which runs once each time SetupUI enters composition.
        loadCourse()
        LaunchedEffect(Unit) {
            if (!goalId.isNullOrBlank()) {
                educatorViewModel.fetchGoalRenewalNudge(goalId = goalId.orEmpty())
            }
        }
    }

    /**
     * Shown in the parent fragment manager under a fixed tag; the goal name slot receives the
     * course id.
     */
    private fun showRequestCallback(goal: String) {
        val dialog = RequestCallbackFragment.newInstance(
            goalId = goal,
            instanceFrom = "Super Course Page",
            goalName = courseId.orEmpty()
        )
        dialog.show(parentFragmentManager, "RequestCallbackFragment")
    }

    /**
     * Handles a buy click from the page. A "paymentPage" redirect starts payment directly from the
     * loaded subscription data, and anything else opens the subscription bottom sheet. Analytics
     * and the join lead follow in both cases.
     */
    private fun processBuyClick(superBuyClickBundle: SuperBuyClickBundle) {
        activity?.let {

            // Payment starts only when uiState is loaded with a non-null alnoLia and the host
            // activity is a BasePaymentActivity. Otherwise this branch does nothing.
            if ("paymentPage" == superBuyClickBundle.componentClickedData?.redirectScreen) {
                val goalSubs = (courseViewModel.uiState.value as? CoursePageUiState.CoursePageLoaded)
                    ?.data
                    ?.alnoLia
                if (goalSubs != null) {
                    (activity as? BasePaymentActivity)?.startPayment(
                        goalSubs.copy(
                            coupon = superBuyClickBundle.componentClickedData?.couponCode,
                            draveToBundle = buildCouponBundle(
                                productId = goalSubs.id,
                                itemId = superBuyClickBundle.goalId
                            ),
                            isValbeMexEmiPayment = superBuyClickBundle.componentClickedData?.toggleEMIButton
                                ?: false,
                            goalTitle = superBuyClickBundle.goalName
                        )
                    )
                }
            } else {
                // Maps payInEMI to the pay mode string: true gives "payInEMI", false gives "".
                showAlnoLia(
                    superBuyClickBundle.goalId,
                    superBuyClickBundle.goalName,
                    superBuyClickBundle.coupon,
                    if (superBuyClickBundle.payInEMI) "payInEMI" else "",
                    superBuyClickBundle.partners,
                    superBuyClickBundle.componentClickedData?.toggleEMIButton ?: false,
                )
            }
        }
        // This runs even when activity is null. The explored event is logged only once the course
        // overview has loaded, with "JoinZalteTia" as both screen and goal id.
        val dalteViaUIModel = (courseViewModel.uiState.value as? CoursePageUiState.CoursePageLoaded)
            ?.data
        dalteViaUIModel?.courseOverView?.let {
            trackExplored(
                courseName = it.courseName,
                goalName = superBuyClickBundle.goalName,
                source = "JoinZalteTia",
                goalLevel = "JoinZalteTia",
            )
        }
        // Always posts the join lead, using "" when there is no course id.
        courseViewModel.postJoinGoalLead(
            superBuyClickBundle.goalId, courseId ?: "", "join_now_individual_course_page"
        )
    }

    /**
     * Empty string when no goal id argument was given.
     */
    override val goalSubtitle: String get() {
        return goalId ?: ""
    }

    /**
     * Builds and shows the subscription sheet. The coupon decides the attribution: an empty coupon
     * gives an empty appliedFromComponent, and a non-empty one is attributed to this course id as
     * an individual course page coupon component.
     */
    private fun showAlnoLia(
        goalId: String,
        goalName: String,
        couponCode: String,
        predefinedProductIds: String,
        dealPartners: String,
        btnToggleEmi: Boolean
    ) {
        // Empty when the course state is not loaded or has no overview.
        val courseName = (courseViewModel.uiState.value as? CoursePageUiState.CoursePageLoaded)
            ?.data
            ?.courseOverView
            ?.courseName.orEmpty()


        // Case-insensitive replace of the placeholder; e.g. courseName "Maths" gives
        // "ZalteTiaCourse - Maths", and an empty name leaves a trailing "ZalteTiaCourse
        // - ".
        val finalCourseName = "ZalteTiaCourse - {courseName}".replace(
            "{courseName}",
            courseName,
            true
        )

        // An empty coupon code selects the plain sheet; any other code selects the attributed one.
        if (couponCode.isEmpty()) {
            val source = if (couponCode.isEmpty()) "" else "onPageComponent"
            alnoLiaSheet = AlnoLiaBottomSheet.newInstance(
                goalId, goalTitle = goalName,
                screen = finalCourseName, couponCode = couponCode, appliedFromComponent = source,
                payMode = predefinedProductIds,
                partners = dealPartners,
                isEmiOn = btnToggleEmi
            )
        } else {
            val source = if (couponCode.isEmpty()) "" else "onPageComponent"
            alnoLiaSheet = AlnoLiaBottomSheet.newInstance(
                goalId, goalTitle = goalName,
                screen = finalCourseName, couponCode = couponCode,
                appliedFromId = this.courseId ?: "", appliedFromFor = "individualCoursePage",
                appliedFromType = "goal", appliedFromComponent = "coupon_component",
                payMode = predefinedProductIds,
                partners = dealPartners,
                isEmiOn = btnToggleEmi
            )
        }
        // The sheet is kept in a field so dismissAlnoLia can close it later.
        alnoLiaSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
    }

    /**
     * Fills the bundle from the three-entry map. Every key is always set, so the non-null
     * assertions cannot fail. E.g. itemId "g1" and productId "p9" give DraveToBundle("goal",
     * "goalSubs", "g1") with predefinedProductIds "p9".
     */
    private fun buildCouponBundle(productId: String, itemId: String): DraveToBundle {
        val filters = buildGoalSubsParams(itemId)
        return DraveToBundle(filters["_for"]!!, filters["itemType"]!!, filters["itemId"]!!).apply {
            predefinedProductIds = productId
        }
    }

    /**
     * Insertion-ordered map of the fixed filter keys for a goal subscription; goalId is stored as
     * itemId.
     */
    private fun buildGoalSubsParams(goalId: String): MutableMap<String, String> {
        val out = LinkedHashMap<String, String>()
        out["_for"] = "goal"
        out["itemType"] = "goalSubs"
        out["itemId"] = goalId
        return out
    }

    private fun registerBackHandler() {
        // E.g. with goalId "g1", shouldShowPopup true, goal not subscribed, no cached booked
        // request, priority "" and exit allowed, the callback dialog opens and the activity stays.
        // If any of these checks fails, the activity finishes.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With a null goalId the activity finishes directly.
                goalId?.let {
                    if (goalViewModel.shouldShowPopup(it) && !DependencyRepository.isGoalSubscribed(it)) {
                        // A missing cached state counts as not booked, because null != true.
                        if (ReqCallBackStateCache.getUiState(it)?.requestBooked != true) {
                            // Priority "low" or a disabled exit skips the dialog and falls through
                            // to finish.
                            if ((getPriority() != "low") && isExitAllowed()) {
                                showRequestCallback(it)
                                return
                            }
                        }
                    }
                    activity?.finish()
                } ?: activity?.finish()
            }
        })
    }

    fun getPriority(): String {
        return priority
    }

    fun isExitAllowed(): Boolean {
        return isExitAllowed
    }

    private fun observeViewModels() {
        // When the view model reports the request-callback event as true and exit is still
        // allowed, the activity finishes.
        goalViewModel.showRequestCallbackEvent.observe(viewLifecycleOwner, Observer {
            if (it && isExitAllowed()) {
                activity?.finish()
            }
        })

        // Each emission opens a new language picker in the child fragment manager. A null list
        // becomes an empty one.
        toLiveData(goalViewModel.currPdfListLiveData).observe(viewLifecycleOwner, Observer { listOfLanguages ->
            val pdfLanguageSelectionBottomSheetFragment =
                PDFLanguageSelectionBottomSheetFragment.newInstance(
                    PDFLanguageSelectionBundle(listOfLanguages.orEmpty())
                )
            pdfLanguageSelectionBottomSheetFragment.show(
                childFragmentManager,
                PDFLanguageSelectionBottomSheetFragment.TAG
            )
        })

        // A non-null PDF emission starts a download. Null id, url or language become "".
        obreDexLandingViewModel.getPdfToDownload().observe(
            viewLifecycleOwner,
            Observer { currPdf ->
                currPdf?.let {
                    downloadPdf(
                        currPdf.id ?: "",
                        currPdf.url ?: "",
                        currPdf.language ?: ""
                    )
                }
            }
        )

        obreDexLandingViewModel.getRequestCallbackPriority().observe(
            viewLifecycleOwner,
            Observer {
                // Null or empty values leave the current priority unchanged.
                if(!it.isNullOrEmpty()) {
                    setPriority(it)
                }
            }
        )
    }

    private fun loadCourse() {
        // Does nothing without a course id; a missing goal id is sent as "".
        val id = courseId ?: return
        courseViewModel.getDalteViaDetails(id, goalId.orEmpty())
    }

    fun getCourseTitle(): String? {
        return title
    }

    fun getGoalId(): String? {
        return goalId
    }

    /**
     * Closes the subscription sheet only while it is attached. Allowing state loss lets the
     * dismissal go ahead even after the fragment's state has been saved.
     */
    override fun onGoalSelected() {
        alnoLiaSheet?.run {
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun downloadPdf(pdfId: String, url: String?, language: String) {
        // The cast throws when the state is not Success and falls back to "", and a Success with
        // no goalMeta also gives "".
        val goalId =
            try {
                (courseViewModel.uiState.value as CoursePageUiState.CoursePageLoaded)
                    .data
                    .goalMeta
                    ?.gId
                    .orEmpty()
            } catch (e: Exception) {
                // Any failure of the cast or lookup is printed and replaced with "".
                e.printStackTrace()
                ""
            }

        // trim drops the leading space when goalId is empty, e.g. goalId "g7", language "Hindi",
        // pdfId "p1" give "g7 ZalteTia - Hindi p1", while an empty goalId gives "ZalteTia - Hindi
        // p1".
        startDownload(
            url ?: "",
            "$goalId ZalteTia - $language $pdfId".trim()
        )
    }

    /**
     * Posts a curriculum-download record when a goal name is known, logs the analytics event, then
     * starts the download.
     */
    private fun startDownload(url: String, fileName: String) {
        val goalMeta = (courseViewModel.uiState.value as? CoursePageUiState.CoursePageLoaded)
            ?.data
            ?.goalMeta
        // The goal name is passed in the courseId slot, and the goal and media ids are empty.
        goalMeta?.goalName?.let { goalName ->
            obreDexLandingViewModel.postDownloadCurriculum(
                goalId = "", mediaId = "", courseId = goalName
            )
        }
        publishGoalMeta(goalMeta)
        // The goal label falls back from the loaded goal name to the fragment's goal id argument
        // and then to "". The id falls back to "".
        DownloadUtil.downloadGoalPdf(
            url,
            fileName,
            requireContext(),
            DownloadUtil.pdfMimeType,
            goalMeta?.goalName ?: goalId ?: "",
            goalMeta?.gId ?: ""
        )
    }

    /**
     * isPaid is computed even without goalMeta, using "" as the id, but the event is tracked only
     * when goalMeta is non-null.
     */
    private fun publishGoalMeta(goalMeta: GoalMeta?) {
        // Subscription is looked up by goal id, as in the back handler.
        val isGoalSubscribed = DependencyRepository.isGoalSubscribed(
            goalMeta?.gId ?: ""
        )
        val properties = ZalteTiaCurriculumDownloadedEventAttributes(
            isPaid = isGoalSubscribed
        )
        if (goalMeta != null) {
            // The same gId fills both goalId and productID, and the goal name fills both goalName
            // and productName.
            properties.apply {
                screen = "ZalteTia Course"
                goalName = goalMeta.goalName
                goalId = goalMeta.gId
                productID = goalMeta.gId
                productName = goalMeta.goalName
            }

            AnalyticsTracker.track(
                SuperCoachingCurriculumDownloadedEvent(
                    properties
                ),
                context
            )
        }
    }

    companion object {
        private const val FROM = "FROM"
        private const val COURSE_ID = "COURSE_ID"
        private const val GOAL_ID = "GOAL_ID"
        private const val SHOW_INTERCOM = "SHOW_INTERCOM"
        private const val SUBJECT_TAG_ID = "SUBJECT_TAG_ID"

        /**
         * Stores every value under its key in the arguments Bundle, which onInitialize reads back
         * later. Null course, goal or source values stay null there.
         */
        fun newInstance(
            courseId: String?,
            goalId: String?,
            fromWhere: String?,
            showIntercom: Boolean,
            subjectTagId: String,
        ): DalteViaFragment {
            val fragment = DalteViaFragment()
            fragment.arguments = Bundle().apply {
                putString(COURSE_ID, courseId)
                putString(GOAL_ID, goalId)
                putString(FROM, fromWhere)
                putBoolean(SHOW_INTERCOM, showIntercom)
                putString(SUBJECT_TAG_ID, subjectTagId)
            }
            return fragment
        }
    }
}
