/*
 * Shows a bottom sheet for buying passes. It runs in one of two modes: a pass list when the
 * argument bundle carries no goal id, and a goal course view when it does, which adds a goal view
 * model and a coupon view model. onViewCreated reads the arguments, wires the views, builds the
 * view models and then attaches observers. Each emitted row list is split into bindings on fixed
 * header, coupon and footer views plus a filtered list for the RecyclerView adapter. Coupons flow
 * through a DraveToBottomSheet that the loading flag opens and closes, and in goal mode through a
 * fetch, apply-first-coupon, onCouponApplied chain. The footer button ends in
 * BasePaymentActivity.startPayment, and payment success that arrives on EventBus while the sheet
 * is started is exposed as LiveData.
 */
package com.dornerio.tbapp.android.tbpass.tbPassBottomSheet

import app.analytics.SubscriptionProductChangedAttributes
import app.analytics.TimedEventAttributes
import app.analytics.ViewCartAttributes
import app.analytics.ViewItemListEventAttributes
import app.analytics.events.PassProceedToPaymentEvent
import analyticsevents.PassPurchaseBackEvent
import app.analytics.events.PassPurchasePopupEvent
import app.analytics.events.PassSinglePlanEvent
import app.analytics.events.ProceededToPaymentEvent
import app.analytics.events.SubscriptionProductChangedEvent
import app.analytics.events.ViewCartEvent
import app.analytics.events.ViewItemEvent
import app.analytics.events.ViewItemListEvent
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.fragment.CouponAppliedDialogFragment
import com.dornerio.tbapp.allPayments.fragment.PassPromotionKnowMoreFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassProceedToPaymentAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassPurchasePopupEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ProceededToPaymentEventAttributes
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.base_tb_super.alnolia.PlansOfferKnowMoreDialogFragment
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.passes.PassesEventAttributes
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentStatusKey
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.TbPassBottomsheetBinding
import app.draveto.DraveToViewModel
import app.extensions.loadUrl
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.goal.state.CouponPromotionCache
import pass.composables.renderActiveGlobalPassUsers
import pass.composables.renderPassPageHeader
import passitems.PlanDetailsPlaceholder
import pass.ui.PassItemAdapter
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassItemDecoration
import pass.ui.PassViewModelFactory
import pass.ui.TBPassBottomSheetViewModel
import app.obdaria.AlnoLiaViewModel
import theme.appTheme
import viewmodel.factory.TypedViewModelFactory

/**
 * Created through newInstance with an argument bundle. requireArguments, used in readArguments,
 * trackPassScreenOpened and buildPassParams, throws IllegalStateException if no arguments were
 * set.
 */
class TBPassBottomSheet : BottomSheetDialogFragment() {
    /**
     * Inflated anew in onCreateView, so view references through it belong to the current view
     * only.
     */
    private lateinit var binding: TbPassBottomsheetBinding
    /**
     * Fragment-scoped pass view model, assigned in initViewModel. It supplies the row lists, the
     * coupon state and the selected pass.
     */
    lateinit var viewModel: TBPassBottomSheetViewModel
    /**
     * Kept as a field so scrollToSelectedPass can scroll the pass list after the first full
     * submit.
     */
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Set when the item decoration is first added, so initViews adds PassItemDecoration at most
     * once per fragment instance.
     */
    private var decorationAdded: Boolean = false
    /**
     * itemId and itemType are assigned only in readArguments, and only when a bundle is present.
     * The pass click observer copies them onto the chosen pass, and a lateinit read before
     * assignment throws.
     */
    private lateinit var itemId: String
    private lateinit var itemType: String
    /**
     * Read from the KEY_OPEN_DIALOG argument. When true, applyPendingCoupon reloads the passes
     * during view creation.
     */
    private var openDialog: Boolean = false
    private var fromPyp: Boolean = false
    /**
     * Null when the bundle has no goal id or an empty one. A non-null value selects the goal
     * course mode in initViewModel.
     */
    private var goalId: String? = null
    private var goalName: String? = null

    /**
     * The coupon sheet opened most recently, kept so that a later false loading value can dismiss
     * it.
     */
    private var draveToSheet: DraveToBottomSheet? = null
    /**
     * The last referral row bound. In the not-applied state, bindCouponView shows the hurray
     * footer only while this is non-null.
     */
    private var referInformation: ReferInformationItem? = null

    /**
     * Set to viewModel.isCouponRemoved() each time the sold list emits. Other classes can read it;
     * only this class writes it.
     */
    var loadingState: MutableLiveData<Boolean> = MutableLiveData()
        private set
    /**
     * Set to the view model's coupon code each time the coupon-applied list emits.
     */
    var titleState: MutableLiveData<String> = MutableLiveData()
        private set

    private var productId: String? = null
    private var productName: String? = null
    /**
     * Compared with "freeUserTestInstructionPassPitch" and "freeUserAnalysisPassPitch" in
     * initViews and bindPageTitle to choose the banners and close buttons.
     */
    private var module: String? = ""
    /**
     * Created by the first submit of either kind. The sold observer resubmits only once this
     * exists.
     */
    var adapter: PassItemAdapter? = null
        private set
    /**
     * Pitch row cached by submitItems, so submitItemsSupercoach can reinsert the same object
     * without rebuilding it.
     */
    private var planDetails: PlanDetails? = null

    /**
     * Wraps the _for, itemType and itemId values of the argument bundle. buildPassParams sets all
     * three keys in both of its branches, so each !! finds a key. With no bundle, all three values
     * are empty strings.
     */
    fun getPassBundle(): DraveToBundle {
        val passParams = buildPassParams()
        return DraveToBundle(
            passParams["_for"]!!,
            passParams["itemType"]!!,
            passParams["itemId"]!!,
        )
    }

    /**
     * Builds the goal coupon bundle from the fixed values "goal" and "goalSubs" plus goalId, or ""
     * when goalId is null.
     */
    fun getGoalBundle(): DraveToBundle {
        val passParams = buildGoalParams()
        val bundle = DraveToBundle(
            passParams["_for"]!!,
            passParams["itemType"]!!,
            passParams["itemId"]!!,
        )
        // Product ids come from the goal view model's joined subscription ids. With no goal view
        // model the field is "".
        bundle.predefinedProductIds = goalViewModel?.joinSubscriptionIds() ?: ""
        return bundle
    }

    /**
     * Copies the argument bundle into fields. When KEY_BUNDLE is absent or holds null, nothing is
     * assigned: goalId stays null, the page runs in pass mode, and the three boolean flags keep
     * their false defaults because they are read only inside this branch.
     */
    private fun readArguments() {
        // API 33 (TIRAMISU) and later use the typed getParcelable overload; older releases use the
        // untyped one. The bundle is read once here to test for null and again below to use it.
        if (requireArguments().containsKey(KEY_BUNDLE) &&
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    requireArguments().getParcelable(
                        KEY_BUNDLE,
                        TBPassBottomSheetBundle::class.java,
                    )
                else
                    requireArguments().getParcelable<TBPassBottomSheetBundle>(KEY_BUNDLE)
                ) != null
        ) {
            val passBundle =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    requireArguments().getParcelable(
                        KEY_BUNDLE,
                        TBPassBottomSheetBundle::class.java,
                    )!!
                else
                    requireArguments().getParcelable<TBPassBottomSheetBundle>(KEY_BUNDLE)!!

            itemId = passBundle.itemId
            itemType = passBundle.itemType
            // Null analytics attributes become "". These four fields feed the popup, back-press
            // and proceed-to-payment events.
            eventAttributeDuration = passBundle.eventAttribute_duration ?: ""
            eventAttributeCategory = passBundle.eventAttribute_category ?: ""
            eventAttributeScreen = passBundle.eventAttribute_screen ?: ""
            eventAttributeUserStage = passBundle.eventAttribute_userStage ?: ""
            // An empty goal id is turned into null, so "" and a missing id both mean pass mode.
            goalId = passBundle.goalId?.takeIf { it.isNotEmpty() }
            productId = passBundle.productId
            productName = passBundle.productName
            module = passBundle.module
            showReAttemptModeNewUI = passBundle.showReAttemptModeNewUI

            // Each optional flag is read only when its key exists, so an absent key leaves false
            // in place.
            if (arguments?.containsKey(KEY_OPEN_DIALOG) == true) {
                openDialog = arguments?.getBoolean(KEY_OPEN_DIALOG)!!
            }

            if (arguments?.containsKey(KEY_FROM_PYP) == true) {
                fromPyp = arguments?.getBoolean(KEY_FROM_PYP)!!
            }

            if (arguments?.containsKey("showOnlyRecommended") == true) {
                showOnlyRecommended = arguments?.getBoolean("showOnlyRecommended")!!
            }
        }
    }

    /**
     * Sends one PassSinglePlanEvent when the view is created. Module, click text and offer flag
     * come from the bundle, or "", "" and false without one. The product category is always
     * GLOBAL_PASS.
     */
    private fun trackPassScreenOpened() {
        val eventAttrs = PassesEventAttributes()
        var bundle: TBPassBottomSheetBundle? = null
        if (requireArguments().containsKey(KEY_BUNDLE) &&
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    requireArguments().getParcelable(
                        KEY_BUNDLE,
                        TBPassBottomSheetBundle::class.java,
                    )
                else
                    requireArguments().getParcelable<TBPassBottomSheetBundle>(KEY_BUNDLE)
                ) != null
        ) {
            bundle =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    requireArguments().getParcelable(
                        KEY_BUNDLE,
                        TBPassBottomSheetBundle::class.java,
                    )
                else
                    requireArguments().getParcelable(KEY_BUNDLE)

            eventAttrs.module = bundle!!.module
            eventAttrs.clickText = bundle.clickText
            eventAttrs.onOffer = bundle.onOffer
        } else {
            eventAttrs.module = ""
            eventAttrs.clickText = ""
            eventAttrs.onOffer = false
        }

        eventAttrs.productCategory = PassesEventAttributes.GLOBAL_PASS
        // Both flags are copied straight from AppPrefs at the moment of tracking.
        eventAttrs.hasExpiredValneTro = AppPrefs.isTalneVikExpiringSoon
        eventAttrs.hasActiveValneTro = AppPrefs.hasPassExpiringSoon

        AnalyticsTracker.track(
            PassSinglePlanEvent(
                false,
                eventAttrs,
            ),
            context,
        )
    }

    /**
     * Wires the three close buttons, picks the banner layout from module and sets up the pass
     * list.
     */
    private fun initViews() {
        binding.closeTbPass.setOnClickListener { onCloseIconClicked() }
        binding.ivCross.setOnClickListener { onHeaderCloseClicked() }
        binding.ivPitchCross.setOnClickListener { onFooterCloseClicked() }
        // Each pitch module shows its own banner and the footer cross. The header cross becomes
        // INVISIBLE rather than GONE, so it keeps its space. Any other module, including "" or
        // null, hides both banners and the footer cross and shows the header cross.
        if (module == "freeUserTestInstructionPassPitch") {
            binding.pitchBanner.clTestBanner.visibility = View.VISIBLE
            binding.pitchBanner.clAnalysisBanner.visibility = View.GONE
            binding.ivPitchCross.visibility = View.VISIBLE
            binding.ivCross.visibility = View.INVISIBLE
        } else if (module == "freeUserAnalysisPassPitch") {
            binding.pitchBanner.clTestBanner.visibility = View.GONE
            binding.pitchBanner.clAnalysisBanner.visibility = View.VISIBLE
            binding.ivPitchCross.visibility = View.VISIBLE
            binding.ivCross.visibility = View.INVISIBLE
        } else {
            binding.pitchBanner.clTestBanner.visibility = View.GONE
            binding.pitchBanner.clAnalysisBanner.visibility = View.GONE
            binding.ivPitchCross.visibility = View.GONE
            binding.ivCross.visibility = View.VISIBLE
        }

        // addItemDecoration stacks decorations, so without this flag each call would add one more
        // PassItemDecoration to the list.
        if (!decorationAdded) {
            decorationAdded = true
            binding.rcPurchasePass.addItemDecoration(PassItemDecoration(requireContext()))
        }
        // A vertical, non-reversed manager, stored in the field that scrollToSelectedPass uses.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rcPurchasePass.layoutManager = layoutManager
    }

    /**
     * Hosts PassPageContent in the compose view, inside appTheme. It runs last in onViewCreated,
     * so viewModel, and in course mode goalViewModel, are already assigned when the fragment is
     * handed over.
     */
    private fun initComposeView() {
        binding.composeView.apply {
            setContent {
                appTheme {
                    PassPageContent(this@TBPassBottomSheet)
                }
            }
        }
    }

    /**
     * Creates the view models and chooses the page mode. It reads goalId and productId, so
     * readArguments must run first.
     */
    private fun initViewModel() {
        val resources = requireContext().resources
        // PassViewModelFactory receives the context resources. The page mode below is set before
        // any observer exists; LiveData gives the latest value to the getPassPage observer once
        // the fragment is started, so that observer's reset and redraw run at least once.
        viewModel = ViewModelProviders.of(
            this,
            PassViewModelFactory(resources),
        )[TBPassBottomSheetViewModel::class.java]
        // The page type is decided once from goalId. An empty or absent goalId gives "passPage"
        // with the header shown. Any other value gives "ZaltetiaCourse" and hides the header.
        // Every observer below branches on this string.
        viewModel.getPassPage().value = if (goalId.isNullOrEmpty()) {
            binding.headerInclude.visibility = View.VISIBLE
            "passPage"
        } else {
            binding.headerInclude.visibility = View.GONE
            "ZaltetiaCourse"
        }

        // Goal mode only. Both extra view models stay null in pass mode, so every goalViewModel?.
        // and draveToViewModel?. observer below registers nothing there.
        if (!goalId.isNullOrEmpty()) {
            goalId?.let { id ->
                goalViewModel = ViewModelProvider(
                    this,
                    TypedViewModelFactory(AlnoLiaViewModel::class) {
                        // The goal view model is built from the goal id and productId, with "" for
                        // a missing product.
                        AlnoLiaViewModel(id, productId ?: "")
                    },
                )[AlnoLiaViewModel::class.java]
                // Starts loading the goal details. The subscriptions, coupon state and
                // processingState read later come from this view model.
                goalViewModel?.fetchGoalDetail()
                // getGoalBundle, used in this factory, reads goalViewModel, which is assigned just
                // above.
                draveToViewModel = ViewModelProvider(
                    this,
                    TypedViewModelFactory(DraveToViewModel::class) {
                        DraveToViewModel(DraveToRepository(), getGoalBundle())
                    },
                )[DraveToViewModel::class.java]
            }
        }
    }

    /**
     * Attaches every observer. Most use viewLifecycleOwner. The isLoading, showToast,
     * passClickEvent, selected subscription id and getPassPage observers use the fragment itself
     * as owner.
     */
    private fun initViewModelObservers() {
        // A non-null know-more payload opens PlansOfferKnowMoreDialogFragment in the child
        // fragment manager.
        goalViewModel?.getPlansKnowMore()?.observe(viewLifecycleOwner) { dto ->
            dto?.let { info ->
                PlansOfferKnowMoreDialogFragment.newInstance(info)
                    .show(childFragmentManager, "PlansOfferKnowMoreDialogFragment")
            }
        }

        // Any plan details emission reloads the passes through loadPasses.
        viewModel.planDetailsState.observe(viewLifecycleOwner) {
            refreshPassItems()
        }

        // The items value is either a Throwable, which goes to onError, or a row list.
        // handleItemsIfList submits only MutableList values, so other types are dropped.
        viewModel.getItems().observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    if (it is Throwable) {
                        onError(it)
                    } else {
                        handleItemsIfList(it)
                    }
                }
            },
        )

        viewModel.itemsForCouponList.observe(
            viewLifecycleOwner,
            Observer {
                // The title state follows the coupon code on every emission, even when the code is
                // empty.
                titleState.value = viewModel.couponCode
                // The page under the sheet applies the same code to its own list.
                if (viewModel.couponCode.isNotEmpty()) couponCodeEvent.value = viewModel.couponCode
                // Coupon-applied lists take the lighter submit path: no analytics and no scroll to
                // the selected pass.
                if (it is MutableList<*>) {
                    submitItemsSupercoach(it)
                }
            },
        )
        viewModel.sold.observe(
            viewLifecycleOwner,
            Observer {
                // A sold list is resubmitted only when the adapter exists, so this path never
                // creates the pass list.
                if (it is MutableList<*> && adapter != null) {
                    submitItemsSupercoach(it)
                }

                // Runs on every emission, whatever the value's type.
                loadingState.value = viewModel.isCouponRemoved()
            },
        )

        // True opens a coupon sheet and false dismisses it. Which sheet depends on the page mode,
        // and a null mode ignores the value.
        viewModel.isLoading.mirror().observe(
            this,
            Observer {
                it?.let {
                    if (viewModel.getPassPage().value == "passPage") {
                        showDraveToSheet(it)
                    } else if (viewModel.getPassPage().value == "ZaltetiaCourse") {
                        showCouponSheet(it)
                    }
                }
            },
        )
        viewModel.showToast.observe(
            this,
            Observer {
                it?.let {
                    // Messages go to showCouponError, which drops null and empty ones.
                    showCouponError(it)
                }
            },
        )
        viewModel.passClickEvent.observe(
            this,
            Observer {
                it?.let {
                    // Only a BasePaymentActivity host can take payment. On any other host the
                    // click does nothing and nothing is tracked.
                    if (context != null && context is BasePaymentActivity) {
                        // The chosen pass gets this sheet's item id, item type and pass bundle
                        // before tracking, so both events and the payment see the same object.
                        it.itemId = itemId
                        it.itemType = itemType
                        it.draveToBundle = getPassBundle()

                        // Both events are sent before startPayment. The selection event gets the
                        // fixed type "Pass".
                        trackProceedToPayment(it)
                        trackPassSelected(it, "Pass")
                        (context as BasePaymentActivity).startPayment(it)
                    }
                }
            },
        )
        viewModel.clickedItem.observe(
            viewLifecycleOwner,
            Observer {
                // onPassPromotionRequested casts the value to TBPass, so this LiveData must emit
                // passes.
                onPassPromotionRequested(it)
            },
        )

        // "-1" and "" both mean that no subscription is selected.
        goalViewModel?.getSelectedSubscriptionIdLiveData()?.observe(this) { id ->
            if (id != "-1" && id.isNotEmpty()) {
                // A real selection first shows the applied state, then the coupon applied dialog,
                // which appears only while discount info is pending.
                onShowCouponApplied()
                showCouponAppliedDialog()
            } else {
                onShowCouponNotApplied()
            }
        }

        // Each page mode emission clears any coupon in both view models and redraws the current
        // rows. It uses the coupon list while a coupon is still reported as applied, and the plain
        // item list otherwise, in both cases only if that value is a MutableList.
        viewModel.getPassPage().observe(this) { pageType ->
            viewModel.removeCoupon()
            goalViewModel?.resetCoupon()
            if (viewModel.isCouponApplied()) {
                val list = viewModel.itemsForCouponList.value
                if (list is MutableList<*>) {
                    submitItemsSupercoach(list)
                }
            } else {
                val list = viewModel.getItems().value
                if (list is MutableList<*>) {
                    submitItems(list)
                }
            }
            // Runs only when the first goal subscription exists and has a title. Otherwise neither
            // the event nor the course-mode coupon step happens.
            goalViewModel?.getSubscriptions()?.getOrNull(0)?.goalTitle?.also {
                // Example: pass mode gives "MultiSubscriptionScreen-Pass"; course mode with the
                // goal title "Maths" gives "MultiSubscriptionScreen-Maths".
                val screenName = if (pageType == "passPage")
                    "MultiSubscriptionScreen-Pass"
                else "MultiSubscriptionScreen-$it"
                // These locals shadow the fields and turn nulls into "" for the attributes.
                val goalId = this.goalId ?: ""
                val productId = this.productId ?: ""
                val productName = this.productName ?: ""
                val eventAttrs = SubscriptionProductChangedAttributes(
                    goalId,
                    it,
                    screenName,
                    productId,
                    productName,
                )
                AnalyticsTracker.track(SubscriptionProductChangedEvent(eventAttrs), context)
                if (pageType == "ZaltetiaCourse") {
                    // Course mode reapplies the first coupon already fetched, because the coupon
                    // was just cleared above.
                    applyCouponFromResponse()
                }
            }
        }

        // When goal processing reports true, coupons are fetched for this goal's joined
        // subscription ids. False, or a null goalId, does nothing.
        goalViewModel?.processingState?.mirror()?.observe(viewLifecycleOwner) {
            if (it && goalId != null) {
                draveToViewModel?.fetchCoupons(
                    goalViewModel?.joinSubscriptionIds() ?: "",
                    goalId ?: "",
                )
            }
        }

        // A successful coupon fetch applies its first coupon; see handleCouponSuccess.
        draveToViewModel?.coupons?.mirror()?.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        // A successful apply hands the CouponCodeResponse to the goal view model.
        draveToViewModel?.applyResult?.observe(viewLifecycleOwner) { result ->
            handleCouponResult(result)
        }
    }

    /**
     * Reads _for, itemType and itemId from the argument bundle, or sets three empty strings when
     * KEY_BUNDLE is absent. If the key is present, the !! requires it to hold a non-null bundle.
     */
    private fun buildPassParams(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            if (requireArguments().containsKey(KEY_BUNDLE)) {
                val passBundle =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        requireArguments().getParcelable(
                            KEY_BUNDLE,
                            TBPassBottomSheetBundle::class.java,
                        )!!
                    else
                        requireArguments().getParcelable<TBPassBottomSheetBundle>(KEY_BUNDLE)!!
                this["_for"] = passBundle._for
                this["itemType"] = passBundle.itemType
                this["itemId"] = passBundle.itemId
            } else {
                this["_for"] = ""
                this["itemType"] = ""
                this["itemId"] = ""
            }
        }
    }

    /**
     * Fixed goal values; a null goalId becomes "".
     */
    private fun buildGoalParams(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            this["_for"] = "goal"
            this["itemType"] = "goalSubs"
            this["itemId"] = goalId ?: ""
        }
    }

    /**
     * Redraws from a coupon-applied row list. Header, coupon and CTA rows bind to their fixed
     * views and stay out of the list. Only passes enter it, and none in course mode. Referral rows
     * have no branch, so the footer keeps what bindReferral last set. The cast expects a
     * MutableList, which both callers check first.
     */
    private fun submitItemsSupercoach(data: Any?) {
        val filtered = mutableListOf<Any>()

        // A null page mode matches neither mode: passes stay, and the placeholder is added because
        // the value is not "passPage".
        val passTitle = viewModel.getPassPage().value
        (data as MutableList<Any>).forEach {
            when (it) {
                is PassPageTitle -> {
                    bindPageTitle(it)
                }

                is TBPassBottomSheetCoupon -> {
                    bindCouponView(it)
                }

                is TBPassBottomSheetCTA -> {
                    bindCtaButton(it, viewModel.selectedPass)
                }

                is TBPass -> {
                    if (passTitle != "ZaltetiaCourse") {
                        filtered.add(it)
                    }
                }
            }
        }

        // Outside pass mode the list ends with a PlanDetailsPlaceholder. The contains check relies
        // on the placeholder's equals.
        if (passTitle != "passPage" && !filtered.contains(PlanDetailsPlaceholder())) {
            filtered.add(PlanDetailsPlaceholder())
        }

        // The pitch row reuses the object cached by submitItems. Before any full submit there is
        // no pitch row here, even when showPitch is true.
        if (viewModel.planDetails?.data?.showPitch == true) {
            if (planDetails != null) {
                if (!filtered.contains(planDetails!!)) {
                    filtered.add(0, planDetails!!)
                }
            }
        }

        // The adapter is built lazily with both view models and then reused. submitList replaces
        // its contents.
        if (adapter == null) {
            adapter = PassItemAdapter(viewModel, goalViewModel)
            binding.rcPurchasePass.adapter = adapter
            adapter?.submitList(filtered)
        } else {
            adapter?.submitList(filtered)
        }
    }

    /**
     * Redraws from the plain item list. It splits rows as submitItemsSupercoach does, but also
     * binds the referral row, applies the recommended filter, rebuilds the pitch row, scrolls to
     * the selected pass when the adapter is first created, and tracks three analytics events.
     */
    private fun submitItems(data: Any?) {
        val filtered = ArrayList<Any>()
        val passTitle = viewModel.getPassPage().value
        (data as MutableList<Any>).forEach {
            when (it) {
                is PassPageTitle -> {
                    bindPageTitle(it)
                }

                is TBPassBottomSheetCoupon -> {
                    bindCouponView(it)
                }

                is TBPassBottomSheetCTA -> {
                    bindCtaButton(it, viewModel.selectedPass)
                }

                is TBPass -> {
                    // With showOnlyRecommended, a pass stays only if isRecommended; without it,
                    // every pass stays. Example: flag true, pass A recommended and pass B not,
                    // pass mode: only A is listed. Course mode lists no passes either way.
                    if (showOnlyRecommended && it.isRecommended && passTitle != "ZaltetiaCourse") {
                        filtered.add(it)
                    } else if (!showOnlyRecommended && passTitle != "ZaltetiaCourse") {
                        filtered.add(it)
                    }
                }

                is ReferInformationItem -> {
                    bindReferral(it)
                }
            }
        }

        // Same placeholder rule as the coupon path.
        if (passTitle != "passPage" && !filtered.contains(PlanDetailsPlaceholder())) {
            filtered.add(PlanDetailsPlaceholder())
        }

        // The pitch row is rebuilt and cached on each full submit, then inserted at index 0 above
        // the passes. The goal title comes from the first subscription, or "" when there is
        // none.
        if (viewModel.planDetails?.data?.showPitch == true) {
            // A missing pitch list becomes empty, and showEntirePrice defaults to false when it is
            // absent.
            val pitchList = viewModel.planDetails?.data?.pitchDetails?.pitch ?: emptyList()
            val details = PlanDetails(
                superAndTbPassComparison = pitchList,
                goalTitle = goalViewModel?.getSubscriptions()?.getOrNull(0)?.goalTitle ?: "",
                showEntirePrice = viewModel.planDetails?.showEntirePrice ?: false,
                coupon = viewModel.planDetails?.coupon,
            )
            planDetails = details
            filtered.add(0, details)
        }

        if (adapter == null) {
            adapter = PassItemAdapter(viewModel, goalViewModel)
            binding.rcPurchasePass.adapter = adapter
            adapter?.submitList(filtered)
            // The scroll happens only when the adapter is first created; later resubmits do not
            // scroll.
            scrollToSelectedPass(filtered)
        } else {
            adapter?.submitList(filtered)
        }
        // Tracking runs on every full submit with the filtered list, which may include the pitch
        // and placeholder rows. The two per-pass events pick out TBPass items only.
        trackItemsShown(filtered)
        trackPassImpressions(filtered)
        trackPassViews(filtered)
    }

    /**
     * Binds the title row to the header views. In pass mode with no goal id, a visible
     * plansPageImage item with a non-empty image shows the promo banner, and the two pitch modules
     * hide it again at once.
     */
    private fun bindPageTitle(data: PassPageTitle) {
        if (viewModel.getPassPage().value == "passPage") {
            if (goalId.isNullOrEmpty()) {
                val passCheck =
                    CouponPromotionCache.findComponentItem("plansPageImage")

                if (passCheck != null &&
                    passCheck.isVisible == true &&
                    !passCheck.image.isNullOrEmpty()
                ) {
                    binding.globalPassPromoBanner.visibility = View.VISIBLE
                    binding.globalPassPromoBanner.loadUrl(passCheck.image!!)
                    if (module == "freeUserTestInstructionPassPitch" ||
                        module == "freeUserAnalysisPassPitch"
                    ) {
                        binding.globalPassPromoBanner.visibility = View.GONE
                    }
                }
            }
        }
        // The header and the active pass users render in every mode, whatever happened to the
        // banner.
        renderPassPageHeader(binding.headerInclude, data, false)
        renderActiveGlobalPassUsers(binding.activePassComposeView, data.activeGlobalPasses)
    }

    /**
     * Draws the coupon strip in pass mode. Course mode returns at once and leaves the strip to the
     * subscription id observer.
     */
    private fun bindCouponView(data: TBPassBottomSheetCoupon) {
        if (viewModel.getPassPage().value == "ZaltetiaCourse") return
        binding.passCouponLayout.tvRemoveCoupon.text =
            context?.getString(ResourceR.string.remove_with_underline)
        // Not-applied state: the row is not applied and the goal view model has no non-empty
        // applied code. In pass mode goalViewModel is null, so data.isApplied alone decides.
        if (!data.isApplied &&
            !(
                goalViewModel?.getAppliedCouponCode() != null &&
                    goalViewModel?.getAppliedCouponCode()!!.isNotEmpty()
                )
        ) {
            // The hurray footer appears only if a referral row was bound before this call.
            if (referInformation != null) {
                binding.bottomSheetFooter.clHurrayCoupon.visibility = View.VISIBLE
            }
            binding.passCouponLayout.ivCouponAppliedCheck.visibility = View.VISIBLE
            binding.passCouponLayout.tvOfferText.visibility = View.VISIBLE
            binding.passCouponLayout.tvRemoveCoupon.visibility = View.GONE
            binding.passCouponLayout.ivCouponAppliedCheck.setImageResource(
                ThemeUtils.getThemeResourceId(
                    binding.passCouponLayout.ivCouponAppliedCheck.context,
                    ResourceR.attr.ic_offer_tag_circular,
                ),
            )
            binding.passCouponLayout.tvOfferText.text =
                RemoteConfigManager.getInstance().draveToText()
            binding.passCouponLayout.tvPassCouponApplied.text =
                RemoteConfigManager.getInstance().draveToViewOffers()
        } else {
            // The applied state hides the hurray footer. The tick and the remove link appear only
            // when the coupon fits the selected pass; otherwise a flag icon and a not-applicable
            // text are shown.
            if (binding.bottomSheetFooter.clHurrayCoupon.visibility == View.VISIBLE) {
                binding.bottomSheetFooter.clHurrayCoupon.visibility = View.GONE
            }
            if (data.isCouponAppliedOnSelectedPass) {
                binding.passCouponLayout.ivCouponAppliedCheck.visibility = View.VISIBLE
                binding.passCouponLayout.tvOfferText.visibility = View.VISIBLE
                binding.passCouponLayout.tvRemoveCoupon.visibility = View.VISIBLE
                binding.passCouponLayout.ivCouponAppliedCheck.setImageResource(ResourceR.drawable.ic_green_tick)
                binding.passCouponLayout.tvOfferText.text = getString(ResourceR.string.offer_applied)
            } else {
                binding.passCouponLayout.ivCouponAppliedCheck.visibility = View.VISIBLE
                binding.passCouponLayout.tvOfferText.visibility = View.VISIBLE
                binding.passCouponLayout.tvRemoveCoupon.visibility = View.GONE
                binding.passCouponLayout.ivCouponAppliedCheck.setImageResource(ResourceR.drawable.flag_option_selected)
                binding.passCouponLayout.tvOfferText.text =
                    getString(ResourceR.string.coupon_not_applicable_on_selected_pass)
            }
            binding.passCouponLayout.tvPassCouponApplied.text =
                RemoteConfigManager.getInstance().simpleTitleText()
        }

        // Listeners are reset on each bind: the apply text reloads the passes and the remove link
        // clears both coupons.
        binding.passCouponLayout.tvPassCouponApplied.setOnClickListener { onCouponApplyClicked() }
        binding.passCouponLayout.tvRemoveCoupon.setOnClickListener { onCouponRemoveClicked() }
    }

    /**
     * Stores the referral and fills {name} and {discount} in the hurray message. toString on a
     * null name or discount would insert the text "null".
     */
    private fun bindReferral(data: ReferInformationItem?) {
        referInformation = data
        if (data != null) {
            binding.bottomSheetFooter.clHurrayCoupon.visibility = View.VISIBLE
            binding.bottomSheetFooter.tvHurray.text =
                resources.getString(ResourceR.string.hurray_referral_message)
                    .replace("{name}", referInformation?.name.toString())
                    .replace("{discount}", referInformation?.discount.toString())
        }
    }

    /**
     * Sets a fixed label and routes clicks to onCtaClicked, which in pass mode sends this label
     * text to the view model.
     */
    private fun bindCtaButton(data: TBPassBottomSheetCTA, pass: TBPass) {
        val title = pass.title
        binding.bottomSheetFooter.continueToPay.text = "Proceed to Payment"

        binding.bottomSheetFooter.continueToPay.setOnClickListener {
            onCtaClicked()
        }
    }

    /**
     * Only a successful coupon fetch acts; errors, loading and null are ignored.
     */
    private fun handleResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Success -> handleCouponSuccess(result)
            is RequestResult.Error -> {}
            is RequestResult.Loading -> {}
            else -> {}
        }
    }

    private fun handleItemsIfList(data: Any?) {
        if (data is MutableList<*>) {
            submitItems(data)
        }
    }

    /**
     * Applies the first coupon of a DraveToResponse, with four empty strings for the other
     * parameters. Any other payload, or an empty coupon list, does nothing.
     */
    private fun handleCouponSuccess(result: RequestResult.Success<Any>) {
        val response = result.data as? DraveToResponse ?: return
        val coupon = response.data.coupons.getOrNull(0) ?: return
        draveToViewModel?.applyCoupon(coupon.code, "", "", "", "")
    }

    /**
     * Coupon sheet for pass mode. True builds a new DraveToBottomSheet over the pass bundle and
     * this view model and shows it in the parent manager. False dismisses the stored sheet if it
     * is added. Without a context, both cases are ignored.
     */
    private fun showDraveToSheet(shouldShow: Boolean) {
        if (shouldShow && context != null) {
            val passBundle = getPassBundle()
            val bundle = Bundle().apply {
                putParcelable("bundle", passBundle)
            }
            draveToSheet = DraveToBottomSheet.newInstance(bundle, viewModel)
            // A new instance reports isAdded false, so it is shown, and the field now points at
            // this instance.
            if (draveToSheet?.isAdded == false) {
                draveToSheet?.show(parentFragmentManager, "")
            }
        } else if (context != null) {
            if (draveToSheet?.isAdded == true) {
                draveToSheet?.dismiss()
            }
        }
    }

    /**
     * Coupon sheet for course mode, opened only when goalViewModel exists. It gets the goal
     * bundle, this fragment's "screen" argument and, when couponCode is not blank, a
     * "direct_coupon" entry.
     */
    private fun showCouponSheet(shouldShow: Boolean, couponCode: String = "") {
        if (shouldShow && context != null && goalViewModel != null) {
            val passBundle = getGoalBundle()
            val bundle = Bundle().apply {
                putParcelable("bundle", passBundle)
                putString("screen", arguments?.getString("screen"))
                if (!couponCode.isBlank()) {
                    putString("direct_coupon", couponCode)
                }
            }
            draveToSheet =
                DraveToBottomSheet.createWithVerificationCallback(
                    bundle,
                    goalViewModel!!,
                )
            if (draveToSheet?.isAdded == false) {
                draveToSheet?.show(parentFragmentManager, "")
            }
        } else if (context != null) {
            if (draveToSheet?.isAdded == true) {
                draveToSheet?.dismiss()
            }
        }
    }

    private fun onError(throwable: Throwable) {
    }

    /**
     * Null and empty messages are ignored. The view model's invalid-code value is replaced by the
     * localized invalid coupon text, and any other message is shown as is.
     */
    private fun showCouponError(message: String?) {
        if (!message.isNullOrEmpty()) {
            if (message == viewModel.invalidCouponCode) {
                ToastUtils.show(context, getString(ResourceR.string.invalid_coupon_code))
            } else {
                ToastUtils.show(context, message)
            }
        }
    }

    /**
     * Runs when the dialog is shown: it sets the sheet container's height from getSheetHeight and
     * expands the sheet. If design_bottom_sheet is not found, nothing changes.
     */
    private fun adjustBottomSheetHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet,
            )
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            val sheetHeight = getSheetHeight()
            if (layoutParams != null && sheetHeight != null) {
                layoutParams.height = sheetHeight
            }
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the sheet takes the full parent height.
     * Returning null would keep the existing height.
     */
    private fun getSheetHeight(): Int? {
        return -1
    }

    /**
     * Asks the view model to reload the passes.
     */
    private fun refreshPassItems() {
        viewModel.loadPasses()
    }

    /**
     * Sends PassPurchasePopupEvent with category, screen, user stage and duration, in that order,
     * each "" when the bundle lacked it.
     */
    private fun trackSheetDismissed() {
        val eventDataMap = PassPurchasePopupEventAttributes(
            eventAttributeCategory,
            eventAttributeScreen,
            eventAttributeUserStage,
            eventAttributeDuration,
        )
        AnalyticsTracker.track(
            PassPurchasePopupEvent(
                eventDataMap,
            ),
            context,
        )
    }

    /**
     * Sends the same four attributes plus "backButtonClicked" as PassPurchaseBackEvent when back
     * is released.
     */
    private fun trackBackPressed() {
        val eventDataMap = PassPurchasePopupEventAttributes(
            eventAttributeCategory,
            eventAttributeScreen,
            eventAttributeUserStage,
            eventAttributeDuration,
            "backButtonClicked",
        )
        AnalyticsTracker.track(
            PassPurchaseBackEvent(
                eventDataMap,
            ),
            context,
        )
    }

    /**
     * Sends one ViewItemListEvent carrying the whole filtered list and the current screen name.
     */
    private fun trackItemsShown(list: ArrayList<Any>) {
        val attributes = ViewItemListEventAttributes().apply {
            itemsData = list
            screenName = AnalyticsTracker.getCurrentScreenName()
        }
        AnalyticsTracker.track(ViewItemListEvent(attributes), context)
    }

    /**
     * Sends one ViewItemEvent per TBPass. The pass id, title, old cost and cost go into the
     * TimedEventAttributes fields shown, with "GlobalPass" and "INR" as fixed values.
     */
    private fun trackPassViews(list: ArrayList<Any>) {
        for (item in list) {
            if (item is TBPass) {
                val eventAttributes = TimedEventAttributes().apply {
                    screenName = item._id
                    userId = item.title
                    sessionId = "GlobalPass"
                    source = AnalyticsTracker.getCurrentScreenName()
                    timestamp = 1
                    durationSeconds = item.oldCost.toDouble()
                    valueAmount = item.cost.toDouble()
                    eventName = "INR"
                }
                AnalyticsTracker.track(ViewItemEvent(eventAttributes), context)
            }
        }
    }

    /**
     * Sends one ViewCartEvent per TBPass, with quantity 1, both costs as strings and currency
     * "INR".
     */
    private fun trackPassImpressions(list: ArrayList<Any>) {
        for (item in list) {
            if (item is TBPass) {
                val viewCartEventAttributes = ViewCartAttributes().apply {
                    itemId = item._id
                    itemName = item.title
                    itemType = "GlobalPass"
                    screenName = AnalyticsTracker.getCurrentScreenName()
                    quantity = 1
                    oldCartValue = item.oldCost.toString()
                    newCartValue = item.cost.toString()
                    cartDropOffCurrency = "INR"
                }
                AnalyticsTracker.track(ViewCartEvent(viewCartEventAttributes), context)
            }
        }
    }

    /**
     * Builds PassProceedToPaymentAttributes from the chosen pass. cr is oldCost minus priceDrop
     * minus cost, and cm is oldCost minus priceDrop. Example: oldCost 1000, priceDrop 200 and cost
     * 700 give cr 100, cm 800 and tp 700.
     */
    private fun trackProceedToPayment(data: TBPass) {
        val assesmentTypeName = AnalyticsTracker.getCurrentScreenName()
        val on = assesmentTypeName
        val pn = eventAttributeScreen
        val dt = AppUtils.getUserType()
        val ctx = "Single Plan Comparison Page"
        val cu = data.couponApplied
        val cc = data.couponCode
        val cr = data.oldCost - data.priceDrop - data.cost
        val tp = data.cost
        val cm = data.oldCost - data.priceDrop
        val ca = data._id
        val it = data.title
        val ut = eventAttributeUserStage
        val bd = eventAttributeDuration

        val eventAttrs =
            PassProceedToPaymentAttributes(
                on,
                pn,
                dt,
                ctx,
                cu,
                cc,
                cr.toString(),
                tp.toString(),
                cm.toString(),
                ca,
                it,
                bd,
                ut,
                "unlockTest",
            )
        AnalyticsTracker.track(PassProceedToPaymentEvent(eventAttrs), context)
    }

    /**
     * Uses the same derived values as trackProceedToPayment and sends them as
     * ProceededToPaymentEvent, ending with the given type instead of duration, user stage and
     * "unlockTest".
     */
    private fun trackPassSelected(data: TBPass, type: String) {
        val assesmentTypeName = AnalyticsTracker.getCurrentScreenName()
        val on = assesmentTypeName
        val pn = eventAttributeScreen
        val dt = AppUtils.getUserType()
        val ctx = "Single Plan Comparison Page"
        val cu = data.couponApplied
        val cc = data.couponCode
        val cr = data.oldCost - data.priceDrop - data.cost
        val tp = data.cost
        val cm = data.oldCost - data.priceDrop
        val ca = data._id
        val it = data.title
        val pt = type
        val attrs =
            ProceededToPaymentEventAttributes(
                on,
                pn,
                dt,
                ctx,
                cu,
                cc,
                cr.toString(),
                tp.toString(),
                cm.toString(),
                ca,
                it,
                pt,
            )
        AnalyticsTracker.track(ProceededToPaymentEvent(attrs), context)
    }

    /**
     * The apply text only triggers a reload of the passes.
     */
    private fun onCouponApplyClicked() {
        viewModel.loadPasses()
    }

    /**
     * Wired to the remove link in the goal coupon states. It clears only the goal view model's
     * coupon, unlike onCouponRemoveClicked.
     */
    private fun onCouponInfoClicked() {
        goalViewModel?.resetCoupon()
    }

    /**
     * On the course page, payment uses the subscription whose id matches the selected subscription id. If
     * none matches, the click does nothing.
     */
    private fun onCtaClicked() {
        // Pass mode sends the footer label to the view model; the passClickEvent observer above
        // starts payment when that event emits.
        if (viewModel.getPassPage().value == "passPage") {
            viewModel.sendPassClickEvent(
                binding.bottomSheetFooter.continueToPay.text.toString(),
            )
        } else if (viewModel.getPassPage().value == "ZaltetiaCourse") {
            // In course mode the goal bundle is attached to the subscription before payment. A
            // host other than BasePaymentActivity does nothing.
            goalViewModel?.let { goalVm ->
                val subscription = goalVm.getSubscriptions().firstOrNull {
                    it.id == goalVm.getSelectedSubscriptionId()
                } ?: return
                subscription.draveToBundle = getGoalBundle()
                val ctx = context
                if (ctx is BasePaymentActivity) {
                    ctx.startPayment(subscription)
                }
            }
        }
    }

    /**
     * Clears the coupon in both view models, as the getPassPage observer also does on each mode
     * change.
     */
    private fun onCouponRemoveClicked() {
        viewModel.removeCoupon()
        goalViewModel?.resetCoupon()
    }

    /**
     * Dismissing runs onDismiss, which tracks the popup event. The three close handlers behave the
     * same.
     */
    private fun onCloseIconClicked() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    private fun onFooterCloseClicked() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Analytics attributes from the bundle; "" until readArguments runs, or when the bundle lacks
     * them.
     */
    private var eventAttributeDuration: String = ""
    private var eventAttributeCategory: String = ""
    private var eventAttributeScreen: String = ""
    private var eventAttributeUserStage: String = ""
    /**
     * Read from AppPrefs when the fragment object is constructed.
     */
    private val passes: ArrayList<TBPass> = AppPrefs.getTestPasses()
    /**
     * Taken from the "showOnlyRecommended" argument; it limits submitItems to recommended passes.
     */
    private var showOnlyRecommended: Boolean = false
    private var showReAttemptModeNewUI: Boolean = false
    /**
     * Non-null only in course mode; other classes can read it but not set it.
     */
    var goalViewModel: AlnoLiaViewModel? = null
        private set
    var draveToViewModel: DraveToViewModel? = null
        private set

    /**
     * Builds the Material dialog and hooks up sizing when it is shown and tracking of the back
     * key.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInstance: DialogInterface ->
            adjustBottomSheetHeight(dialogInstance as BottomSheetDialog)
        }
        // Tracks only on ACTION_UP, so one press sends one event. Returning false leaves the back
        // handling itself to the dialog.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                trackBackPressed()
            }
            false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is inflated without attaching to the container; the fragment attaches the view
        // it returns.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.tb_pass_bottomsheet,
            container,
            false,
        )
        return binding.root
    }

    /**
     * Tracks before calling super, for the close buttons and any other dismissal that reaches
     * onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        trackSheetDismissed()
        super.onDismiss(dialog)
    }

    /**
     * Both events are exposed only as read-only LiveData through the getters below.
     */
    private val paymentSuccessEvent = MutableLiveData<Boolean>()
    private val couponCodeEvent = MutableLiveData<String>()

    /** True once a payment succeeds while the sheet is started (PaymentStatusKey on the EventBus). */
    fun getPaymentSuccessEvent(): androidx.lifecycle.LiveData<Boolean> = paymentSuccessEvent

    /** The code of each coupon applied to the sheet's passes. */
    fun getCouponCodeEvent(): androidx.lifecycle.LiveData<String> = couponCodeEvent

    /**
     * EventBus calls this on the main thread while the fragment is registered, which setValue
     * requires. Only a key equal to EVENT_NAME marks success.
     */
    fun onEventMainThread(event: PaymentStatusKey) {
        if (event.key == PaymentStatusKey.EVENT_NAME) paymentSuccessEvent.value = true
    }

    /**
     * A single stored listener instance, so onStop removes exactly the one that onStart added.
     */
    private val sheetLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }

    /**
     * Removing the listener and unregistering mirror onStart, so payment events and re-expansion
     * stop while the sheet is not started.
     */
    override fun onStop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(sheetLayoutListener)
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started; see onEventMainThread.
        EventBus.getDefault().register(this)
        // A single global layout listener is added on start and removed on stop, so the sheet is
        // re-expanded after each layout pass while started.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(sheetLayoutListener)
    }

    /**
     * The setup order matters: arguments before views and view models, view models before
     * observers, and observers before getPlanDetails and applyPendingCoupon, so that their results
     * are observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViews()
        initViewModel()
        initViewModelObservers()
        viewModel.getPlanDetails(goalId, productId)
        trackPassScreenOpened()
        // Reloads the passes only when the open-dialog argument was true.
        applyPendingCoupon()
        initComposeView()
    }

    companion object {
        /**
         * Argument keys. KEY_BUNDLE holds the TBPassBottomSheetBundle that readArguments,
         * trackPassScreenOpened and buildPassParams read.
         */
        val KEY_BUNDLE = "bundle"
        val KEY_OPEN_DIALOG = "open_dialog"
        val KEY_FROM_PYP = "fromPyp"
        val TAG = "TestPassBottomSheet"

        /**
         * Sets the given bundle as the arguments, which requireArguments needs later.
         */
        fun newInstance(bundle: Bundle): TBPassBottomSheet {
            val fragment = TBPassBottomSheet()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun applyPendingCoupon() {
        if (openDialog) {
            viewModel.loadPasses()
        }
    }

    /**
     * Scrolls to each selected pass in turn, so the last one wins. Example: selected passes at
     * indices 2 and 4 leave the list at 4. A pitch row at index 0 shifts every pass index by one.
     */
    private fun scrollToSelectedPass(list: List<*>?) {
        list?.forEachIndexed { index, item ->
            if (item is TBPass && item.isSelected) {
                layoutManager.scrollToPosition(index)
            }
        }
    }

    /**
     * Shows the applied dialog once per pending discount info and then clears it, and only while
     * the fragment is added and not detached. The pair is read as code then discount, and
     * newInstance takes the discount first.
     */
    private fun showCouponAppliedDialog() {
        if (goalViewModel?.getDiscountInfo() != null && isAdded && !isDetached) {
            val (couponCode, discount) = goalViewModel?.getDiscountInfo()!!
            CouponAppliedDialogFragment.newInstance(discount, couponCode)
                .show(parentFragmentManager, "CouponAppliedDialogFragment")
            goalViewModel?.setDiscountInfo(null)
        }
    }

    /**
     * Goal applied state: a tick, the offer applied text and the remove link, with the hurray
     * footer hidden.
     */
    private fun onShowCouponApplied() {
        binding.passCouponLayout.tvRemoveCoupon.text =
            context?.getString(ResourceR.string.remove_with_underline)
        if (binding.bottomSheetFooter.clHurrayCoupon.visibility == View.VISIBLE) {
            binding.bottomSheetFooter.clHurrayCoupon.visibility = View.GONE
        }
        binding.passCouponLayout.ivCouponAppliedCheck.visibility = View.VISIBLE
        binding.passCouponLayout.tvOfferText.visibility = View.VISIBLE
        binding.passCouponLayout.tvRemoveCoupon.visibility = View.VISIBLE
        binding.passCouponLayout.ivCouponAppliedCheck.setImageResource(ResourceR.drawable.ic_green_tick)
        binding.passCouponLayout.tvOfferText.text = getString(ResourceR.string.offer_applied)

        binding.passCouponLayout.tvPassCouponApplied.setOnClickListener { onCouponApplyClicked() }
        binding.passCouponLayout.tvRemoveCoupon.setOnClickListener { onCouponInfoClicked() }
    }

    /**
     * Goal not-applied state. It looks like bindCouponView's not-applied branch but never shows
     * the hurray footer.
     */
    private fun onShowCouponNotApplied() {
        binding.passCouponLayout.ivCouponAppliedCheck.visibility = View.VISIBLE
        binding.passCouponLayout.tvOfferText.visibility = View.VISIBLE
        binding.passCouponLayout.tvRemoveCoupon.visibility = View.GONE
        binding.passCouponLayout.ivCouponAppliedCheck.setImageResource(
            ThemeUtils.getThemeResourceId(
                binding.passCouponLayout.ivCouponAppliedCheck.context,
                ResourceR.attr.ic_offer_tag_circular,
            ),
        )
        binding.passCouponLayout.tvOfferText.text =
            RemoteConfigManager.getInstance().draveToText()
        binding.passCouponLayout.tvPassCouponApplied.text =
            RemoteConfigManager.getInstance().draveToViewOffers()

        binding.passCouponLayout.tvPassCouponApplied.setOnClickListener { onCouponApplyClicked() }
        binding.passCouponLayout.tvRemoveCoupon.setOnClickListener { onCouponInfoClicked() }
    }

    /**
     * Reapplies the first coupon from the last fetch result. A missing, non-success, wrongly typed
     * or empty result stops at the matching return.
     */
    private fun applyCouponFromResponse() {
        val result = draveToViewModel?.coupons?.value ?: return
        val success = result as? RequestResult.Success<*> ?: return
        val data = success.data as? DraveToResponse ?: return

        val coupon = data.data.coupons.getOrNull(0) ?: return
        draveToViewModel?.applyCoupon(coupon.code, "", "", "", "")
    }

    /**
     * Opens the know-more dialog for the pass in the child fragment manager; a null or non-TBPass
     * value throws.
     */
    private fun onPassPromotionRequested(item: Any?) {
        val myPass = item as TBPass
        PassPromotionKnowMoreFragment.newInstance(myPass).show(this.childFragmentManager, "")
    }

    /**
     * Only success acts; loading, error and null are ignored.
     */
    private fun handleCouponResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> applyCouponCode(result)
            is RequestResult.Error -> {}
            else -> {}
        }
    }

    /**
     * Passes the response, its code, null and the screen attribute to the goal view model. Other
     * payload types are ignored.
     */
    private fun applyCouponCode(result: RequestResult.Success<Any>) {
        val response = result.data as? CouponCodeResponse ?: return
        goalViewModel?.onCouponApplied(
            response,
            response.couponCode,
            null,
            eventAttributeScreen,
        )
    }

    private fun onHeaderCloseClicked() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Runs after every layout pass while the sheet is started. It expands the sheet, sets the peek
     * height to the current height so the collapsed state is full size, and clears the container
     * background. It requires a BottomSheetDialog with a design_bottom_sheet view, or it throws.
     */
    private fun expandBottomSheet() {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet,
            )
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = bottomSheet.height
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }
}
