/*
 * Shows an educator's profile page in Compose and routes its purchase, EMI, callback-request and
 * PDF actions to page-scoped and activity-scoped view models. The ids read in onInitialize feed
 * both the page view model and the shared goal view models. onViewCreated fetches the shared view
 * models, reports the visit and starts the observers, and SetupUI hands the click callbacks to
 * EducatorProfile. Buy clicks go through joinGoal, component clicks either start a payment or open
 * a bottom sheet, and a chosen PDF language leads to a download. The back-press handler can show a
 * callback-request sheet instead of closing the activity.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.individualEducator

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.SuperEnrollNowEventAttributes
import app.analytics.events.ZaltetiaEnrollNowEvent
import app.animation.RequestCallbackViewModel
import app.symeto.GoalEnrollmentException
import app.educator.individual.IndividualEducatorViewModel
import app.educator.profile.EducatorProfile
import app.educator.state.IndividualEducatorPageUiState
import app.extensions.mirror
import app.goal.info.GetGoalInfoUseCase
import goal.usecases.GoalBottomStickyUseCase
import goalusecases.GetVideoClassCountUseCase
import app.analytics.usecases.PostEntityEventUseCase
import app.landing.SyriLinSharedViewModel
import superlessons.GetSuperLessonsUseCase
import app.reqcallback.ReqCallBackStateCache
import app.obredex.educators.EducatorsSharedViewModel
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.ObreDexLandingRepo
import analytics.tracking.PageViewTrackingRepo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.base_tb_super.pdfLanguageSelectionDialog.PDFLanguageSelectionBottomSheetFragment
import com.dornerio.tbapp.base_tb_super.ui.fragments.RequestCallbackFragment
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CoursesRepo
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.ui_kit.base.BaseComposeFragment
import com.dornerio.video_module.youtube.YoutubePlayerDialogFragment
import educator.EducatorRepository
import educator.usecases.EducatorFollowStatusUseCase
import educator.usecases.GetEducatorCoursesUseCase
import educator.usecases.SimilarEducatorsUseCase
import educator.usecases.GetFacultyProfileWithFollowStatusUseCase
import educator.usecases.GetIndividualEducatorUseCase
import educator.usecases.PurchaseStateUseCase
import viewmodel.factory.TypedViewModelFactory

class IndividualEducatorFragment : BaseComposeFragment() {
    /**
     * Set from the arguments in onInitialize; null when the argument is missing, in which case no
     * click event is posted.
     */
    private var educatorId: String? = null
    /**
     * Null when the page has no goal; then the visit event, the goal selection and the AOV fetch
     * are skipped, and back press simply finishes the activity.
     */
    private var goalId: String? = null
    private var from: String? = null
    private var showCouponPopup: Boolean = false
    /**
     * Written by joinGoal with the goal name, not the id.
     */
    private var lastSelectedId: String? = null
    private var alnoLiaBottomSheet: AlnoLiaBottomSheet? = null

    private var goalViewModel: EducatorsSharedViewModel? = null
    private lateinit var obreDexLandingViewModel: SyriLinSharedViewModel
    /**
     * Holds the last non-empty filter from the shared landing view model and starts empty. The
     * back-press handler skips the callback prompt only when it equals "low".
     */
    private var partners: String = ""

    /**
     * The view model is created lazily on first access, with its whole dependency graph built
     * inside the factory lambda. The repos are constructed fresh here rather than injected.
     */
    private val individualEducatorPageViewModel by viewModels<IndividualEducatorViewModel>(
        factoryProducer = {
            TypedViewModelFactory(IndividualEducatorViewModel::class) {
                // This one instance is shared by GetGoalInfoUseCase and GoalBottomStickyUseCase.
                // PurchaseStateUseCase gets a separate AlnoLiaPageRepo.
                val alnoLiaPageRepo = AlnoLiaPageRepo()
                IndividualEducatorViewModel(
                    GetIndividualEducatorUseCase(
                        GetFacultyProfileWithFollowStatusUseCase(EducatorRepository()),
                        GetEducatorCoursesUseCase(
                            CoursesRepo(),
                            GetVideoClassCountUseCase()
                        ),
                        GetSuperLessonsUseCase(
                            repo = LessonsRepo()
                        ),
                        SimilarEducatorsUseCase(EducatorRepository()),
                        PurchaseStateUseCase(AlnoLiaPageRepo()),
                        GetGoalInfoUseCase(alnoLiaPageRepo),
                        GoalBottomStickyUseCase(alnoLiaPageRepo)
                    ),
                    GetEducatorCoursesUseCase(
                        CoursesRepo(),
                        GetVideoClassCountUseCase()
                    ),
                    EducatorFollowStatusUseCase(EducatorRepository()),
                    PostEntityEventUseCase(PageViewTrackingRepo())
                )
            }
        }
    )

    /**
     * Supplies the PDF language list and the callback-popup rule. It is also passed into
     * EducatorProfile, so the page and this fragment share the same instance.
     */
    private val requestCallbackView by viewModels<RequestCallbackViewModel>(
        factoryProducer = {
            TypedViewModelFactory(RequestCallbackViewModel::class) {
                RequestCallbackViewModel(
                    obreDexLandingRepo = ObreDexLandingRepo(),
                    alnoLiaPageRepo = AlnoLiaPageRepo()
                )
            }
        }
    )

    /**
     * Null ids or names are sent as empty strings. The screen label matches the one used for the
     * page-visit event and the bottom sheet.
     */
    private fun sendAnalyticsEvent(goalId: String?, goalName: String?) {
        val attributes = SuperEnrollNowEventAttributes().apply {
            this.productID = goalId.orEmpty()
            this.productName = goalName.orEmpty()
            this.screen = "ZalteTia Individual Educator"
        }
        AnalyticsTracker.trackEvent(ZaltetiaEnrollNowEvent(attributes), context)
    }

    companion object {
        /**
         * The bundle keys here must match the ones read in onInitialize. A renamed key there would
         * silently come back null, or false for the coupon flag.
         */
        fun newInstance(
            educatorId: String?,
            goalId: String?,
            from: String,
            showCouponPopup: Boolean
        ): IndividualEducatorFragment {
            val bundle = Bundle().apply {
                putString("EDUCATOR_ID", educatorId)
                putString("GOAL_ID", goalId)
                putString("FROM",from)
                putBoolean("show_coupon_popup", showCouponPopup)
            }
            return IndividualEducatorFragment().apply { arguments = bundle }
        }
    }

    override fun onInitialize() {
        this.educatorId = arguments?.getString("EDUCATOR_ID")
        this.goalId = arguments?.getString("GOAL_ID")
        this.from = arguments?.getString("FROM")
        // The default of false also covers the case where no arguments bundle was set at all.
        this.showCouponPopup = arguments?.getBoolean("show_coupon_popup", false) ?: false
    }

    private fun fetchEducatorDetails() {
        educatorId?.let {
            // Posts a page-view event keyed by the educator. Nothing is sent when educatorId is
            // null.
            individualEducatorPageViewModel.postEntityClickEvent(it)
        }
    }

    private fun showRequestCallback(goalId: String) {
        RequestCallbackFragment.newInstance(
            goalId,
            instanceFrom = "Individual Educator Page",
            pageInfoId = educatorId.orEmpty()
        )
            .show(parentFragmentManager, "RequestCallbackFragment")
    }

    /**
     * The curriculum event is posted only when the fragment has a goalId. For the download itself,
     * the goal id falls back from the loaded goal meta, to this fragment's goalId, to an empty
     * string.
     */
    private fun downloadPdf(url : String, sanitizedName : String){
        goalId?.let {
            obreDexLandingViewModel.postDownloadCurriculum("", "", it)
        }
        DownloadUtil.downloadGoalPdf(url,sanitizedName,requireContext(),DownloadUtil.pdfMimeType,individualEducatorPageViewModel.uiStateFlow.value.goalMeta?.gId ?: this.goalId ?: "", individualEducatorPageViewModel.uiStateFlow.value.goalMeta?.goalName ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here ties the callback to the fragment's lifecycle, so it is active only
        // while the fragment is started and is removed when the fragment is destroyed.
        registerBackPressHandler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are activity-scoped and so shared with other screens of the same
        // activity. obreDexLandingViewModel must be assigned before observeLiveData or downloadPdf
        // run, or the lateinit access throws.
        goalViewModel = ViewModelProvider(requireActivity()).get(EducatorsSharedViewModel::class.java)
        obreDexLandingViewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)

        this.goalId?.let { goalId ->
            goalViewModel?.postSelectedGoal(goalId)
            obreDexLandingViewModel.postPageVisitedWithEntity("ZalteTia Individual Educator", goalId, educatorId ?: "")
            obreDexLandingViewModel.fetchGoalAovType(goalId)
        }
        // Observers use viewLifecycleOwner, so this must stay after the view exists.
        observeLiveData()
    }

    @Composable
    override fun SetupUI() {
        EducatorProfile(
            viewModel = individualEducatorPageViewModel,
            parentId = educatorId,
            parentType = goalId,
            from = from.orEmpty(),
            requestCallbackViewModel = requestCallbackView,
            onClickWatchIntro = {
               YoutubePlayerDialogFragment.newInstance(it)
                    .show(childFragmentManager, "YoutubePlayerDialogFragment")
            },
            onBuyNowClick = { goalId, goalName ->
                joinGoal(goalId, goalName, "", false, "")
            },
            onPayInEmiClicked = { goalId, goalName, partners ->
                joinGoal(goalId, goalName, "", true, partners)

            }
        )

        // This call sits in the composable body, so it runs each time SetupUI is composed or
        // recomposed.
        fetchEducatorDetails()

        goalId?.let { goalId ->
            try {
                // Any exception is not rethrown. It is recorded to Crashlytics, wrapped with the
                // page tag, so the UI keeps running.
                goalViewModel?.postSelectedGoal(goalId)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    GoalEnrollmentException(
                        e.localizedMessage.orEmpty(),
                        "IndividualEducatorPage"
                    )
                )
            }
        }
    }

    private fun registerBackPressHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With no goal there is nothing to offer. The let block below is skipped
                    // because goalId is null.
                    if (goalId == null) activity?.finish()
                    goalId?.let { goalId ->
                        // Offer a callback request before leaving unless one is already booked
                        if (requestCallbackView.shouldShowPopup(goalId) && !DependencyRepository.isGoalPurchased(goalId)) {
                            val state = ReqCallBackStateCache.getUiState(goalId)
                            if (state?.requestBooked != true) {
                                if(partners != "low") {
                                    showRequestCallback(goalId)
                                    return
                                }
                            }
                        }
                        activity?.finish()
                    }
                }
            }
        )
    }

    private fun joinGoal(goalId: String, goalName: String, extra: String, payIn3: Boolean, selectedPartnerName: String) {
        lastSelectedId = goalName
        if(activity != null){
            // EMI needs both the flag and a partner name; otherwise the goal is published as a
            // normal purchase.
            if (payIn3 && selectedPartnerName.isNotEmpty()) {
                goalViewModel?.publishGoalPayIn3(goalName, goalId, extra , selectedPartnerName)
            }
            else {
                goalViewModel?.publishGoal(goalName, goalId, extra)
            }
        }

        // The analytics event and the lead are sent even when the fragment is detached and nothing
        // was published.
        sendAnalyticsEvent(goalId, goalName)

        individualEducatorPageViewModel.postJoinGoalLead(
            goalId,
            educatorId ?: "",
            "join_now_individual_teacher_page"
        )

    }

    private fun launchPdfDownload(id: String, url: String, language: String) {
        val uiState = individualEducatorPageViewModel.uiStateFlow.value
        val goalMeta = uiState.goalMeta
        // For example, goal name "Maths", language "English" and id "7" give "Maths ZalteTia
        // - English 7".
        val rawName = "${goalMeta?.goalName.orEmpty()} ZalteTia - $language $id"

        downloadPdf(url, rawName)
    }

    /**
     * All three keys are always present, with itemId empty when goalId is null. This is what makes
     * the non-null assertions in createCouponBundle hold.
     */
    private fun buildCouponParams(): MutableMap<String, String> {
        return mutableMapOf(
            "_for" to ("goal"),
            "itemType" to ("goalSubs"),
            "itemId" to (goalId ?: "")
        )
    }

    private fun createCouponBundle(predefinedIds: String): DraveToBundle {
        val coupons = buildCouponParams()
        return DraveToBundle(
            coupons["_for"]!!,
            coupons["itemType"]!!,
            coupons["itemId"]!!,
        ).apply {
            // The cheapest subscription's id is passed in, tying the coupon lookup to that
            // product.
            this.predefinedProductIds = predefinedIds
        }
    }

    private fun observeLiveData() {
        val currPdfListData = requestCallbackView.currPdfListLiveData
        // Each emitted language list opens a new selection sheet. A null list is shown as empty.
        currPdfListData.mirror().observe(viewLifecycleOwner) { listOfLanguages ->
            PDFLanguageSelectionBottomSheetFragment.newInstance(PDFLanguageSelectionBundle(listOfLanguages.orEmpty()))
                .show(childFragmentManager, PDFLanguageSelectionBottomSheetFragment.TAG)
        }

        obreDexLandingViewModel.getCurrPdfLiveData().observe(viewLifecycleOwner) {
            // Null emissions are ignored. Missing id, url or language fields become empty strings
            // before the file name is built.
            if (it != null) {
                val id = it.id ?: ""
                val url = it.url ?: ""
                val language = it.language ?: ""

                launchPdfDownload(id, url, language)
            }
        }

        obreDexLandingViewModel.getSelectedFilterLiveData().observe(viewLifecycleOwner) {
            // Null or empty filters are ignored, so partners keeps its previous value.
            if (!it.isNullOrEmpty()) {
                partners = it
            }
        }

        individualEducatorPageViewModel.componentClicked.observe(viewLifecycleOwner) {
            it ?: return@observe
            if ("paymentPage" == it.redirectScreen) {
                // If the state is not an IndividualEducatorPageUiState, or any link down to the
                // cheapest subscription is null, the click is dropped without feedback.
                val cheapest = (individualEducatorPageViewModel.uiStateFlow.value as? IndividualEducatorPageUiState)
                    ?.purchaseState
                    ?.garriRexInfo
                    ?.cheapestSubscription
                    ?: return@observe

                (activity as? BasePaymentActivity)?.startPayment(
                    cheapest.copy(
                        coupon = it.couponCode,
                        draveToBundle = createCouponBundle(cheapest.id),
                        isValbeMexEmiPayment = it.toggleEMIButton
                    )
                )
            } else {
                // The sheet is built from each click's goal, coupon and EMI flag, unless the
                // previous sheet is still added, in which case the click is ignored.
                if(alnoLiaBottomSheet?.isAdded != true){
                    alnoLiaBottomSheet = AlnoLiaBottomSheet.newInstance(
                        it.goalId,
                        it.goalName,
                        "ZalteTia Individual Educator",
                        it.couponCode,
                        isEmiOn = it.toggleEMIButton
                    )
                    alnoLiaBottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
                }
            }
        }
    }
}
