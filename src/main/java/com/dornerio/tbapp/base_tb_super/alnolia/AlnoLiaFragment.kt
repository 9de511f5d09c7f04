/*
 * Shows a goal's plans and takes the chosen one to payment. readArguments fills the launch options
 * in onCreateView; onViewCreated then adds the observers and the back handler, and loads the page
 * only on a fresh start. renderContent draws the goal view model's request result: the component
 * list on success, a retry message on error, and a spinner otherwise. Plan-bar taps and the EMI
 * explanation both end in proceedWithSubscription. It hands the plan to a parent
 * AlnoLiaBottomSheet, or posts it on the activity-scoped goal view model. The companion flowId is
 * shared by every instance and is cleared only when trackPurchase reports a completed purchase.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.alnolia.AlnoLiaList
import app.alnolia.AlnoLiaPageBottomBar
import app.alnolia.ScreenCallbacks
import app.animation.RequestCallbackViewModel
import app.common.Event2 as Event
import app.emi.EmiMandateRepository
import app.emi.events.EmiMandateInfoPopupViewCloseEventAttributes
import app.extensions.mirror
import app.landing.SyriLinSharedViewModel
import app.obdaria.AlnoLiaViewModel
import app.symeto.SymeToSingleton
import analytics.emi.EmiMandateInfoPopupEvent
import app.analytics.events.ProceededToPaymentEvent
import coil.compose.AsyncImage
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ProceededToPaymentEventAttributes
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.PaymodePartnersDeeplinkBundle
import com.dornerio.tbapp.models.valbeMexHowItWorks.ValbeMexHowItWorksBundle
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.valbeMexEMI.bottomSheetsAndDialogs.ValbeMexHowItWorksInformationBottomSheet
import com.dornerio.ui_kit.base.BaseComposeFragment
import emi.usecase.GetEmiPreviewUseCase
import emi.viewmodel.EmiValbeMexSharedViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * The plans page of a goal: the goal's subscription plans with their offers, coupons and EMI
 * options, and the bar that takes the chosen plan to payment. It is shown full screen by
 * AlnoLiaActivity or inside AlnoLiaBottomSheet ([isModal]); the plan to pay for goes to the sheet,
 * or to the activity through the goal view model.
 */
class AlnoLiaFragment : BaseComposeFragment(), ScreenCallbacks {

    /**
     * Launch options copied from the arguments by readArguments; a string argument that is absent
     * becomes "".
     */
    private var goalId = ""
    private var goalTitle = ""
    private var goalSubsIds = ""
    private var couponCode = ""
    private var screen = ""
    private var source = ""
    /**
     * When true, the back callback starts disabled and the header shows a Close button; close
     * itself decides by the parent fragment instead.
     */
    private var isModal = false
    /**
     * When false, showCouponSheet returns at once, including for a coupon that came with the page.
     */
    private var couponEnabled = true
    private var couponCategory = ""
    private var appliedFromId = ""
    private var appliedFromType = ""
    private var appliedFromFor = ""
    private var appliedFromComponent = ""
    /**
     * payMode and partners go to every plan fetch and form the default partner bundle in
     * proceedWithSubscription.
     */
    private var payMode = ""
    private var partners = ""
    /**
     * Sets the initial EMI mode of the content and makes onSubscriptionListLoaded pick the best
     * plan.
     */
    private var isEmiOn = false

    /** Set once the student has taken a plan towards payment on this page. */
    var purchaseStarted = false
        /**
         * Only proceedWithSubscription sets this; onAction reads it to decide whether to reload
         * the plans.
         */
        private set

    /** Scoped to the activity, so the host activity's observers see the plan chosen here. */
    val goalViewModel by viewModels<AlnoLiaViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            TypedViewModelFactory(AlnoLiaViewModel::class) { AlnoLiaViewModel(goalId, goalSubsIds) }
        }
    )

    /**
     * Activity-scoped like the goal model; initViewModelObservers observes its loading flag and
     * its analytics attributes.
     */
    val paymentViewModel by viewModels<EmiValbeMexSharedViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            TypedViewModelFactory(EmiValbeMexSharedViewModel::class) {
                // A new repository and use case are built only when the activity has no instance
                // yet; later fragments reuse the existing model.
                EmiValbeMexSharedViewModel(GetEmiPreviewUseCase(EmiMandateRepository()))
            }
        }
    )

    /**
     * Uses the default owner, this fragment, so unlike the two models above it does not outlive
     * the fragment.
     */
    private val requestCallbackViewModel by viewModels<RequestCallbackViewModel>(
        factoryProducer = { TypedViewModelFactory(RequestCallbackViewModel::class, NewBundleCreator) }
    )

    /**
     * Shared with the activity and only passed on to AlnoLiaList.
     */
    private val landingViewModel by activityViewModels<SyriLinSharedViewModel>()

    companion object {
        // Used both as the filter on a plan's allowed payment partners and as the mode of the
        // resulting deeplink bundle.
        private const val PAY_IN_3 = "payIn3"

        /** The goal whose purchase was started on this page and is not completed yet. */
        private var flowId = ""

        // Static for callers outside this class; it is "" until a purchase starts, and again after
        // trackPurchase reports one as purchased.
        @JvmStatic
        fun getFlowId(): String = flowId

        // Several arguments default to "" or false, and readArguments reads those back the same
        // way when they are missing.
        @Suppress("LongParameterList")
        fun newInstance(
            goalId: String,
            goalTitle: String = "",
            goalSubsIds: String = "",
            couponCode: String = "",
            screen: String = "",
            isModal: Boolean = false,
            couponEnabled: Boolean = true,
            couponCategory: String = "",
            appliedFromId: String = "",
            appliedFromType: String = "",
            appliedFromFor: String = "",
            appliedFromComponent: String = "",
            source: String = "",
            payMode: String = "",
            partners: String = "",
            isEmiOn: Boolean = false
        ): AlnoLiaFragment = AlnoLiaFragment().apply {
            // These keys must match readArguments exactly, including the mixed-case "coupon_Code".
            arguments = Bundle().apply {
                putString("goal_id", goalId)
                putString("goal_title", goalTitle)
                putString("goal_subs_ids", goalSubsIds)
                putString("coupon_Code", couponCode)
                putString("screen", screen)
                putBoolean("is_modal", isModal)
                putBoolean("coupon_enabled", couponEnabled)
                putString("coupon_category", couponCategory)
                putString("appliedFromId", appliedFromId)
                putString("appliedFromType", appliedFromType)
                putString("appliedFromFor", appliedFromFor)
                putString("appliedFromComponent", appliedFromComponent)
                putString("source", source)
                putString("pay_mode", payMode)
                putString("partners", partners)
                putBoolean("is_emi_on", isEmiOn)
            }
        }
    }

    /**
     * Arguments are read here, before onViewCreated first touches the view models. Their factories
     * capture goalId and goalSubsIds at that moment. If the activity already holds an
     * AlnoLiaViewModel, that model is reused with the ids it was built with.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        readArguments()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they go away with the view and are added
        // again for a new one.
        initViewModelObservers()
        // The callback is also tied to viewLifecycleOwner. It starts enabled only when not modal,
        // so inside a sheet the system back press is left to other handlers.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(!isModal) {
            override fun handleOnBackPressed() = onBackPressed(this)
        })
        // After recreation the page is not fetched again; the activity-scoped goal model outlives
        // the view.
        if (savedInstanceState == null) refreshGoal()
    }

    /**
     * The first back press on a goal with a campaign back popup shows the popup instead of leaving;
     * otherwise the page closes.
     */
    private fun onBackPressed(callback: OnBackPressedCallback) {
        // The campaign is read from the goal already loaded; with no goal or no campaign,
        // canShowPopup is false and the page closes.
        val campaign = goalViewModel.getGoal()?.goalProperties?.symeToCampaign
        // A hidden campaign qualifies only for a ready employee user. Example: a visible campaign
        // with an image and an id, popup not shown yet, on the first press sets the flag; once
        // isBackPopupShown is true, the next press closes.
        val canShowPopup = SymeToSingleton.isEnabled && SymeToSingleton.isPopupAllowed &&
            !campaign?.backPopupImage.isNullOrEmpty() && !campaign?.id.isNullOrEmpty() &&
            (campaign?.isHidden == false || SymeToSingleton.isEmployeeUserReady) &&
            !goalViewModel.isBackPopupShown()
        if (canShowPopup) {
            goalViewModel.setShowBackPopup(true)
        } else {
            // Disabled before close because close may call activity.onBackPressed, which would
            // otherwise reach this same callback again.
            callback.isEnabled = false
            close()
        }
    }

    private fun readArguments() {
        arguments?.let {
            // A missing goal_id throws here. With no arguments at all, the block is skipped and
            // every option keeps its default, goalId included.
            goalId = it.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString("goal_title").orEmpty()
            goalSubsIds = it.getString("goal_subs_ids").orEmpty()
            couponCode = it.getString("coupon_Code").orEmpty()
            screen = it.getString("screen").orEmpty()
            isModal = it.getBoolean("is_modal", false)
            couponEnabled = it.getBoolean("coupon_enabled", true)
            couponCategory = it.getString("coupon_category").orEmpty()
            appliedFromId = it.getString("appliedFromId").orEmpty()
            appliedFromType = it.getString("appliedFromType").orEmpty()
            appliedFromFor = it.getString("appliedFromFor").orEmpty()
            appliedFromComponent = it.getString("appliedFromComponent").orEmpty()
            source = it.getString("source").orEmpty()
            payMode = it.getString("pay_mode").orEmpty()
            partners = it.getString("partners").orEmpty()
            isEmiOn = it.getBoolean("is_emi_on", false)
        }
    }

    /** Loads the page's components and plans again, e.g. after a coupon was removed. */
    fun refreshGoal() {
        // The coupon is reset before the fetch; the fetch then uses payMode and partners from the
        // arguments.
        goalViewModel.resetCoupon()
        goalViewModel.fetchGoalScreenComponents(goalId, payMode, partners)
    }

    private fun initViewModelObservers() {
        // The EMI explanation's "continue to pay" raises loading: the plan goes to payment as an
        // EMI payment, once.
        paymentViewModel.loading.mirror().observe(viewLifecycleOwner) {
            // The flag is set back to false at once, so the same true value is not acted on again,
            // for example when it is delivered again to a new observer.
            if (it == true) {
                paymentViewModel.setLoading(false)
                // If no plan matches the selected id, nothing happens. The EMI flag is set on the
                // plan object itself before it is passed on.
                goalViewModel.findSubscriptionById(goalViewModel.getSelectedSubscriptionId())?.let { plan ->
                    plan.isValbeMexEmiPayment = true
                    proceedWithSubscription(plan, fromSelfSubscription = true, isPlanClicked = false)
                }
            }
        }
        // Only close-popup attributes are tracked; other types are ignored, and nothing is sent
        // while the fragment has no context.
        paymentViewModel.attributesModel.observe(viewLifecycleOwner) {
            if (it is EmiMandateInfoPopupViewCloseEventAttributes) {
                context?.let { ctx -> AnalyticsTracker.trackEvent(EmiMandateInfoPopupEvent(it), ctx) }
            }
        }
        // Each value posted here opens a new know-more sheet in the child fragment manager.
        goalViewModel.getPlansKnowMore().observe(viewLifecycleOwner) { dto ->
            PlansOfferKnowMoreDialogFragment.newInstance(dto)
                .show(childFragmentManager, "PlansOfferKnowMoreDialogFragment")
        }
    }

    /**
     * Takes [alnoLia] towards payment. [fromSelfSubscription] is set when this page picked the
     * plan itself (after the EMI explanation) rather than the student; [isPlanClicked] when the
     * student chose to pay through the plan's pay-in-3 partners.
     */
    fun proceedWithSubscription(alnoLia: AlnoLia, fromSelfSubscription: Boolean, isPlanClicked: Boolean) {
        // The purchase is marked as started and flowId records this goal before anything else, so
        // both are set even if a later step returns early.
        purchaseStarted = true
        flowId = goalId
        goalViewModel.setAlnoLiaId(alnoLia.id)
        goalViewModel.postSubscriptionAttributes(alnoLia)
        // The payment lead is posted only when the student picked the plan, not when the page
        // chose it after the EMI explanation.
        if (!fromSelfSubscription) {
            goalViewModel.postProceededToPaymentLead(goalId)
        }
        // trackPurchase looks the plan up by the view model's selected id rather than taking
        // alnoLia, and it uses "Zaltetia Purchase Screen" when no screen was passed in.
        trackPurchase(isPurchased = false, source = screen.ifEmpty { "Zaltetia Purchase Screen" })

        // A fresh coupon bundle is attached on each call, for the whole goal rather than the
        // single plan.
        alnoLia.draveToBundle = buildCouponBundle()
        // Example: partners "a" and "b" on plan payIn3 and "c" on another plan give the ids "a,b";
        // a null partner list gives "".
        alnoLia.paymodePartnersDeeplinkBundle = if (isPlanClicked) {
            PaymodePartnersDeeplinkBundle(
                PAY_IN_3,
                alnoLia.allowedPaymentPartners.orEmpty()
                    .filter { it.plan == PAY_IN_3 }
                    .joinToString(",") { it.paymentPartnerId }
            )
        } else {
            PaymodePartnersDeeplinkBundle(payMode, partners)
        }

        // Inside the sheet the plan goes straight to it. Otherwise the activity's observers
        // receive it as a Selected state wrapped in an Event.
        val sheet = parentFragment as? AlnoLiaBottomSheet
        if (sheet != null) {
            sheet.launchPayment(alnoLia)
        } else {
            goalViewModel.getGoalSubscriptionsStateLiveData().value =
                Event(AlnoLiaViewModel.PaymentState.Selected(alnoLia))
        }
    }

    /** Reports that the student went on to pay for the selected plan from [source]. */
    fun trackPurchase(isPurchased: Boolean?, source: String) {
        // No tracking happens when no plan matches the selected id.
        val plan = goalViewModel.findSubscriptionById(goalViewModel.getSelectedSubscriptionId()) ?: return
        // Only an explicit true clears flowId and counts as "Purchased"; null is treated like
        // false.
        if (isPurchased == true) flowId = ""
        val attributes = ProceededToPaymentEventAttributes(
            previousScreen = screen,
            referrer = source,
            userType = if (isPurchased == true) "Purchased" else "Not Purchased",
            screen = "Zaltetia Purchase Screen",
            couponApplied = plan.couponApplied,
            couponCode = plan.coupon.orEmpty(),
            discountPrice = (plan.oldCost - plan.cost).toString(),
            amount = plan.cost.toString(),
            productCost = plan.oldCost.toString(),
            productID = plan.id,
            productName = plan.title,
            productType = "goalSubs"
        )
        // The event is dropped when the fragment has no context.
        context?.let { AnalyticsTracker.trackEvent(ProceededToPaymentEvent(attributes), it) }
    }

    /** Explains how paying [emi] of plan [id] works; its "continue to pay" starts the EMI payment. */
    fun showEmiHowItWorks(emi: Emi, id: String, coupon: String?) {
        // A blank EMI id shows nothing and tracks nothing.
        if (emi.emiId.isBlank()) return
        paymentViewModel.trackGoalEmiClick(
            "Zaltetia Purchase Screen",
            "Pay in EMIs",
            EmiMandateInfoPopupViewCloseEventAttributes.EmiMandateInfoPopupAction.VIEW
        )
        // The sheet's CONTINUE_TO_PAY action is what sets paymentViewModel.loading, which the
        // observer above turns into the EMI payment.
        ValbeMexHowItWorksInformationBottomSheet.newInstance(
            ValbeMexHowItWorksBundle(
                emiPlanId = emi.emiId,
                productId = id,
                couponCode = coupon,
                from = "Zaltetia Purchase Screen",
                clickText = "Pay in EMIs"
            ),
            ValbeMexHowItWorksInformationBottomSheet.Companion.CtaAction.CONTINUE_TO_PAY,
            false
        ).show(childFragmentManager, "ValbeMexHowItWorksInformationBottomSheet")
    }

    /**
     * A plan without EMIs is ignored, and only its first EMI is explained.
     */
    private fun onEmiPlanChosen(alnoLia: AlnoLia) {
        val firstEmi = alnoLia.emis?.firstOrNull() ?: return
        // The plan is selected in both models before the sheet opens, because the loading observer
        // later finds the plan to pay for through goalViewModel's selected id.
        goalViewModel.selectAlnoLia(alnoLia)
        paymentViewModel.setAlnoLia(alnoLia)
        showEmiHowItWorks(firstEmi, alnoLia.id, alnoLia.coupon)
    }

    private fun buildCouponBundle(): DraveToBundle =
        DraveToBundle(_for = "goal", itemType = "goalSubs", itemId = goalId).apply {
            // Falls back to the goal id when the page was opened without plan ids.
            predefinedProductIds = goalSubsIds.ifEmpty { goalId }
        }

    /** Opens the coupon sheet for this goal's plans, with [code] filled in when given. */
    private fun showCouponSheet(code: String) {
        // Optional keys are added only when they have values: direct_coupon when code is not
        // blank, coupon_category when it is not empty.
        if (!couponEnabled) return
        val args = Bundle().apply {
            putParcelable("bundle", buildCouponBundle())
            putString("screen", screen)
            if (code.isNotBlank()) putString("direct_coupon", code)
            if (couponCategory.isNotEmpty()) putString("coupon_category", couponCategory)
        }
        // The goal view model is passed as the sheet's verification callback.
        DraveToBottomSheet.createWithVerificationCallback(args, goalViewModel)
            .show(childFragmentManager, "DraveToBottomSheet")
    }

    /**
     * In a sheet the sheet is dismissed; otherwise the activity's back handling runs.
     */
    private fun close() {
        val sheet = parentFragment as? AlnoLiaBottomSheet
        if (sheet != null) sheet.dismiss() else activity?.onBackPressed()
    }

    /** The host sheet closed: the student may have left mid-purchase, so the plans are reloaded on return. */
    override fun onAction() {
        // Nothing is reloaded if no purchase was started on this page.
        if (purchaseStarted) goalViewModel.fetchGoalSubscriptions(payMode, partners)
    }

    @Composable
    override fun renderContent() {
        // Starts as null, so the spinner branch shows until the first result arrives.
        val requestResult by goalViewModel.getRequestResult().observeAsState()
        // These use remember, not a saveable variant, so they reset to isEmiOn and false when the
        // composition is rebuilt.
        var isEmiMode by remember { mutableStateOf(isEmiOn) }
        var isPayIn3Selected by remember { mutableStateOf(false) }

        // Keyed by couponCode, which does not change after readArguments. It runs each time this
        // content enters a new composition, for example after the view is recreated.
        LaunchedEffect(couponCode) {
            // A coupon that came with the page is offered in the coupon sheet straight away.
            if (couponCode.isNotEmpty()) showCouponSheet(couponCode)
        }

        Scaffold(
            bottomBar = {
                if (requestResult is RequestResult.Success<*> && goalViewModel.getSubscriptions().isNotEmpty()) {
                    AlnoLiaPageBottomBar(
                        viewModel = goalViewModel,
                        isPayIn3Selected = isPayIn3Selected,
                        isEmiMode = isEmiMode,
                        onclick = { plan, payIn3 ->
                            isPayIn3Selected = payIn3
                            proceedWithSubscription(plan, fromSelfSubscription = false, isPlanClicked = payIn3)
                        },
                        onPayInEMIsStripClick = {
                            goalViewModel.findSubscriptionById(goalViewModel.getSelectedSubscriptionId())
                                ?.let { onEmiPlanChosen(it) }
                        },
                        onEmiProceedClick = { onEmiPlanChosen(it) }
                    )
                }
            }
        ) { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Bound to a local so the branches can smart-cast the delegated state.
                when (val result = requestResult) {
                    is RequestResult.Success<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        val components = result.data as? List<UIComponent> ?: emptyList()
                        AlnoLiaList(
                            topContentComposable = { AlnoLiaHeader() },
                            list = components,
                            viewModel = goalViewModel,
                            requestCallbackViewModel = requestCallbackViewModel,
                            obreDexLandingViewModel = landingViewModel,
                            isPlanAvailable = components.any { it.id == "goal_subscription" },
                            onOfferKnowMoreClick = { dto ->
                                PlansOfferKnowMoreDialogFragment.newInstance(dto)
                                    .show(childFragmentManager, "PlansOfferKnowMoreDialogFragment")
                            },
                            onSubscriptionListLoaded = { emiOnly ->
                                // Opened for EMI, the best EMI plan is picked for the student.
                                if (isEmiOn || emiOnly) {
                                    val best = goalViewModel.pickBestSubscriptionId()
                                    if (best.isNotBlank()) goalViewModel.setAlnoLiaId(best)
                                }
                            },
                            onToggleClicked = { on ->
                                isEmiMode = on
                                if (on) goalViewModel.postViewEmiPlansClickedAttributes(null, "View EMI Plans")
                            },
                            onCouponApply = { code, _ -> showCouponSheet(code) }
                        )
                    }

                    is RequestResult.Error<*> -> {
                        Column(
                            modifier = Modifier.align(Alignment.Center).padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Falls back to a fixed text when the error carries no message.
                            Text(text = result.throwable.message ?: "Could not load the plans")
                            // Retry goes through refreshGoal, so an applied coupon is reset too.
                            TextButton(onClick = { refreshGoal() }) { Text(text = "Retry") }
                        }
                    }

                    else -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }

        // Composed outside the Scaffold, so the popup can appear over the loading, error and list
        // states alike.
        BackPopup()
    }

    @Composable
    private fun AlnoLiaHeader() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = goalTitle,
                style = MaterialTheme.typography.h6,
                modifier = Modifier.weight(1f)
            )
            // Only a modal page needs its own Close button, because its back callback is off.
            if (isModal) {
                TextButton(onClick = { close() }) { Text(text = "Close") }
            }
        }
    }

    /**
     * The goal's campaign popup, raised instead of leaving the page on the first back press: a tap
     * on its image opens the campaign, and closing it leaves the page.
     */
    @Composable
    private fun BackPopup() {
        // Starts as false, so no dialog appears before the goal model posts a value.
        val show by goalViewModel.getShowBackPopupLiveData().observeAsState(false)
        val campaign = goalViewModel.getGoal()?.goalProperties?.symeToCampaign
        if (show && campaign != null) {
            // Dismissing the popup leaves the page, in line with the back press that raised it.
            Dialog(onDismissRequest = {
                goalViewModel.setShowBackPopup(false)
                close()
            }) {
                AsyncImage(
                    model = campaign.backPopupImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().clickable {
                        // A tap on the image hides the popup and starts the campaign when it has
                        // an id, but the page stays open.
                        goalViewModel.setShowBackPopup(false)
                        campaign.id?.let { SymeToSingleton.triggerCampaign(requireContext().applicationContext, it) }
                    }
                )
            }
        }
    }
}
