/*
 * Shows a list of recommended pass plans, lets the user pick one and start payment, applies
 * coupons, and records analytics for each step. When the view is created, init reads the
 * arguments, asks RecommendedCombinedPassViewModel for pass data, attaches the list adapter and
 * observes the view model's LiveData. Each successful pass result fills the list, rebuilds the
 * Compose buy bar from the selected item, and creates the DraveToViewModel coupon model on first
 * use. Coupon results flow back into the pass view model through onCouponApplied. Tapping buy sets
 * the pass's item type and coupon bundle, hands the pass to the host BasePaymentActivity, and then
 * fires the proceed-to-payment events.
 */
package com.dornerio.tbapp.android.recommendedCombinedPass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.TalneVikProceededToPaymentEventAttributes
import app.analytics.SinglePlanComparisonPopupVisitedEventAttributes
import app.analytics.SinglePlanComparisonScreenVisitedEventAttributes
import app.analytics.SinglePlanPageExploreActivityEventAttributes
import bindings.FragmentRecommendedCombinedPassBinding
import com.dornerio.tbapp.allPayments.fragment.CouponAppliedDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassProceedToPaymentAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ProceededToPaymentEventAttributes
import com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.mivivo.stateTestSeries.activities.StateTestSeriesExploreActivity
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.passes.RecommendedTalneVikSubscription
import com.dornerio.tbapp.models.passes.RecommendedPassSubscription
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.tbapp.repo.repositories.RecommendedCombinedPassRepo
import app.draveto.DraveToViewModel
import app.analytics.events.TalneVikProceededToPaymentEvent
import app.analytics.events.PassProceedToPaymentEvent
import app.analytics.events.ProceededToPaymentEvent
import app.analytics.events.ScreenViewEvent
import events.SinglePlanComparisonPopupVisitedEvent
import app.analytics.events.SinglePlanComparisonVisitedEvent
import app.analytics.events.SinglePlanExploreEvent
import app.dashboard.ExploreTestSeriesRepo
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.recommended.compose.ExploreItemSpacingDecoration
import app.recommended.compose.RecommendedCombinedPassViewModel
import app.recommended.compose.TestSeriesExploreAdapter
import app.recommended.compose.BuyRecommendedPlanUI
import app.testseries.explore.TestSeriesExploreViewModel
import theme.appTheme
import viewmodel.factory.TypedViewModelFactory

class RecommendedCombinedPassFragment : BaseFragment() {

    companion object {
        private const val PASS_PRO_FOR = "talneVik"
        private const val GLOBAL_PASS_FOR = "GlobalPass"
        private const val PREVIOUS_SCREEN = "Single Plan Comparison Page"
        private const val SCREEN_VALUE = "Pass Single Plan Page"

        /**
         * Builds the fragment with its launch arguments; the previous screen falls back to the
         * tracker's current mapped screen name when the caller passes a blank one.
         */
        fun newInstance(
            selectedSubscriptionType: String,
            referrer: String = "",
            previousScreen: String = "",
            coupon: String = "",
            isPopup: Boolean = false
        ): RecommendedCombinedPassFragment {
            return RecommendedCombinedPassFragment().apply {
                arguments = Bundle().apply {
                    // The type is normalized here and again in readArguments. Any value other than
                    // a case-insensitive "GlobalPass" or the exact "single_page_pass" becomes
                    // "talneVik". Normalizing twice is harmless, because both results map back to
                    // themselves.
                    putString("selectedSubscriptionType", normalizeSubscriptionTypeValue(selectedSubscriptionType))
                    putString("referrer", referrer)
                    putString(
                        "previousScreen",
                        previousScreen.ifBlank {
                            AppUtils.Instance.mapScreenName(AnalyticsTracker.getCurrentScreenName())
                        }
                    )
                    putString("coupon", coupon)
                    putBoolean("isPopup", isPopup)
                }
            }
        }
    }

    lateinit var binding: FragmentRecommendedCombinedPassBinding
    private var isPopup: Boolean = false
    private var passViewModel: DraveToViewModel? = null
    private var couponSheet: DraveToBottomSheet? = null
    /**
     * Records which view lifecycle already holds the coupon result observer, so each new view
     * registers it once and a repeat success on the same view does not add a second observer.
     */
    private var couponObserverOwner: LifecycleOwner? = null
    private lateinit var recommendedCombinedPassAdapter: TestSeriesExploreAdapter
    /**
     * Fragment-scoped model that survives view recreation; it supplies pass data, coupon events,
     * analytics events and supergroup navigation to the observers below.
     */
    private val passViewModelProvider by viewModels<RecommendedCombinedPassViewModel> {
        TypedViewModelFactory(RecommendedCombinedPassViewModel::class) {
            RecommendedCombinedPassViewModel(
                RecommendedCombinedPassRepo(resources),
            )
        }
    }

    /**
     * Its categoryData drives navigation to TestsCategoryActivity; the adapter also receives it
     * for item clicks.
     */
    private val couponViewModelProvider: TestSeriesExploreViewModel by viewModels<TestSeriesExploreViewModel> {
        TypedViewModelFactory(TestSeriesExploreViewModel::class) {
            TestSeriesExploreViewModel(
                ExploreTestSeriesRepo(resources),
            )
        }
    }

    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * These stay at their empty defaults when the fragment has no arguments bundle.
     */
    private var selectedSubscriptionType: String = ""
    private var referrer: String = ""
    private var previousScreen: String = ""
    private var coupon: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        containter: ViewGroup?,
        savedInstamceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recommended_combined_pass,
            containter,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters: readArguments must run before requestPasses, which sends
     * selectedSubscriptionType. initAdapter must run before observeViewModel, because a LiveData
     * that already holds a value delivers it at once and handlePassResult uses the lateinit
     * adapter. Non-popup views fire the comparison screen event and popup views fire the popup
     * event.
     */
    private fun init() {
        readArguments()
        requestPasses()
        initAdapter()
        observeViewModel()
        passViewModelProvider.postAnalyticsEvent("pageview")
        if (!isPopup) {
            trackGlobalPassViewed(referrer)
        } else {
            trackTalneVikViewed(referrer)
        }
    }

    private fun requestPasses() {
        passViewModelProvider.fetchPassData(selectedSubscriptionType)
    }

    private fun setupPassViewModel() {
        // Runs only on the first successful pass result. Later results reuse the same coupon view
        // model, so the launch coupon is applied once and the observer is registered once per view.
        if (passViewModel == null) {
            // The ViewModelProvider is keyed on this fragment, so the factory runs once; the
            // bundle it captures takes joinPassIds() as it stands after the first successful pass
            // result and is not refreshed for later lists.
            passViewModel = ViewModelProvider(
                this,
                TypedViewModelFactory(DraveToViewModel::class) {
                    DraveToViewModel(
                        DraveToRepository(),
                        buildDraveToBundle(),
                    )
                }
            )[DraveToViewModel::class.java]
            if (coupon.isNotBlank()) {
                passViewModel?.applyCoupon(coupon, "", "", "", "", false)
            }
        }

        // viewLifecycleOwner changes when the view is recreated, and the old observer is removed
        // with the old view, so this re-attaches the coupon observer to the new view.
        if (couponObserverOwner !== viewLifecycleOwner) {
            couponObserverOwner = viewLifecycleOwner
            passViewModel?.applyResult?.mirror()?.observe(viewLifecycleOwner) { result ->
                handleCouponResult(result)
            }
        }
    }

    private fun observeViewModel() {
        // Every observer is bound to viewLifecycleOwner, so they stop with the view and are
        // registered again in the next onViewCreated.
        passViewModelProvider.getResultData().observe(viewLifecycleOwner) { result ->
            handlePassResult(result)
        }

        passViewModelProvider.getSuperGroupData().observe(viewLifecycleOwner) { superGroupResult ->
            openStateSupergroup(superGroupResult)
        }

        // Does nothing when the fragment has no activity, so no event is posted and no screen
        // opens.
        couponViewModelProvider.categoryData.observe(viewLifecycleOwner) { categoryModel ->
            activity?.let { context ->
                passViewModelProvider.postAnalyticsEvent(categoryModel.categoryName + "tabClicked")
                TestsCategoryActivity.open(context, categoryModel.categoryId, categoryModel.categoryName)
            }
        }

        // Forwards the code to the DraveToViewModel; until the first successful pass result has
        // created it, passViewModel is null and the call does nothing.
        passViewModelProvider.getCouponCodeData().observe(viewLifecycleOwner) { coupon ->
            applyCouponCode(coupon)
        }

        // Only a true value opens the dialog; false emissions are ignored.
        passViewModelProvider.getCouponAppliedData().observe(viewLifecycleOwner) {
            if (it) showCouponAppliedDialog()
        }

        // Any emission opens the coupon sheet, whatever value it carries.
        passViewModelProvider.getReferralAppliedData().observe(viewLifecycleOwner) {
            showCouponSheet()
        }

        passViewModelProvider.getAnalyticsEventData().observe(viewLifecycleOwner) { eventVal ->
            trackPassClick(eventVal)
        }
    }

    /**
     * Error and Loading leave the current list and buy bar unchanged; only Success updates the
     * screen.
     */
    private fun handlePassResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Error -> Unit

            is RequestResult.Loading -> Unit

            is RequestResult.Success -> {
                // The list is shown before the coupon model is set up, and the buy bar is computed
                // from the same data.
                submitItems(result.data)
                setupPassViewModel()
            }
        }
    }

    private fun submitItems(items: Any?) {
        recommendedCombinedPassAdapter.submitList(items as MutableList<Any>)
        recommendedCombinedPassAdapter.notifyDataSetChanged()
        setSelectedSubscriptionBottomUI(items)
    }

    /**
     * Every coupon error shows the same toast, whatever the cause; a successful result is passed
     * on to the pass view model.
     */
    private fun handleCouponResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Error -> {
                ToastUtils.showToast(activity, "Invalid coupon code applied.\nDon't worry! you can apply available coupons \uD83D\uDE42")
            }

            is RequestResult.Loading -> Unit

            is RequestResult.Success -> {
                run { applyCoupon(result) }
            }
        }
    }

    private fun applyCoupon(success: RequestResult.Success<*>) {
        val data = success.data

        if (data is CouponCodeResponse) {
            // newInstance never stores a "screen" argument, so fragments built by it report
            // SCREEN_VALUE here. Success data that is not a CouponCodeResponse is ignored.
            passViewModelProvider.onCouponApplied(data, data.couponCode, requireContext(), arguments?.getString("screen") ?: SCREEN_VALUE)
        }
    }

    /**
     * Each call creates a new sheet backed by the pass view model, using the talneVik coupon
     * bundle and empty applied-from fields.
     */
    private fun showCouponSheet() {
        if (context != null) {
            val draveToBundle = buildDraveToBundle()
            val bundle = Bundle().apply {
                putParcelable("bundle", draveToBundle)
                putString("appliedFromType", "")
                putString("appliedFromId", "")
                putString("appliedFromFor", "")
                putString("appliedFromComponent", "")
                // Stores null for fragments built by newInstance, because that method puts no
                // "screen" key.
                putString("screen", arguments?.getString("screen"))
            }

            couponSheet = DraveToBottomSheet.newInstance(bundle, passViewModelProvider)
            if (!couponSheet?.isAdded!!) {
                couponSheet?.show(parentFragmentManager, "")
            }
        } else if (context != null) {
            if (couponSheet != null && couponSheet?.isAdded == true) {
                couponSheet?.dismiss()
            }
        }
    }

    /**
     * A null supergroup emission is ignored; otherwise the state test series screen opens for it.
     */
    private fun openStateSupergroup(superGroup: StateSupergroup.SuperGroup?) {
        superGroup?.let {
            StateTestSeriesExploreActivity.launch(requireContext(), it)
        }
    }

    /**
     * Reports money as strings derived from the pass. Example: oldCost 1000, priceDrop 200, cost
     * 600 gives a saving of 1000 − 200 − 600 = 200, a paid amount of 600 and a pre-coupon price of
     * 1000 − 200 = 800.
     */
    private fun trackPassProceedToPayment(pass: TBPass, purchaseType: String) {
        AnalyticsTracker.trackEvent(
            ProceededToPaymentEvent(
                ProceededToPaymentEventAttributes(
                    previousScreen,
                    referrer,
                    AppUtils.Instance.getUserType(),
                    PREVIOUS_SCREEN,
                    pass.couponApplied,
                    pass.couponCode,

                    (pass.oldCost
                        .minus(pass.priceDrop).minus(pass.cost)).toString(),
                    pass.cost.toString(),
                    (pass.oldCost.minus(pass.priceDrop)).toString(),
                    pass._id,
                    pass.title,
                    purchaseType
                )
            ),
            context
        )
    }

    /**
     * Null attributes from the view model are skipped without tracking.
     */
    private fun trackPassClick(attributes: SinglePlanPageExploreActivityEventAttributes?) {
        attributes?.let { value -> AnalyticsTracker.trackEvent(SinglePlanExploreEvent(value), requireContext()) }
    }

    /**
     * After readArguments, selectedSubscriptionType is always one of the two normalized constants,
     * so the getCurrentPassType fallback is used only when the fragment has no arguments.
     */
    private fun trackTalneVikViewed(referrerComponent: String) {
        AnalyticsTracker.trackEvent(
            SinglePlanComparisonPopupVisitedEvent(
                SinglePlanComparisonPopupVisitedEventAttributes(
                    previousScreen,
                    referrerComponent,
                    AppUtils.Instance.getUserType(),
                    PREVIOUS_SCREEN,
                    selectedSubscriptionType.ifBlank { passViewModelProvider.getCurrentPassType() }
                )
            ),
            requireContext()
        )
    }

    private fun trackGlobalPassViewed(referrerComponent: String) {
        AnalyticsTracker.trackEvent(
            SinglePlanComparisonVisitedEvent(
                SinglePlanComparisonScreenVisitedEventAttributes(
                    previousScreen,
                    referrerComponent,
                    AppUtils.Instance.getUserType(),
                    PREVIOUS_SCREEN,
                    selectedSubscriptionType.ifBlank { passViewModelProvider.getCurrentPassType() }
                )
            ),
            requireContext()
        )
    }

    /**
     * Scans the list for a selected subscription, and the last selected one wins. Example: a
     * selected RecommendedPassSubscription followed by an unselected
     * RecommendedTalneVikSubscription gives GlobalPass with the first item's pass. Other item
     * types are ignored. With no selected item the Compose view is left as it was.
     */
    private fun setSelectedSubscriptionBottomUI(list: List<Any>?) {
        run {
            // Defaults to talneVik. A selected RecommendedPassSubscription switches payment to the
            // global pass path.
            var selectedSubscriptionData: String = PASS_PRO_FOR
            var currentCombinedSelectedPass: TBPass? = null

            list?.let { items ->
                items.forEach { item ->
                    when (item) {
                        is RecommendedPassSubscription -> {
                            if (item.isSelected) {
                                selectedSubscriptionData = GLOBAL_PASS_FOR
                                currentCombinedSelectedPass = item.tbPass
                            }
                        }

                        is RecommendedTalneVikSubscription -> {
                            if (item.isSelected) {
                                selectedSubscriptionData = PASS_PRO_FOR
                                currentCombinedSelectedPass = item.tbPass
                            }
                        }
                    }
                }
            }

            currentCombinedSelectedPass?.let { selectedPass ->
                binding.composeView.setContent {
                    appTheme {
                        BuyRecommendedPlanUI(selectedPass) { updatedPass ->
                            startPassPayment(updatedPass, selectedSubscriptionData)
                        }
                    }
                }
                binding.composeView.visibility = View.VISIBLE
            }
        }
    }

    private fun showCouponAppliedDialog() {
        // Shows the dialog only while the fragment is attached, then clears the discount info so a
        // later true emission does not show it again. If the fragment is detached, the info is
        // kept.
        getPassViewModelInstance().getDiscountInfo()?.takeIf { isAdded && !isDetached }?.let { discountData ->
            CouponAppliedDialogFragment.newInstance(
                discountData.second,
                discountData.first
            ).show(parentFragmentManager, "CouponAppliedDialogFragment")
            getPassViewModelInstance().setDiscountInfo(null)
        }
    }

    /**
     * Runs once per onViewCreated, so each new view gets one fresh adapter, layout manager and
     * spacing decoration.
     */
    private fun initAdapter() {
        linearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recommendedCombinedPassAdapter =
            TestSeriesExploreAdapter(couponViewModelProvider, passViewModelProvider)
        binding.recyclerView.adapter = recommendedCombinedPassAdapter
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.addItemDecoration(ExploreItemSpacingDecoration(requireActivity()))
    }

    /**
     * Applies the coupon code without the trailing flag that the launch coupon call in
     * setupPassViewModel passes.
     */
    private fun applyCouponCode(couponCode: String) {
        passViewModel?.applyCoupon(couponCode, "", "", "", "")
    }

    private fun startPassPayment(pass: TBPass, type: String) {
        // Any type other than talneVik is treated as the global pass for item type and coupon
        // bundle. The analytics further down, however, fire only for the two exact constants.
        if (type == PASS_PRO_FOR) {
            pass.itemType = PASS_PRO_FOR
            pass.itemId = ""
            val talneVikParams = getTalneVikParams()
            pass.draveToBundle = DraveToBundle(
                talneVikParams["_for"]!!,
                talneVikParams["itemType"]!!,
                talneVikParams["itemId"]!!
            )
        } else {
            pass.itemType = "passPage"
            pass.itemId = ""
            val globalPassParams = getGlobalPassParams()
            pass.draveToBundle =
                DraveToBundle(
                    globalPassParams["_for"]!!,
                    globalPassParams["itemType"]!!,
                    globalPassParams["itemId"]!!
                )
        }

        (context as? BasePaymentActivity)?.startPayment(pass)

        // These events fire even when the context is not a BasePaymentActivity and payment was not
        // started.
        when (type) {
            PASS_PRO_FOR -> {
                // Sends numeric amounts, unlike the string amounts in the other events. With
                // oldCost 1000, priceDrop 200 and cost 600, it sends 800 as the pre-coupon price
                // and 200 as the saving.
                AnalyticsTracker.trackEvent(
                    TalneVikProceededToPaymentEvent(
                        TalneVikProceededToPaymentEventAttributes(
                            previousScreen,
                            pass._id,
                            pass.title,
                            pass.oldCost - pass.priceDrop,
                            pass.cost,
                            pass.couponApplied,
                            pass.couponCode,
                            pass.oldCost - pass.priceDrop - pass.cost,
                            referrer,
                            getReferrerPlan(),
                            PREVIOUS_SCREEN,
                            "RecommendedSubsPage",
                            "Combined"
                        )
                    ),
                    requireActivity()
                )

                // A talneVik purchase therefore records two events, this general one tagged
                // "TalneVik" and the specific one above.
                trackPassProceedToPayment(pass, "TalneVik")
            }

            GLOBAL_PASS_FOR -> {
                AnalyticsTracker.trackEvent(
                    PassProceedToPaymentEvent(
                        PassProceedToPaymentAttributes(
                            previousScreen,
                            referrer,
                            AppUtils.Instance.getUserType(),
                            PREVIOUS_SCREEN,
                            pass.couponApplied,
                            pass.couponCode,
                            (pass.oldCost - pass.priceDrop - pass.cost).toString(),
                            pass.cost.toString(),
                            (pass.oldCost - pass.priceDrop).toString(),
                            pass._id,
                            pass.title,
                            "",
                            "",
                            "passComparisonPage",
                            "Combined"
                        )
                    ),
                    context
                )

                // The global pass path also records two events, and the general one is tagged
                // "Pass".
                trackPassProceedToPayment(pass, "Pass")
            }

            else -> {}
        }
    }

    /**
     * Fixed keys, so the non-null lookups in startPassPayment always find a value.
     */
    private fun getGlobalPassParams(): Map<String, String> {
        return mapOf(
            "_for" to "pass",
            "itemType" to "globalPass",
            "itemId" to ""
        )
    }

    private fun getTalneVikParams(): Map<String, String> {
        return mapOf(
            "_for" to "pass",
            "itemType" to PASS_PRO_FOR,
            "itemId" to ""
        )
    }

    /**
     * Always uses the talneVik parameters, whichever plan is selected, and attaches the joined
     * pass IDs from the pass view model as predefined products.
     */
    private fun buildDraveToBundle(): DraveToBundle {
        val talneVikParams = getTalneVikParams()
        return DraveToBundle(
            talneVikParams["_for"]!!,
            talneVikParams["itemType"]!!,
            talneVikParams["itemId"]!!,
        ).apply {
            predefinedProductIds = passViewModelProvider.joinPassIds()
        }
    }

    /**
     * Returns the same fragment-scoped instance as passViewModelProvider.
     */
    private fun getPassViewModelInstance(): RecommendedCombinedPassViewModel {
        return passViewModelProvider
    }

    /**
     * Only GlobalPass is compared ignoring case. Examples: "globalpass" gives GlobalPass,
     * "single_page_pass" gives GlobalPass, "SINGLE_PAGE_PASS" gives talneVik and "" gives
     * talneVik.
     */
    private fun normalizeSubscriptionTypeValue(selectedSubscriptionType: String): String {
        return if (GLOBAL_PASS_FOR.lowercase() == selectedSubscriptionType.lowercase() ||
            "single_page_pass" == selectedSubscriptionType
        ) {
            GLOBAL_PASS_FOR
        } else {
            PASS_PRO_FOR
        }
    }

    private fun getReferrerPlan(): String {
        return when {
            // An active global pass is reported as "talneVik". A plain valid pass is reported as
            // "pass", and no pass as "free".
            AppPrefs.isGlobalPassActive() -> PASS_PRO_FOR
            AppPrefs.hasValidPass() -> "pass"
            else -> "free"
        }
    }

    /**
     * With a null arguments bundle nothing is read, and the fields keep their defaults of "" and
     * false.
     */
    private fun readArguments() {
        arguments?.let {
            selectedSubscriptionType = normalizeSubscriptionTypeValue(
                it.getString("selectedSubscriptionType", "")
            )
            referrer = it.getString("referrer", "")
            // The default is used only when the key is absent; newInstance always stores this key
            // with a non-blank fallback.
            previousScreen = it.getString(
                "previousScreen",
                AppUtils.Instance.mapScreenName(AnalyticsTracker.getCurrentScreenName())
            )
            coupon = it.getString("coupon", "")
            isPopup = it.getBoolean("isPopup", false)
        }
    }

    /**
     * Public entry for the host; it only resets the coupon selection in the view model and does
     * not call fetchPassData itself.
     */
    fun refreshPasses() {
        passViewModelProvider.resetCouponSelection()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, while the view events in init fire once per view creation.
        AnalyticsTracker.trackScreenView(ScreenViewEvent(SCREEN_VALUE), requireContext())
    }
}
