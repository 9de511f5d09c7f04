/*
 * Shows a fully expanded bottom sheet that lists passes or goal subscriptions, shows the coupon
 * state and starts payment through the hosting BasePaymentActivity. onViewCreated reads the
 * arguments, prepares the RecyclerView, creates the view models and attaches LiveData observers,
 * and only then requests plan details. List emissions from the view models reach the adapter
 * through renderPassList or renderRecommendedPasses, which also bind header, coupon and button
 * views as side effects. With a goal id, a processing signal from the subscription model starts a
 * coupon fetch, the first coupon returned is applied, and the apply result goes back to the
 * subscription model.
 */
package com.dornerio.tbapp.android.tbpass.tbPassBottomSheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.PassProceedToPaymentEvent
import analyticsevents.PassPurchaseBackEvent
import app.analytics.events.PassPurchasePopupEvent
import app.analytics.events.PassSinglePlanEvent
import app.analytics.events.ProceededToPaymentEvent
import app.analytics.events.SubscriptionProductChangedEvent
import app.analytics.events.ViewCartEvent
import app.analytics.events.ViewItemEvent
import app.analytics.events.ViewItemListEvent
import app.analytics.SubscriptionProductChangedAttributes
import app.analytics.TimedEventAttributes
import app.analytics.ViewCartAttributes
import app.analytics.ViewItemListEventAttributes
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
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base.utils.ToastUtils
import passitems.PlanDetailsPlaceholder
import app.extensions.loadUrl
import app.extensions.mirror
import pass.ui.PassBottomSheetComposables
import pass.ui.PassItemAdapter
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassItemDecoration
import pass.ui.PassViewModelFactory
import pass.ui.TBPassBottomSheetViewModel
import app.obdaria.AlnoLiaViewModel
import app.goal.state.AppPrefs
import app.goal.state.CouponPromotionCache
import app.draveto.DraveToViewModel
import v50.TbPassBottomSheetRecommendedPassOnlyBinding
import viewmodel.factory.TypedViewModelFactory
import app.shared.setHtmlText

/**
 * Bottom sheet that lists passes and handles coupons. It runs in one of two modes, picked from
 * goalId: "passPage" when there is no goal, and "ZaltetiaCourse" when there is one. The mode
 * is kept in viewModel.getPassPage() and decides which list, coupon sheet and payment path are
 * used.
 */
class TBPassBottomSheetRecommendedOnly : BottomSheetDialogFragment() {
    /**
     * Built by renderPassList when the plan details ask for a pitch, and reused unchanged by
     * renderRecommendedPasses. It stays null until renderPassList has run once with showPitch
     * true.
     */
    private var planDetails: PlanDetails? = null
    /**
     * Last referral item passed to bindReferralInfo. When no coupon is applied, bindCouponView
     * shows the offer tag only if this is non-null.
     */
    private var referralInfo: ReferInformationItem? = null
    /**
     * Assigned in initViewModel. Reading it before onViewCreated reaches that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TBPassBottomSheetViewModel
    /**
     * Created on the first render by either render method and reused after that. While it is null,
     * the sold observer skips rendering, so only the other lists can create it.
     */
    var couponAdapter: PassItemAdapter? = null
        private set
    private lateinit var binding: TbPassBottomSheetRecommendedPassOnlyBinding

    /**
     * Set to viewModel.isCouponRemoved() every time sold emits.
     */
    val booleanState = MutableLiveData<Boolean>()
    /**
     * Refreshed with viewModel.couponCode every time the coupon list emits.
     */
    val couponCodeState = MutableLiveData<String>()
    /**
     * Only set when the arguments hold the bundle. The passClickEvent observer reads itemId and
     * itemType, so a pass click needs that bundle to have been passed in.
     */
    private lateinit var itemId: String
    private lateinit var itemType: String

    /**
     * When true, autoApplyCouponIfNeeded calls showLoading right after setup, and the isLoading
     * observer turns that into an open coupon sheet for the current mode.
     */
    private var openDialogFlag: Boolean = false
    private var fromPypFlag: Boolean = false
    /**
     * When true, renderPassList keeps only TBPass items flagged isRecommended.
     */
    private var showOnlyRecommended: Boolean = false

    /**
     * Analytics attributes copied from the bundle. orEmpty turns missing values into empty
     * strings, and they stay empty when there is no bundle at all.
     */
    private var eventDuration: String = ""
    private var eventCategory: String = ""
    private var eventScreen: String = ""
    private var eventUserStage: String = ""

    /**
     * takeIf turns an empty string into null, so a non-null value always has at least one
     * character. Both mode checks and the creation of the goal view models key off this field.
     */
    private var goalId: String? = null
    /**
     * Passed to AlnoLiaViewModel, with an empty string used in place of null.
     */
    private var initialProductId: String? = null
    private var productId: String? = null
    private var productName: String? = null
    private var module: String? = ""
    private var testSeriesId: String = ""
    private var testSeriesTitle: String = ""

    /**
     * Makes initViews add the PassItemDecoration at most once for each fragment instance.
     */
    private var decorationAdded = false
    /**
     * scrollToSelectedPass scrolls through this manager, so it must be set in initViews before the
     * first list renders.
     */
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Created only when goalId is present. Every use goes through a safe call, except in
     * showCouponSheet, which checks it for null first.
     */
    var subscriptionViewModel: AlnoLiaViewModel? = null
        private set
    var draveToViewModel: DraveToViewModel? = null
        private set

    /**
     * Read once, when the fragment instance is constructed.
     */
    private val passes = AppPrefs.testPasses

    /**
     * Holds the last coupon sheet shown, so that a later false loading value can dismiss that same
     * instance.
     */
    private var draveToSheet: DraveToBottomSheet? = null

    /**
     * Both dialog creation and inflation use this theme.
     */
    override fun getTheme(): Int = R.style.BottomSheetInverseColorDialogTheme

    /**
     * The show listener runs only once the dialog is on screen. By then the Material sheet
     * container exists and can be expanded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            expandBottomSheet(bottomSheetDialog)
        }
        return dialog
    }

    /**
     * Looks up the Material library's sheet container by its library id. If it is absent, nothing
     * happens and the sheet keeps its default state.
     */
    private fun expandBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheet =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Assigning the same layout params again makes the view request a fresh layout before
            // the behavior switches to expanded.
            it.layoutParams = it.layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Inflates the data-binding layout into binding. Every bind and render method in the class
     * depends on it, so it must exist before onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.base_pass.R.layout.tb_pass_bottom_sheet_recommended_pass_only,
            container,
            false
        )

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether from the close button, a swipe or an outside tap, and
        // before super tears the dialog down.
        trackPurchasePopupDismissed()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Compose part of the sheet comes from a shared composable. The rest of the views are
        // plain bindings.
        binding.composeView.setContent(PassBottomSheetComposables.content)
        binding.bottomCta.ixmeVexNow.text =
            this.resources.getString(R.string.buy_pass_now)
        // Order matters here. The arguments set goalId, which initViewModel needs to pick the mode
        // and create the subscription view models. Observers have to be attached before
        // getPlanDetails so they catch its result.
        readArguments()
        initViews()
        // The mode value set inside this call is delivered to the getPassPage observer as soon as
        // initViewModelObservers attaches it.
        initViewModel()
        initViewModelObservers()
        viewModel.getPlanDetails(goalId, productId)
        trackPassesEvent()
        // Runs after the observers are attached. The isLoading observer therefore routes the
        // resulting loading value to the sheet that fits the current mode.
        autoApplyCouponIfNeeded()
        // This event is sent once each time the view is created.
        trackBackPressed()
    }

    /**
     * Opening the coupon sheet is done only by emitting a loading state. The mode observer on
     * isLoading then decides which sheet appears.
     */
    private fun autoApplyCouponIfNeeded() {
        if (openDialogFlag) {
            viewModel.showLoading()
        }
    }

    private fun initViews() {
        // Dismissing here also goes through onDismiss, so the popup-dismissed event is tracked.
        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }

        // The flag is set before the decoration is added, so repeated calls to initViews never
        // stack decorations.
        if (!decorationAdded) {
            decorationAdded = true
            binding.couponBottomSheetRv.addItemDecoration(PassItemDecoration(requireContext()))
        }

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.couponBottomSheetRv.layoutManager = layoutManager
    }

    /**
     * Reads the parcelable bundle and the optional flags. A missing key or a null bundle leaves
     * every field at its default and itemId and itemType unset.
     */
    private fun readArguments() {
        if (requireArguments().containsKey(BUNDLE_KEY)) {
            // API 33 and later use the typed getParcelable. Older versions fall back to the
            // deprecated untyped overload.
            val tbPassBottomSheetBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    BUNDLE_KEY,
                    TBPassBottomSheetBundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<TBPassBottomSheetBundle>(BUNDLE_KEY)
            }

            // A null parcelable ends the read here, so the flags and test series values below are
            // skipped as well.
            tbPassBottomSheetBundle ?: return

            itemId = tbPassBottomSheetBundle.itemId
            itemType = tbPassBottomSheetBundle.itemType
            eventDuration = tbPassBottomSheetBundle.eventAttribute_duration.orEmpty()
            eventCategory = tbPassBottomSheetBundle.eventAttribute_category.orEmpty()
            eventScreen = tbPassBottomSheetBundle.eventAttribute_screen.orEmpty()
            eventUserStage = tbPassBottomSheetBundle.eventAttribute_userStage.orEmpty()
            // An empty goal id becomes null, so "" opens the sheet in pass mode, the same as no
            // goal at all.
            goalId = tbPassBottomSheetBundle.goalId.takeIf { !it.isNullOrEmpty() }
            productId = tbPassBottomSheetBundle.productId
            productName = tbPassBottomSheetBundle.productName
            module = tbPassBottomSheetBundle.module

            // Each flag is read only when its key is present, so a missing key keeps the field's
            // default.
            if (arguments?.containsKey(OPEN_DIALOG_KEY) == true) {
                openDialogFlag = arguments?.getBoolean(OPEN_DIALOG_KEY)!!
            }
            if (arguments?.containsKey(FROM_PYP_KEY) == true) {
                fromPypFlag = arguments?.getBoolean(FROM_PYP_KEY)!!
            }
            if (arguments?.containsKey("showOnlyRecommended") == true) {
                showOnlyRecommended = arguments?.getBoolean("showOnlyRecommended")!!
            }
            if (arguments?.containsKey("testSeriesId") == true) {
                testSeriesId = arguments?.getString("testSeriesId")!!
            }
            if (arguments?.containsKey("testSeriesTitle") == true) {
                testSeriesTitle = arguments?.getString("testSeriesTitle")!!
            }
        }
    }

    private fun initViewModel() {
        val res = requireContext().resources
        // The provider is scoped to this fragment, so the same TBPassBottomSheetViewModel is
        // returned while the fragment lives.
        viewModel =
            ViewModelProvider(
                this,
                PassViewModelFactory(res)
            ).get(TBPassBottomSheetViewModel::class.java)
        // The mode LiveData lives in the view model, and every mode check in this class reads its
        // current value.
        val noGoal = viewModel.getPassPage()
        // Setting the mode here fires the getPassPage() observer once observers are attached.
        // LiveData then delivers this latest value to them.
        if (goalId.isNullOrEmpty()) {
            binding.headerIncludeRecommended.root.visibility = View.VISIBLE
            noGoal.value = "passPage"
        } else {
            binding.headerIncludeRecommended.root.visibility = View.GONE
            noGoal.value = "ZaltetiaCourse"
        }
        // The factory lambdas below run only when no instance exists yet for this fragment. The
        // goal id captured on first creation therefore stays in the models.
        if (!goalId.isNullOrEmpty()) {
            goalId?.let { goalIdLocal ->
                subscriptionViewModel = ViewModelProvider(
                    this,
                    TypedViewModelFactory(AlnoLiaViewModel::class) {
                        AlnoLiaViewModel(
                            goalIdLocal,
                            initialProductId ?: "",
                            AlnoLiaViewModel.Mode.Secondary
                        )
                    }
                ).get(AlnoLiaViewModel::class.java)
                // Requests the goal's subscriptions right after the model is created. The
                // subscription reads later in the class depend on this load.
                subscriptionViewModel?.fetchGoalSubscriptions()
                // buildDraveToBundle runs inside the factory after subscriptionViewModel is
                // assigned, so predefinedProductIds uses its joined ids at that moment.
                draveToViewModel = ViewModelProvider(
                    this,
                    TypedViewModelFactory(DraveToViewModel::class) {
                        DraveToViewModel(
                            DraveToRepository(),
                            buildDraveToBundle()
                        )
                    }
                ).get(DraveToViewModel::class.java)
            }
        }
    }

    /**
     * Attaches every observer. Because LiveData replays its latest value on attach, values set
     * earlier in initViewModel are delivered here.
     */
    private fun initViewModelObservers() {
        // Each non-null value opens a new offer details dialog in the child fragment manager.
        subscriptionViewModel?.getPlansKnowMore()?.observe(viewLifecycleOwner) { plansKnowMore ->
            plansKnowMore?.let { plansOfferKnowMoreDto ->
                val dialog = PlansOfferKnowMoreDialogFragment.newInstance(plansOfferKnowMoreDto)
                dialog.show(childFragmentManager, "PlansOfferKnowMoreDialogFragment")
            }
        }

        // Any plan details update triggers loadPasses, so passes are loaded after the plan details
        // arrive.
        viewModel.planDetailsState.observe(viewLifecycleOwner) {
            reloadPasses()
        }

        viewModel.getItems().observe(
            viewLifecycleOwner
        ) {
            // Null emissions are ignored. A Throwable goes to onError, and anything else goes to
            // the full list renderer.
            it ?: return@observe
            if (it !is Throwable) {
                handleValue(it)
            } else {
                onError(it)
            }
        }

        // The coupon code is published before rendering, so couponCodeState is current even when
        // the emission is not a list.
        viewModel.itemsForCouponList.observe(viewLifecycleOwner) {
            couponCodeState.value = viewModel.couponCode
            if (it is MutableList<*>) {
                renderRecommendedPasses(it)
            }
        }

        // Re-renders the recommended list only once an adapter exists. Without that check, this
        // emission could create the first list.
        viewModel.sold.observe(viewLifecycleOwner) {
            // The couponAdapter check keeps this re-render from creating the first adapter.
            if (it is MutableList<*> && couponAdapter != null) {
                renderRecommendedPasses(it)
            }
            booleanState.value = viewModel.isCouponRemoved()
        }

        // true opens the coupon sheet that fits the current mode and false closes it. Modes other
        // than the two named strings do nothing.
        viewModel.isLoading.mirror().observe(this) {
            it ?: return@observe
            if (viewModel.getPassPage().value == "passPage") {
                showDraveToSheet(it)
            } else if (viewModel.getPassPage().value == "ZaltetiaCourse") {
                showCouponSheet(it)
            }
        }

        // Only non-null messages reach showCouponError, which also skips empty strings.
        viewModel.showToast.observe(this) {
            if (it != null) {
                showCouponError(it)
            }
        }

        // Acts only while attached to a BasePaymentActivity. The pass gets the item id, item type
        // and argument bundle first, then both analytics events fire, and only after that does
        // payment start.
        viewModel.passClickEvent.observe(this) {
            if (it != null && context != null && context is BasePaymentActivity) {
                it.itemId = itemId
                it.itemType = itemType
                it.draveToBundle = getDraveToBundle()
                trackSelectedPass(it)
                trackPurchaseStart(it, "Pass")
                (context as BasePaymentActivity).startPayment(it)
            }
        }

        // The emitted item is cast to TBPass inside showPassPromotion.
        viewModel.clickedItem.observe(viewLifecycleOwner) {
            showPassPromotion(it)
        }

        // "-1" or an empty id means no subscription is selected, and the sheet shows the offer
        // tag. Any other id shows the applied state and the discount dialog.
        subscriptionViewModel?.getSelectedSubscriptionIdLiveData()?.observe(this) {
            if (it != "-1" && it.isNotEmpty()) {
                showCouponAppliedState()
                showCouponAppliedDialog()
            } else {
                bindOfferTag()
            }
        }

        // Every mode change first clears any coupon in both models. It then redraws from the
        // coupon list or the plain list, depending on whether a coupon is still applied.
        viewModel.getPassPage().observe(this) {
            viewModel.removeCoupon()
            subscriptionViewModel?.resetCoupon()

            if (viewModel.isCouponApplied()) {
                val data = viewModel.itemsForCouponList.value
                if (data is MutableList<*>) {
                    renderRecommendedPasses(data)
                }
            } else {
                val data = viewModel.getItems().value
                if (data is MutableList<*>) {
                    renderPassList(data)
                }
            }

            // getOrNull keeps this null until subscriptions have loaded, so the analytics event
            // and the goal mode coupon apply are skipped until then.
            val goalTitle = subscriptionViewModel?.getSubscriptions()
                ?.getOrNull(0)?.goalTitle
            // For example, a goal title of "Banking" gives the screen name
            // "MultiSubscriptionScreen-Banking". Pass mode always gives
            // "MultiSubscriptionScreen-Pass".
            if (goalTitle != null) {
                val screenName = if (it == "passPage") {
                    "MultiSubscriptionScreen-Pass"
                } else {
                    "MultiSubscriptionScreen-$goalTitle"
                }

                val eventAttributes = SubscriptionProductChangedAttributes(
                    goalId ?: "",
                    goalTitle,
                    screenName,
                    productId ?: "",
                    productName ?: ""
                )
                AnalyticsTracker.trackEvent(
                    SubscriptionProductChangedEvent(eventAttributes),
                    context
                )
                // Coupons may already be cached from an earlier fetch, so goal mode applies the
                // first one straight away instead of waiting for a new emission.
                if (it == "ZaltetiaCourse") {
                    applyDraveTo()
                }
            }
        }

        // When the subscription view model starts processing, coupons are fetched for the joined
        // subscription ids under the current goal. The first coupon that comes back is applied
        // automatically in handleDraveToSuccess.
        subscriptionViewModel?.processingState?.mirror()?.observe(viewLifecycleOwner) { state ->
            if (state && goalId != null) {
                draveToViewModel?.fetchCoupons(
                    subscriptionViewModel?.joinSubscriptionIds() ?: "",
                    goalId ?: ""
                )
            }
        }

        // Only a successful result does anything. Loading and failed results are dropped in
        // handleRequestState.
        draveToViewModel?.coupons?.mirror()?.observe(viewLifecycleOwner) {
            handleRequestState(it)
        }

        // Each apply result is forwarded to the subscription model only when it succeeds with a
        // CouponCodeResponse.
        draveToViewModel?.applyResult?.observe(viewLifecycleOwner) {
            handleCouponResponse(it)
        }
    }

    /**
     * Applies the first cached dynamic coupon, but only when a successful DraveToResponse is
     * already held. An empty coupon list, a load still in progress or a failed load do nothing.
     */
    private fun applyDraveTo() {
        val couponResult = draveToViewModel?.coupons?.value
        if (couponResult is RequestResult.Success<*>) {
            val response = couponResult.data
            if (response is DraveToResponse) {
                val firstCoupon = response.data.coupons.getOrNull(0)
                if (firstCoupon != null) {
                    draveToViewModel?.applyCoupon(
                        firstCoupon.code,
                        "",
                        "",
                        "",
                        ""
                    )
                }
            }
        }
    }

    /**
     * Called from the planDetailsState observer, so passes load after every plan details update.
     */
    private fun reloadPasses() {
        viewModel.loadPasses()
    }

    /**
     * Loading and failure states produce no UI change here. Only success continues, to auto-apply
     * a coupon.
     */
    private fun handleRequestState(requestState: RequestResult<*>) {
        when (requestState) {
            is RequestResult.Loading -> {}
            is RequestResult.Success<*> -> handleDraveToSuccess(requestState)
            else -> {}
        }
    }

    /**
     * Any state other than Success is ignored, so a failed apply leaves the coupon state as it
     * was.
     */
    private fun handleCouponResponse(requestState: RequestResult<*>) {
        when (requestState) {
            is RequestResult.Success<*> -> handleCouponSuccess(requestState)
            else -> {}
        }
    }

    /**
     * Forwards the applied coupon and its code to the subscription model, with eventScreen as the
     * screen attribute. A payload that is not a CouponCodeResponse is dropped.
     */
    private fun handleCouponSuccess(requestState: RequestResult.Success<*>) {
        val data = requestState.data
        if (data is CouponCodeResponse) {
            subscriptionViewModel?.onCouponApplied(
                data,
                data.couponCode,
                null,
                eventScreen
            )
        }
    }

    /**
     * Runs on every successful coupon emission, so each new success applies the first coupon of
     * that response again.
     */
    private fun handleDraveToSuccess(state: RequestResult.Success<*>) {
        val data = state.data
        if (data is DraveToResponse) {
            // An empty coupon list makes getOrNull return null, so nothing is applied.
            val firstCoupon = data.data.coupons.getOrNull(0)
            if (firstCoupon != null) {
                // Apply the first coupon
                draveToViewModel?.applyCoupon(
                    firstCoupon.code,
                    "",
                    "",
                    "",
                    ""
                )
            }
        }
    }

    /**
     * Lists go to renderPassList. Any other non-Throwable value is ignored.
     */
    private fun handleValue(it: Any?) {
        if (it is MutableList<*>) {
            renderPassList(it)
        }
    }

    /**
     * Pass mode sheet. Each true value builds a new sheet from the argument bundle that shares
     * this view model, and a false value dismisses the last sheet if it is still added.
     */
    private fun showDraveToSheet(it: Boolean) {
        if (it && context != null) {
            val bundle = getDraveToBundle()
            val bundleExtra = Bundle().apply {
                putParcelable("bundle", bundle)
            }
            draveToSheet = DraveToBottomSheet.newInstance(
                bundleExtra,
                viewModel
            )
            // The isAdded check keeps the same instance from being shown twice.
            if (!draveToSheet!!.isAdded) {
                draveToSheet!!.show(parentFragmentManager, "")
            }
        } else if (context != null && draveToSheet != null) {
            if (draveToSheet!!.isAdded) {
                draveToSheet!!.dismiss()
            }
        }
    }

    /**
     * Goal mode sheet. It needs subscriptionViewModel, which the sheet is given as its callback
     * target, and it is built from the goal bundle instead of the argument bundle.
     */
    private fun showCouponSheet(it: Boolean, code: String = "") {
        if (it && context != null && subscriptionViewModel != null) {
            val bundle = buildDraveToBundle()
            val bundleExtra = Bundle().apply {
                putParcelable("bundle", bundle)
                // The "screen" argument is copied through as it was passed to this fragment, and
                // null when it is absent.
                putString("screen", arguments?.getString("screen"))
                // direct_coupon is added only for a non-blank code. The default empty code leaves
                // it out.
                if (!code.isBlank()) {
                    putString("direct_coupon", code)
                }
            }
            draveToSheet = DraveToBottomSheet.createWithVerificationCallback(
                bundleExtra,
                subscriptionViewModel!!
            )
            if (!draveToSheet!!.isAdded) {
                draveToSheet!!.show(parentFragmentManager, "")
            }
        } else if (context != null && draveToSheet != null) {
            if (draveToSheet!!.isAdded) {
                draveToSheet!!.dismiss()
            }
        }
    }

    /**
     * Builds a goal-scoped coupon bundle. For example, goalId "g1" gives _for "goal", itemType
     * "goalSubs" and itemId "g1".
     */
    fun buildDraveToBundle(): DraveToBundle {
        val params = buildCouponParams()
        // The non-null assertions hold because buildCouponParams always sets all three keys.
        val bundle =
            DraveToBundle(params["_for"]!!, params["itemType"]!!, params["itemId"]!!)
        // Without a subscription model the joined ids fall back to an empty string.
        bundle.predefinedProductIds =
            subscriptionViewModel?.joinSubscriptionIds()
                ?: ""
        return bundle
    }

    /**
     * Builds the coupon bundle from the arguments, or with three empty strings when the bundle key
     * is absent.
     */
    fun getDraveToBundle(): DraveToBundle {
        val params = readBundleArguments()
        return DraveToBundle(params["_for"]!!, params["itemType"]!!, params["itemId"]!!)
    }

    /**
     * Returns _for, itemType and itemId from the argument bundle. When the key is absent, all
     * three are empty strings.
     */
    private fun readBundleArguments(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        // The key exists here, so the non-null assertion throws only if it maps to a null
        // parcelable.
        if (requireArguments().containsKey(BUNDLE_KEY)) {
            val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    BUNDLE_KEY,
                    TBPassBottomSheetBundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<TBPassBottomSheetBundle>(BUNDLE_KEY)
            }!!
            params["_for"] = bundle._for
            params["itemType"] = bundle.itemType
            params["itemId"] = bundle.itemId
        } else {
            params["_for"] = ""
            params["itemType"] = ""
            params["itemId"] = ""
        }
        return params
    }

    /**
     * The values do not depend on the arguments, apart from goalId, which becomes "" when null.
     */
    private fun buildCouponParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["_for"] = "goal"
        params["itemType"] = "goalSubs"
        params["itemId"] = goalId ?: ""
        return params
    }

    /**
     * Sends one single-plan event. Module, click text and offer flag come from the bundle, or
     * become "", "" and false without it.
     */
    private fun trackPassesEvent() {
        val eventAttributes = PassesEventAttributes()
        val bundle = if (requireArguments().containsKey(BUNDLE_KEY)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    BUNDLE_KEY,
                    TBPassBottomSheetBundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<TBPassBottomSheetBundle>(BUNDLE_KEY)
            }
        } else {
            null
        }
        if (bundle != null) {
            eventAttributes.module = bundle.module
            eventAttributes.clickText = bundle.clickText
            eventAttributes.onOffer = bundle.onOffer
        } else {
            eventAttributes.module = ""
            eventAttributes.clickText = ""
            eventAttributes.onOffer = false
        }
        // The product category is always the global pass constant, and both pass status flags are
        // read from AppPrefs.
        eventAttributes.productCategory = PassesEventAttributes.GLOBAL_PASS
        eventAttributes.hasExpiredValneTro = AppPrefs.isGlobalPassExpired()
        eventAttributes.hasActiveValneTro = AppPrefs.hasValidPass()
        AnalyticsTracker.trackEvent(PassSinglePlanEvent(false, eventAttributes), context)
    }

    /**
     * Shows the discount dialog once for each discount, and only while the fragment is added and
     * not detached.
     */
    private fun showCouponAppliedDialog() {
        val discountInfo = subscriptionViewModel?.getDiscountInfo()
        if (discountInfo != null && isAdded && !isDetached) {
            // The pair is unpacked as code and amount, but newInstance takes the amount first.
            val (couponCode, discountAmount) = discountInfo
            val couponApply = CouponAppliedDialogFragment.newInstance(discountAmount, couponCode)
            couponApply.show(parentFragmentManager, "CouponAppliedDialogFragment")

            // Clearing the discount info stops the next selection emission from showing the same
            // dialog again.
            subscriptionViewModel?.setDiscountInfo(null)
        }
    }

    /**
     * The value is cast to TBPass, so any other type throws ClassCastException.
     */
    private fun showPassPromotion(it: Any?) {
        val passPromotionKnowMore = PassPromotionKnowMoreFragment.newInstance(it as TBPass)
        passPromotionKnowMore.show(childFragmentManager, "")
    }

    /**
     * Null and empty messages are ignored.
     */
    private fun showCouponError(it: String?) {
        if (!it.isNullOrEmpty()) {
            // The view model's invalidCouponCode string maps to the localized invalid coupon text.
            // Any other message is shown as it is.
            if (it == viewModel.invalidCouponCode) {
                ToastUtils.show(context, getString(R.string.invalid_coupon_code))
            } else {
                ToastUtils.show(context, it)
            }
        }
    }

    /**
     * Scrolls to each selected pass in turn, so the last one wins. With selected passes at 2 and
     * 5, the list ends at 5.
     */
    private fun scrollToSelectedPass(it: List<Any>?) {
        it?.forEachIndexed { index, any ->
            if (any is TBPass) {
                if (any.isSelected) {
                    layoutManager.scrollToPosition(index)
                }
            }
        }
    }

    /**
     * Only TBPass items enter the adapter list. Title, coupon, CTA and referral items bind views
     * outside it. Goal mode drops every pass, and pass mode keeps all of them, or only recommended
     * ones when showOnlyRecommended is set.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderPassList(it: Any?) {
        val list = arrayListOf<Any>()
        val state = viewModel.getPassPage().value
        (it as MutableList<Any>).forEach { item ->
            when (item) {
                is PassPageTitle -> bindPassPageTitle(item)
                is TBPassBottomSheetCoupon -> bindCouponView(item)
                is TBPassBottomSheetCTA -> bindCtaButton(item, viewModel.selectedPass)
                is TBPass -> {
                    // For example, in pass mode with showOnlyRecommended and passes A
                    // (recommended) and B (not), only A is kept.
                    if (showOnlyRecommended && item.isRecommended) {
                        if (state != "ZaltetiaCourse") {
                            list.add(item)
                        }
                    } else if (!showOnlyRecommended) {
                        if (state != "ZaltetiaCourse") {
                            list.add(item)
                        }
                    }
                }
                is ReferInformationItem -> bindReferralInfo(item)
                else -> {}
            }
        }
        // Any mode other than "passPage" adds one placeholder. In goal mode the list is therefore
        // only the placeholder, with the pitch in front of it when there is one.
        val requestSource = state == "passPage"
        // PlanDetailsPlaceholder() is compared by equality here, so this check relies on how
        // PlanDetailsPlaceholder defines equals.
        if (!requestSource && !list.contains(PlanDetailsPlaceholder())) {
            list.add(PlanDetailsPlaceholder())
        }
        // The pitch is rebuilt on every render from the latest plan details and cached in
        // planDetails for renderRecommendedPasses.
        if (viewModel.planDetails?.data?.showPitch == true) {
            val pitch = viewModel.planDetails?.data?.pitchDetails?.pitch ?: emptyList()
            val goalTitle = subscriptionViewModel?.getSubscriptions()?.get(0)?.goalTitle ?: ""
            val showEntirePrice = viewModel.planDetails?.showEntirePrice ?: false
            val coupon = viewModel.planDetails?.coupon
            planDetails = PlanDetails(
                pitch,
                goalTitle,
                showEntirePrice = showEntirePrice,
                coupon = coupon
            )
            // Index 0 makes the pitch the first row, ahead of passes or the placeholder.
            list.add(0, planDetails as Any)
        }
        // Only the first render creates the adapter and scrolls to the selected pass. Later
        // renders just submit, so the user's scroll position is kept.
        if (couponAdapter == null) {
            couponAdapter = PassItemAdapter(viewModel, subscriptionViewModel)
            binding.couponBottomSheetRv.adapter = couponAdapter
            couponAdapter?.submitList(list)
            scrollToSelectedPass(list)
        } else {
            couponAdapter?.submitList(list)
        }
        trackPassListViewed(list)
        trackPassCheckoutView(list)
        trackGlobalPassViewed(list)
    }

    /**
     * The coupon-list variant. It keeps only recommended passes in pass mode, ignores referral
     * items, reuses the cached pitch instead of building one, and neither scrolls nor tracks
     * analytics.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderRecommendedPasses(it: Any?) {
        val list = arrayListOf<Any>()
        val state = viewModel.getPassPage().value
        (it as MutableList<Any>).forEach { item ->
            when (item) {
                is PassPageTitle -> bindPassPageTitle(item)
                is TBPassBottomSheetCoupon -> bindCouponView(item)
                is TBPassBottomSheetCTA -> bindCtaButton(item, viewModel.selectedPass)
                is TBPass -> {
                    // Goal mode keeps no passes here either, so its list is again the placeholder
                    // and the cached pitch.
                    if (state != "ZaltetiaCourse" && item.isRecommended) {
                        list.add(item)
                    }
                }
                else -> {}
            }
        }
        val requestSource = state == "passPage"
        if (!requestSource && !list.contains(PlanDetailsPlaceholder())) {
            list.add(PlanDetailsPlaceholder())
        }

        // The pitch shows only when renderPassList has already built planDetails. Otherwise it is
        // left out even when showPitch is true.
        if (viewModel.planDetails?.data?.showPitch == true) {
            if (planDetails != null && !list.contains(planDetails as Any))
                list.add(0, planDetails as Any)
        }

        // Creates the adapter only if no earlier render did, and does not scroll to the selected
        // pass.
        if (couponAdapter == null) {
            couponAdapter = PassItemAdapter(viewModel, subscriptionViewModel)
            binding.couponBottomSheetRv.adapter = couponAdapter
            couponAdapter?.submitList(list)
        } else {
            couponAdapter?.submitList(list)
        }
    }

    /**
     * Sends one cart event for each TBPass, with quantity 1, currency INR and category GlobalPass.
     * Three passes send three events.
     */
    private fun trackGlobalPassViewed(list: ArrayList<Any>) {
        list.forEachIndexed { _, it ->
            if (it is TBPass) {
                val eventAttributes = ViewCartAttributes()
                eventAttributes.apply {
                    itemId = it._id
                    itemName = it.title
                    itemCategory = "GlobalPass"
                    screenName = AnalyticsTracker.getCurrentScreenName()
                    quantity = 1L
                    oldPrice = it.oldCost
                    price = it.cost.toDouble()
                    currency = "INR"
                }
                AnalyticsTracker.trackEvent(ViewCartEvent(eventAttributes), context)
            }
        }
    }

    /**
     * Sends one item event for each TBPass, putting the id, title, current screen name and both
     * costs into the timed attribute fields assigned below.
     */
    private fun trackPassCheckoutView(list: ArrayList<Any>) {
        list.forEachIndexed { _, it ->
            if (it is TBPass) {
                val eventAttributes = TimedEventAttributes()
                eventAttributes.apply {
                    eventName = it._id
                    screenName = it.title
                    source = "GlobalPass"
                    sessionId = AnalyticsTracker.getCurrentScreenName()
                    durationSeconds = 1.0
                    valueAmount = it.oldCost.toDouble()
                    timestamp = it.cost.toLong()
                    userId = "INR"
                }
                AnalyticsTracker.trackEvent(ViewItemEvent(eventAttributes), context)
            }
        }
    }

    /**
     * One event carries the whole rendered list, including placeholder and pitch objects, not only
     * passes.
     */
    private fun trackPassListViewed(list: ArrayList<Any>) {
        val eventAttributes = ViewItemListEventAttributes()
        eventAttributes.apply {
            items = list
            screenName = AnalyticsTracker.getCurrentScreenName()
        }
        AnalyticsTracker.trackEvent(ViewItemListEvent(eventAttributes), context)
    }

    /**
     * The promo banner is considered only in pass mode without a goal. The header texts below are
     * set in every mode.
     */
    private fun bindPassPageTitle(title: PassPageTitle) {
        if (viewModel.getPassPage().value == "passPage" &&
            goalId.isNullOrEmpty()
        ) {
            // The banner shows only when the cached component is visible and has a non-empty image
            // URL.
            val item = CouponPromotionCache.instance.findComponentItem("plansPageImage")
            if (item != null && item.isVisible && !item.image.isNullOrEmpty()) {
                binding.globalPassPromoBanner.visibility = View.VISIBLE
                binding.globalPassPromoBanner.loadUrl(item.image!!)
                // These two modules hide the banner again after it was shown and loaded.
                if (module == "freeUserTestInstructionPassPitch" ||
                    module == "freeUserAnalysisPassPitch"
                ) {
                    binding.globalPassPromoBanner.visibility = View.GONE
                }
            }
        }

        // The heading is fixed HTML and does not come from the title item.
        binding.headerIncludeRecommended.titleHeadingTv.setHtmlText("<b>One Pass</b> to ace <b>All Exams</b>")
        title.examCount?.let {
            // Only the first space-separated word is used. For example, "25 Exams" gives "• 25</b>
            // Exams".
            val replacedText = "• ${it.split(" ")[0]}</b> Exams"
            binding.headerIncludeRecommended.examCounts.setHtmlText(replacedText)
        }
        title.activeGlobalPasses?.let {
            // For example, countInt 1200 and title "students" give "<b>1200+</b> students". A null
            // count leaves a leading space before the title.
            val replacedText = "${formatStudentCount(it.countInt)} ${it.title}"
            binding.headerIncludeRecommended.activePassUser.passText.setHtmlText(replacedText)
        }
        title.mockTests?.let {
            val replacedText = "• ${it.count} ${it.title}"
            binding.headerIncludeRecommended.mockTestCount.setHtmlText(replacedText)
        }

        // The student avatars are set in every mode.
        binding.headerIncludeRecommended.activePassUser.studentImages.setImages(title.students)
    }

    /**
     * Goal mode returns at once, because there the subscription selection observer drives the
     * coupon row.
     */
    private fun bindCouponView(coupon: TBPassBottomSheetCoupon) {
        if (viewModel.getPassPage().value == "ZaltetiaCourse") {
            return
        }

        binding.couponLayout.removeCoupon.text =
            context?.getString(R.string.remove_with_underline)
        binding.apply {
            // A coupon counts as applied when the item says so or when the subscription model
            // holds a non-empty code.
            if (coupon.isApplied || subscriptionViewModel?.getAppliedCouponCode()?.isNotEmpty() == true) {
                if (bottomCta.offerTagLayout.visibility == View.VISIBLE) {
                    bottomCta.offerTagLayout.visibility = View.GONE
                }
                // Applied to the selected pass: green tick and remove link. Applied but not to
                // this pass: flag icon, no remove link, and a not-applicable message.
                if (coupon.isCouponAppliedOnSelectedPass) {
                    couponLayout.couponIcon.visibility = View.VISIBLE
                    couponLayout.messageText.visibility = View.VISIBLE
                    couponLayout.removeCoupon.visibility = View.VISIBLE
                    couponLayout.couponIcon.setImageResource(R.drawable.ic_green_tick)
                    couponLayout.messageText.text = getString(R.string.offer_applied)
                } else {
                    couponLayout.couponIcon.visibility = View.VISIBLE
                    couponLayout.messageText.visibility = View.VISIBLE
                    couponLayout.removeCoupon.visibility = View.GONE
                    couponLayout.couponIcon.setImageResource(R.drawable.flag_option_selected)
                    couponLayout.messageText.text =
                        getString(R.string.coupon_not_applicable_on_selected_pass)
                }
                couponLayout.viewMoreOffers.text =
                    RemoteConfigManager.getInstance().draveToMoreOffers()
            } else {
                // With no coupon applied, the offer tag comes back only if a referral item has
                // been bound.
                if (referralInfo != null) {
                    bottomCta.offerTagLayout.visibility = View.VISIBLE
                }
                couponLayout.couponIcon.visibility = View.VISIBLE
                couponLayout.messageText.visibility = View.VISIBLE
                couponLayout.removeCoupon.visibility = View.GONE
                couponLayout.couponIcon.setImageResource(
                    ThemeUtils.getResourceIdFromAttr(
                        couponLayout.couponIcon.context,
                        R.attr.ic_offer_tag_circular
                    )
                )
                couponLayout.messageText.text =
                    RemoteConfigManager.getInstance().draveToText()
                couponLayout.viewMoreOffers.text =
                    RemoteConfigManager.getInstance().draveToViewOffers()
            }
        }
        // Both listeners are bound again on every render, replacing any bound by
        // showCouponAppliedState or bindOfferTag.
        binding.couponLayout.viewMoreOffers.setOnClickListener {
            onCouponApplyClicked()
        }

        binding.couponLayout.removeCoupon.setOnClickListener {
            onCouponRemoveClicked()
        }
    }

    /**
     * A null item clears the stored referral but leaves the offer tag visibility as it was.
     */
    private fun bindReferralInfo(referralInfo: ReferInformationItem?) {
        this.referralInfo = referralInfo

        if (referralInfo != null) {
            binding.bottomCta.offerTagLayout.visibility = View.VISIBLE
            // The {name} and {discount} placeholders take the referral's values. A null field is
            // inserted as the text "null".
            val message = resources.getString(R.string.hurray_referral_message)
                .replace("{name}", this.referralInfo?.name.toString())
                .replace("{discount}", this.referralInfo?.discount.toString())
            binding.bottomCta.offerTagText.text = message
        }
    }

    /**
     * Each CTA item binds the buy button to onPaymentClicked again.
     */
    private fun bindCtaButton(cta: TBPassBottomSheetCTA, pass: TBPass) {
        val title = pass.title

        binding.bottomCta.ixmeVexNow.setOnClickListener {
            onPaymentClicked()
        }
    }

    /**
     * Goal mode's no-coupon state, chosen when no subscription is selected. Its apply link opens
     * the goal coupon sheet through showLoading.
     */
    private fun bindOfferTag() {
        binding.couponLayout.couponIcon.visibility = View.VISIBLE
        binding.couponLayout.messageText.visibility = View.VISIBLE
        binding.couponLayout.removeCoupon.visibility = View.GONE
        binding.couponLayout.couponIcon.setImageResource(
            ThemeUtils.getResourceIdFromAttr(
                binding.couponLayout.couponIcon.context,
                R.attr.ic_offer_tag_circular
            )
        )
        binding.couponLayout.messageText.text = RemoteConfigManager.getInstance().draveToText()
        binding.couponLayout.viewMoreOffers.text =
            RemoteConfigManager.getInstance().draveToViewOffers()
        // These listeners replace those bound by bindCouponView or showCouponAppliedState.
        binding.couponLayout.viewMoreOffers.setOnClickListener {
            onTagApplyClicked()
        }
        binding.couponLayout.removeCoupon.setOnClickListener {
            onTagRemoveClicked()
        }
    }

    /**
     * Emitting loading is how the coupon sheet opens. The isLoading observer picks the sheet for
     * the mode.
     */
    private fun onCouponApplyClicked() {
        viewModel.showLoading()
    }

    /**
     * Clears the coupon in both models, so neither list nor subscription keeps a discount.
     */
    private fun onCouponRemoveClicked() {
        viewModel.removeCoupon()
        subscriptionViewModel?.resetCoupon()
    }

    /**
     * Same path as the other apply links: the loading emission opens the sheet for the current
     * mode.
     */
    private fun onOfferApplyClicked() {
        viewModel.showLoading()
    }

    /**
     * Resets only the subscription model's coupon, because this state is shown in goal mode.
     */
    private fun onOfferRemoveClicked() {
        subscriptionViewModel?.resetCoupon()
    }

    /**
     * Opens the mode's coupon sheet through the loading emission.
     */
    private fun onTagApplyClicked() {
        viewModel.showLoading()
    }

    /**
     * Resets only the subscription coupon. The pass model's coupon is not touched.
     */
    private fun onTagRemoveClicked() {
        subscriptionViewModel?.resetCoupon()
    }

    /**
     * Goal mode's applied state: it hides the offer tag, shows the tick and remove link, and binds
     * the offer handlers.
     */
    private fun showCouponAppliedState() {
        binding.couponLayout.removeCoupon.text =
            context?.getString(R.string.remove_with_underline)
        if (binding.bottomCta.offerTagLayout.visibility == View.VISIBLE) {
            binding.bottomCta.offerTagLayout.visibility = View.GONE
        }
        binding.couponLayout.couponIcon.visibility = View.VISIBLE
        binding.couponLayout.messageText.visibility = View.VISIBLE
        binding.couponLayout.removeCoupon.visibility = View.VISIBLE
        binding.couponLayout.couponIcon.setImageResource(R.drawable.ic_green_tick)
        binding.couponLayout.messageText.text = getString(R.string.offer_applied)
        // These handlers replace whatever bindCouponView or bindOfferTag bound earlier.
        binding.couponLayout.viewMoreOffers.setOnClickListener {
            onOfferApplyClicked()
        }
        binding.couponLayout.removeCoupon.setOnClickListener {
            onOfferRemoveClicked()
        }
    }

    /**
     * Pass mode passes the button text on to sendPassClickEvent. Goal mode pays for the subscription
     * whose id matches alnoLiaId. If nothing matches, or the host is not a
     * BasePaymentActivity, nothing happens.
     */
    private fun onPaymentClicked() {
        if (viewModel.getPassPage().value == "passPage") {
            viewModel.sendPassClickEvent(
                binding.bottomCta.ixmeVexNow.text.toString()
            )
        } else if (viewModel.getPassPage().value == "ZaltetiaCourse") {
            subscriptionViewModel?.let {
                val selectedSubscription = it.getSubscriptions().firstOrNull { subscription ->
                    subscription.id == it.getSelectedSubscriptionId()
                }

                selectedSubscription?.let { item ->
                    item.draveToBundle = buildDraveToBundle()
                    (context as? BasePaymentActivity)?.startPayment(selectedSubscription)
                }
            }
        }
    }

    /**
     * For example, 500 gives "<b>500+</b>", and null gives an empty string.
     */
    private fun formatStudentCount(c: Int?): String {
        if (c != null) {
            return "<b>$c+</b>"
        }
        return ""
    }

    private fun onError(it: Throwable) {
    }

    /**
     * Sends the proceed-to-payment event for the clicked pass, built from its prices and the
     * bundle's duration and user stage.
     */
    private fun trackSelectedPass(pass: TBPass) {
        val sessionId = AnalyticsTracker.getCurrentScreenName()
        val screen = "Test Series Individual - {testSeriesName}".ifEmpty { "CombinedPassPage" }
        val device = AppUtils.getUserType()
        val isCouponApplied = pass.couponApplied
        val couponCode = pass.couponCode
        // For example, oldCost 1000, priceDrop 200 and cost 700 give a discountValue of 100, an
        // actualValue of 800 and a totalValue of 700.
        val discountValue = (pass.oldCost - pass.priceDrop - pass.cost).toString()
        val totalValue = pass.cost.toString()
        val actualValue = (pass.oldCost - pass.priceDrop).toString()
        val plan = pass._id
        val planTitle = pass.title
        val userStage = eventUserStage
        val duration = eventDuration
        val backPressed = "backButtonClicked"
        AnalyticsTracker.trackEvent(
            PassProceedToPaymentEvent(
                PassProceedToPaymentAttributes(
                    sessionId,
                    screen,
                    device,
                    "Single Plan Comparison Page",
                    isCouponApplied,
                    couponCode,
                    discountValue,
                    totalValue,
                    actualValue,
                    plan,
                    planTitle,
                    duration,
                    userStage,
                    backPressed
                )
            ),
            context
        )
    }

    /**
     * All four attributes come from the bundle, so they are empty strings when it was missing.
     */
    private fun trackPurchasePopupDismissed() {
        val category = eventCategory
        val userStage = eventUserStage
        val screen = eventScreen
        val duration = eventDuration
        AnalyticsTracker.trackEvent(
            PassPurchasePopupEvent(
                PassPurchasePopupEventAttributes(
                    category,
                    screen,
                    userStage,
                    duration
                )
            ),
            context
        )
    }

    /**
     * Sends the back event with the test series id and title read from the arguments.
     */
    private fun trackBackPressed() {
        val category = eventCategory
        val userStage = eventUserStage
        // For example, the title "SSC" gives "Test Series Individual - SSC". An empty title leaves
        // "Test Series Individual - ".
        val screen =
            "Test Series Individual - {testSeriesName}".replace("{testSeriesName}", testSeriesTitle)
        val duration = eventDuration
        val backPressed = "backButtonClicked"
        AnalyticsTracker.trackEvent(
            PassPurchaseBackEvent(
                PassPurchasePopupEventAttributes(
                    category,
                    screen,
                    userStage,
                    duration,
                    backPressed,
                    testSeriesId,
                    testSeriesTitle
                )
            ),
            context
        )
    }

    /**
     * Uses the same price arithmetic as trackSelectedPass. The click observer passes "Pass" as the
     * category.
     */
    private fun trackPurchaseStart(pass: TBPass, category: String) {
        val sessionId = AnalyticsTracker.getCurrentScreenName()
        val screen = "Test Series Individual - {testSeriesName}".ifEmpty { "CombinedPassPage" }
        val device = AppUtils.getUserType()
        val isCouponApplied = pass.couponApplied
        val couponCode = pass.couponCode
        // The discount is what remains after the price drop and the final cost are taken from the
        // old cost.
        val discountValue = (pass.oldCost - pass.priceDrop - pass.cost).toString()
        val totalValue = pass.cost.toString()
        val actualValue = (pass.oldCost - pass.priceDrop).toString()
        val plan = pass._id
        val planTitle = pass.title
        AnalyticsTracker.trackEvent(
            ProceededToPaymentEvent(
                ProceededToPaymentEventAttributes(
                    sessionId,
                    screen,
                    device,
                    "Single Plan Comparison Page",
                    isCouponApplied,
                    couponCode,
                    discountValue,
                    totalValue,
                    actualValue,
                    plan,
                    planTitle,
                    category
                )
            ),
            context
        )
    }

    /**
     * The argument keys used in this class. BUNDLE_KEY is read by readArguments,
     * readBundleArguments and trackPassesEvent.
     */
    companion object {
        /**
         * The same key name, "bundle", is used for the parcelable handed to the coupon sheets.
         */
        private const val BUNDLE_KEY = "bundle"
        private const val OPEN_DIALOG_KEY = "open_dialog"
        private const val FROM_PYP_KEY = "fromPyp"
        private const val LOG_TAG = "TestPassBottomSheet"
    }
}
