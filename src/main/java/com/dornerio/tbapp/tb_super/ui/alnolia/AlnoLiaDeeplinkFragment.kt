/*
 * Opens a goal's subscription purchase from a deeplink and moves straight toward payment inside a
 * Compose-hosted fragment. onCreateView copies the goal id, title, plan ids, coupon, pay mode,
 * partners and EMI flags out of the arguments before composition starts, and renderContent then
 * asks an activity-scoped goal view model for the goal's subscriptions. When the screen reports
 * the loaded plans, one of three paths runs. A deeplink coupon is applied through a lazily built
 * coupon view model, or an EMI information sheet is shown, or payment launches after a short
 * delay. Payment is handed to a parent AlnoLiaBottomSheet when there is one; otherwise a Selected
 * state is posted on the shared goal view model.
 */
package com.dornerio.tbapp.tb_super.ui.alnolia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.base_tb_super.alnolia.PlansOfferKnowMoreDialogFragment
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.valbeMexEMI.bottomSheetsAndDialogs.ValbeMexHowItWorksInformationBottomSheet
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.valbeMexHowItWorks.ValbeMexHowItWorksBundle
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.PaymodePartnersDeeplinkBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.common.ConsumingEventObserver
import app.common.Event2 as Event
import app.emi.EmiMandateRepository
import emi.usecase.GetEmiPreviewUseCase
import app.emi.events.EmiMandateInfoPopupViewCloseEventAttributes
import app.extensions.mirror
import app.obdaria.AlnoLiaViewModel
import analytics.emi.EmiMandateInfoPopupEvent
import app.analytics.events.AnalyticsEvent3
import app.draveto.DraveToViewModel
import emi.viewmodel.EmiValbeMexSharedViewModel
import alnolia.AlnoLiaDeeplinkScreen
import viewmodel.factory.TypedViewModelFactory
import kotlinx.coroutines.delay

class AlnoLiaDeeplinkFragment : BaseComposeFragment() {

    /**
     * Set only in onCreateView; goalViewModel's factory reads goalId, so the view model must not
     * be touched before the arguments are parsed.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String

    /**
     * An empty string means "not given": an empty subscriptionIds falls back to goalId in
     * buildCouponBundle, and couponCode is emptied once its apply request is sent.
     */
    private var subscriptionIds = ""
    private var couponCode = ""
    private var payMode = ""
    private var partners = ""

    /**
     * Fixed applied-from attributes passed with every deeplink coupon apply request.
     */
    private val emptyValue = ""
    private val offerComponent = "offer_component"
    private val goalType = "goal"
    private val deeplinkSource = "deeplink"

    private var isEmiOn = false
    private var proceedRequested = false
    private var showEmiBottomSheet = false
    /**
     * Keeps the last created sheet so a later call with show set to false can dismiss it.
     */
    private var draveToSheet: DraveToBottomSheet? = null
    /**
     * Built only by setupDraveToViewModel, which runs only when the deeplink carried a coupon
     * code.
     */
    private lateinit var draveToViewModel: DraveToViewModel

    companion object {
        /**
         * The keys written here must match those read in onCreateView, including the mixed-case
         * "coupon_Code"; "screen" is not copied into a field and is read from arguments whenever a
         * coupon sheet or coupon result needs it.
         */
        fun newInstance(
            goalId: String,
            goalTitle: String,
            subIds: String,
            couponCode: String,
            screen: String,
            payMode: String,
            partners: String,
            isEmiOn: Boolean,
            showEmiBottomSheet: Boolean
        ): AlnoLiaDeeplinkFragment {
            return AlnoLiaDeeplinkFragment().apply {
                arguments = Bundle().apply {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                    putString("goal_subs_ids", subIds)
                    putString("coupon_Code", couponCode)
                    putString("screen", screen)
                    putString("pay_mode", payMode)
                    putString("partners", partners)
                    putBoolean("is_emi_on", isEmiOn)
                    putBoolean("show_emi_bottom_sheet", showEmiBottomSheet)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so fragments of the same activity share it; the factory runs only if
     * the activity has no instance yet, and otherwise the existing model and its goalId are
     * reused.
     */
    private val goalViewModel by viewModels<AlnoLiaViewModel>(
        ownerProducer = {
            requireActivity()
        },
        factoryProducer = {
            TypedViewModelFactory(AlnoLiaViewModel::class) {
                AlnoLiaViewModel(goalId, subscriptionIds)
            }
        }
    )

    /**
     * Scoped to this fragment, unlike goalViewModel, so its EMI state is dropped with the
     * fragment.
     */
    private val offerViewModel by viewModels<EmiValbeMexSharedViewModel>(
        factoryProducer = {
            TypedViewModelFactory(EmiValbeMexSharedViewModel::class) {
                EmiValbeMexSharedViewModel(
                    GetEmiPreviewUseCase(EmiMandateRepository())
                )
            }
        }
    )

    /**
     * Always yields the same three keys, with itemId set to the goal id.
     */
    private fun buildCouponParams(): Map<String, String> = mutableMapOf<String, String>()
        .also { map ->
            map["_for"] = "goal"
            map["itemType"] = "goalSubs"
            map["itemId"] = goalId
        }

    private fun buildCouponBundle(): DraveToBundle {
        // Every field comes from buildCouponParams, which always sets these three keys, so the
        // non-null assertions hold; the goal's plan ids, or itemId when there are none, are the
        // predefined product ids.
        buildCouponParams().let {
            return DraveToBundle(
                _for = it["_for"]!!,
                itemType = it["itemType"]!!,
                itemId = it["itemId"]!!
            ).apply {
                predefinedProductIds = subscriptionIds.ifEmpty { it["itemId"]!! }
            }
        }
    }

    /**
     * The isInitialized check makes repeat calls no-ops, so the observer below is attached once;
     * it uses viewLifecycleOwner and so must run while the view exists.
     */
    private fun setupDraveToViewModel() {
        if (!::draveToViewModel.isInitialized) {
            draveToViewModel = ViewModelProvider(
                this,
                TypedViewModelFactory(DraveToViewModel::class) {
                    DraveToViewModel(DraveToRepository(), buildCouponBundle())
                }
            )[DraveToViewModel::class.java]
            // Seeds coupons as an already-loaded Success holding the goal model's coupons, or an
            // empty list when it has none.
            draveToViewModel.coupons.value = RequestResult.Success(goalViewModel.getCoupons().orEmpty())
            draveToViewModel.applyResult.mirror().observe(viewLifecycleOwner) {
                handleRequestResult(it)
            }
        }
    }

    /**
     * The coroutine suspends until the fragment is at least STARTED, then waits one second before
     * starting payment; it is cancelled if the lifecycle is destroyed first.
     */
    private fun launchProceedForPayment() {
        lifecycleScope.launchWhenStarted {
            delay(1000)
            proceedToPayment()
        }
    }

    /**
     * A new sheet is created on every show request and replaces the stored reference; a non-blank
     * couponCode is passed as direct_coupon, while the default empty string adds nothing.
     */
    private fun showDraveToSheet(show: Boolean, couponCode: String = "") {
        if (show && context != null) {
            draveToSheet = DraveToBottomSheet.createWithVerificationCallback(
                Bundle().apply {
                    putParcelable(
                        "bundle",
                        buildCouponBundle()
                    )
                    putString("screen", arguments?.getString("screen"))
                    if (couponCode.isNotBlank()) putString("direct_coupon", couponCode)
                },
                goalViewModel
            )

            if (!draveToSheet?.isAdded!!) {
                draveToSheet!!.show(parentFragmentManager, "")
            }
        } else if (context != null && draveToSheet?.isAdded == true) {
            draveToSheet!!.dismiss()
        }
    }

    /**
     * Loading is ignored; a failed coupon apply still goes on to payment, while a success is
     * handed to the goal model rather than starting payment here.
     */
    private fun handleRequestResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> return
            is RequestResult.Success<out Any?> -> {
                handleCouponSuccess(result)
            }
            is RequestResult.Error -> {
                proceedToPayment()
            }
        }
    }

    /**
     * Data of any type other than CouponCodeResponse is dropped with no effect.
     */
    private fun handleCouponSuccess(success: RequestResult.Success<out Any?>) {
        (success.data as? CouponCodeResponse)?.let { response ->
            goalViewModel.onCouponApplied(
                couponCodeResponse = response,
                couponCode = response.couponCode,
                context = requireContext(),
                screen = arguments?.getString("screen") ?: ""
            )
        }
    }

    private fun proceedToPayment() {
        // Assumes fetchSubscriptions has produced at least one item and that the first is a
        // AlnoLia; an empty list throws IndexOutOfBounds and a different type throws
        // ClassCastException.
        val subscription = goalViewModel.getSubscriptions()[0] as AlnoLia
        // Copies the deeplink's EMI flag, coupon bundle and pay mode/partners onto the plan before
        // it is handed on.
        subscription.isValbeMexEmiPayment = isEmiOn
        subscription.draveToBundle = buildCouponBundle()
        subscription.paymodePartnersDeeplinkBundle =
            PaymodePartnersDeeplinkBundle(payMode, partners)
        (parentFragment as? AlnoLiaBottomSheet)?.launchPayment(subscription)
            ?: run {
                goalViewModel.getGoalSubscriptionsStateLiveData().value =
                    Event(AlnoLiaViewModel.PaymentState.Selected(subscription))
            }
    }

    private fun showValbemexInfoSheet(emi: Emi, id: String, couponCode: String?) {
        // A blank EMI id shows no sheet and sends no tracking event.
        if (emi.emiId.isNotBlank()) {
            val bottomSheet =
                ValbeMexHowItWorksInformationBottomSheet.newInstance(
                    ValbeMexHowItWorksBundle(
                        emiPlanId = emi.emiId,
                        productId = id,
                        couponCode = couponCode,
                        from = "Popup Deeplink",
                        clickText = "Popup Deeplink"
                    ),
                    ValbeMexHowItWorksInformationBottomSheet.Companion.CtaAction.CONTINUE_TO_PAY,
                    false
                )

            // The view event is tracked before the sheet is shown, using the same labels as the
            // sheet bundle.
            offerViewModel.trackGoalEmiClick(
                screenName = "Popup Deeplink",
                clickText = "Popup Deeplink",
                eventType = EmiMandateInfoPopupViewCloseEventAttributes.EmiMandateInfoPopupAction.VIEW
            )
            bottomSheet.show(
                childFragmentManager,
                "ValbeMexHowItWorksInformationBottomSheet"
            )
        }
    }

    private fun trackAnalytics(event: AnalyticsEvent3) {
        // Events raised while detached from a context are dropped.
        context?.let {
            AnalyticsTracker.trackEvent(event, it)
        }
    }

    @Composable
    override fun renderContent() {
        val scaffoldState = rememberScaffoldState()

        // Keyed on Unit, so the fetch runs once when the composition enters; onRetry is the only
        // other trigger.
        LaunchedEffect(Unit) {
            goalViewModel.fetchGoalSubscriptions(payMode, partners)
        }

        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { scaffoldState.snackbarHostState }
        ) {
            AlnoLiaDeeplinkScreen(
                viewModel = goalViewModel,
                onKnowMorePlanClick = { plansKnowMoreDTO ->
                    PlansOfferKnowMoreDialogFragment.newInstance(plansKnowMoreDTO)
                        .show(childFragmentManager, "PlansOfferKnowMoreDialogFragment")
                },
                onSubscriptionLoaded = {
                    // The screen reports the loaded plans on every recomposition; payment is
                    // started for the first report only.
                    if (proceedRequested) return@AlnoLiaDeeplinkScreen
                    proceedRequested = true
                    if (couponCode.isNotEmpty()) {
                        // The coupon view model is created lazily here because only a coupon
                        // deeplink needs it; its applyResult observer then drives payment through
                        // handleRequestResult.
                        setupDraveToViewModel()
                        with(draveToViewModel) {
                            applyCoupon(
                                code = couponCode,
                                appliedFromId = emptyValue,
                                appliedFromFor = goalType,
                                appliedFromType = deeplinkSource,
                                appliedFromComponent = offerComponent,
                                is_not_enrolled = false
                            )
                        }

                        // Cleared after the request is sent; the field no longer holds the
                        // deeplink coupon from here on.
                        couponCode = ""
                    } else {
                        (goalViewModel.getSubscriptions()[0] as AlnoLia).let {
                            // For example, a plan with two EMIs and showEmiBottomSheet true opens
                            // the info sheet for the first EMI, while no EMIs or the flag false
                            // starts payment after one second.
                            if (!it.emis.isNullOrEmpty() && showEmiBottomSheet) {
                                it.emis?.firstOrNull()?.let { emi ->
                                    offerViewModel.setAlnoLia(it)
                                    showValbemexInfoSheet(emi, it.id, it.coupon)
                                }
                            } else
                                launchProceedForPayment()
                        }
                    }
                },
                onRetry = {
                    goalViewModel.fetchGoalSubscriptions(payMode, partners)
                },
                onBackToHome = {
                    requireActivity().finish()
                }
            )
        }

        // Keyed on Unit, so observers on viewLifecycleOwner are added once per composition entry,
        // not on each recomposition.
        LaunchedEffect(Unit) {
            initViewModelObservers()
        }
    }

    /**
     * Every call adds another set of observers, so it is meant to run once per view.
     */
    fun initViewModelObservers() {
        goalViewModel.getTriggerEvent().observe(
            viewLifecycleOwner,
            ConsumingEventObserver {
                // The trigger event is consumed once; only true opens the coupon sheet, and false
                // is ignored here.
                if (it)
                    showDraveToSheet(it)
            }
        )

        offerViewModel.loading.mirror()
            .observe(viewLifecycleOwner) {
                // Loading set to true starts delayed payment, and resetting it to false keeps the
                // same value from starting payment again when it is re-delivered.
                if (it == true) {
                    launchProceedForPayment()
                    offerViewModel.setLoading(false)
                }
            }

        offerViewModel.attributesModel.observe(
            viewLifecycleOwner
        ) {
            // Only popup view/close attributes are forwarded to analytics; other attribute models
            // are ignored.
            if (it is EmiMandateInfoPopupViewCloseEventAttributes)
                trackAnalytics(EmiMandateInfoPopupEvent(it))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The arguments are parsed before super.onCreateView so that every field is set before
        // composition; a missing goal id or title throws, and null arguments leave goalId unset.
        arguments?.let {
            goalId = it.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString("goal_title")
                ?: throw IllegalArgumentException("Goal Title Missing")
            subscriptionIds = it.getString("goal_subs_ids", "")
            couponCode = it.getString("coupon_Code", "")
            // orEmpty gives the same empty default as the two-argument getString calls above.
            payMode = it.getString("pay_mode").orEmpty()
            partners = it.getString("partners").orEmpty()
            isEmiOn = it.getBoolean("is_emi_on", false)
            showEmiBottomSheet = it.getBoolean("show_emi_bottom_sheet", false)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
