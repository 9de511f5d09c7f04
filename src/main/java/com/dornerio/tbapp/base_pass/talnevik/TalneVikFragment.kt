/*
 * Shows a pass purchase screen in Compose, either full page or as a compact popup, configured from
 * the arguments that newInstance writes and onCreateView reads back into fields before handing off
 * to super.onCreateView. On first composition a LaunchedEffect asks sharedViewModel for screen
 * data and pass lists, then registers observers and creates the coupon view model
 * (DraveToViewModel). Coupon lists and apply results from that view model are pushed back into
 * sharedViewModel. Choosing a pass in the list or bottom bar calls startPaymentFor, which tags the
 * pass by sharedViewModel.productType, passes it to the hosting BasePaymentActivity and then sends
 * analytics.
 */
package com.dornerio.tbapp.base_pass.talnevik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.allPayments.fragment.CouponAppliedDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassProceedToPaymentAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ProceededToPaymentEventAttributes
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.talnevik.composables.TalneVikProceedToPaymentView
import app.talnevik.composables.TalneVikScreenList
import app.talnevik.composables.TalneVikScreenLoadingShimmer
import app.draveto.DraveToViewModel
import androidx.activity.compose.BackHandler
import app.goal.state.AppPrefs
import app.analytics.TalneVikPopupActivityEventAttributes
import app.analytics.TalneVikProceededToPaymentEventAttributes
import eventattributes.PassProViewedEventAttributes
import app.analytics.events.InterestedInPassProsEvent
import app.analytics.events.TalneVikProceededToPaymentEvent
import events.PassProViewedEvent
import app.analytics.events.PassProceedToPaymentEvent
import app.analytics.events.TalnevikPopupEvent
import app.analytics.events.ProceededToPaymentEvent
import app.extensions.mirror
import viewmodel.factory.TypedViewModelFactory
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.common.ConsumingEventObserver as EventObserver
import app.ui.components.isDarkTheme
import my.TalneVikViewModel

/**
 * Needs a BasePaymentActivity host for payment and a BaseActivity host for the toolbar title,
 * since both are reached by casting the host.
 */
class TalneVikFragment : BaseComposeFragment() {

    /**
     * True selects full-size layout, the gradient header, the viewed event and the BackHandler;
     * false gives the popup's wrap-content sizing and taller background image.
     */
    private var isFullPageUi: Boolean = false
    /**
     * When true and the page is not full page, SetupUI sends no view event; it also turns off the
     * BackHandler on a full page.
     */
    private var isFromHamburger: Boolean = false
    /**
     * The appliedFrom values go to applyCoupon (id and for only) and, all four, into the coupon
     * sheet's arguments.
     */
    private var appliedFromId: String = ""
    private var appliedFromComponent: String = ""
    private var appliedFromFor: String = ""
    /**
     * Decides which lists are fetched, which popup background is drawn, when coupons are fetched
     * and the analytics type string.
     */
    private var talneVikUIType: String = "pass_pro_ui_pro_only"
    private  var appliedFromType: String = ""
    /**
     * Sent as the list's previous page and used as the payment event referrer, which becomes
     * "CombinedPassPage" when this is empty.
     */
    private var previousPage: String = ""
    private var referrer: String = ""
    /**
     * Applied once when the subscription data loads, then cleared so later loads do not apply it
     * again.
     */
    private var couponCode: String = ""
    /**
     * Stays null until initViewModels runs inside the LaunchedEffect, so the ?. coupon calls
     * before then do nothing.
     */
    var talneVikViewModel: DraveToViewModel? = null
        private set
    /**
     * Holds the most recent coupon sheet so its added state can be checked before showing.
     */
    private var draveToSheet: DraveToBottomSheet? = null
    /**
     * Scoped to this fragment; the factory builds the view model with no arguments.
     */
    private val sharedViewModel : TalneVikViewModel by viewModels {
        TypedViewModelFactory(TalneVikViewModel::class) { TalneVikViewModel() }
    }


    /**
     * Tags the pass by the selected product type, starts payment on the host activity, then tracks
     * the matching events.
     */
    private fun startPaymentFor(pass: TBPass) {
        // A null or unknown type falls into the else branch and gets the pass-page tagging.
        val selectedType = sharedViewModel.productType.value
        if (selectedType == "talneVik") {
            // Pass Pro start payment so send this start payment
            pass.itemType = "talneVik"
            pass.itemId = ""
            // The !! calls hold because each key is a literal in the map built by
            // buildTalneVikParams.
            pass.draveToBundle = DraveToBundle(
                buildTalneVikParams()["_for"]!!,
                buildTalneVikParams()["itemType"]!!,
                buildTalneVikParams()["itemId"]!!
            )
        } else {
            // Pass Page start payment so send this start payment
            pass.itemType = "passPage"
            pass.itemId = ""
            pass.draveToBundle = DraveToBundle(
                buildPassPageParams()["_for"]!!,
                buildPassPageParams()["itemType"]!!,
                buildPassPageParams()["itemId"]!!
            )
        }
        // The host is checked by type because payment can only be started through
        // BasePaymentActivity.
        val hostContext = context
        if (hostContext is BasePaymentActivity) {
            hostContext.startPayment(pass)
        } else {
            throw IllegalArgumentException("ERROR: Pass pro fragment/bottomsheet should be added in BasePaymentActivity")
        }

        // Analytics run only after startPayment returns, so a throw above skips tracking. A
        // selected type other than "talneVik" or "passPage" still starts payment with pass-page
        // params but tracks nothing.
        if (selectedType == "talneVik") {
            // Example: oldCost 1000, priceDrop 200 and cost 700 give productCost 800,
            // payableAmount 700 and discountAmount 100.
            val attributes = TalneVikProceededToPaymentEventAttributes()
            attributes.productID = pass._id
            attributes.productName = pass.title
            attributes.productCost = pass.oldCost - pass.priceDrop
            attributes.payableAmount = pass.cost
            attributes.couponApplied = pass.couponApplied
            attributes.couponCode = pass.couponCode
            attributes.discountAmount = pass.oldCost - pass.priceDrop - pass.cost
            attributes.referrer = previousPage.ifEmpty { "CombinedPassPage" }
            attributes.screen = AnalyticsTracker.getCurrentScreenName()
            attributes.type = getTalneVikUiAnalyticsType()
            attributes.userType = AppUtils.getUserType()
            AnalyticsTracker.track(TalneVikProceededToPaymentEvent(attributes), requireActivity())
            // The generic proceed-to-payment event is sent as well as the specific one, with
            // productType "TalneVik".
            trackProceedToPayment(pass, "TalneVik")
        } else if (selectedType == "passPage") {
            // Uses the same arithmetic as the talneVik branch but passes every amount as a string.
            val attributes = PassProceedToPaymentAttributes(
                AnalyticsTracker.getCurrentScreenName(),
                previousPage.ifEmpty { "CombinedPassPage" },
                AppUtils.getUserType(),
                "Single Plan Comparison Page",
                pass.couponApplied,
                pass.couponCode,
                "${(pass.oldCost - pass.priceDrop - pass.cost)}",
                "${pass.cost}",
                "${(pass.oldCost - pass.priceDrop)}",
                pass._id,
                pass.title,
                pageType = "talneVikComparisonPage"
            )
            // hostContext is a BasePaymentActivity here, because the type check above would have
            // thrown otherwise.
            AnalyticsTracker.track(PassProceedToPaymentEvent(attributes), hostContext)
            trackProceedToPayment(pass, "Pass")
        }
    }

    /**
     * Builds a new map on each call, so startPaymentFor and the bundle builders create it three
     * times per bundle.
     */
    private fun buildTalneVikParams(): Map<String, String> = mutableMapOf(
        "_for" to "pass",
        "itemType" to "talneVik",
        "itemId" to ""
    )

    /**
     * Differs from the talneVik params only in itemType, which is "globalPass" here while
     * pass.itemType is set to "passPage".
     */
    private fun buildPassPageParams(): Map<String, String> = mutableMapOf(
        "_for" to "pass",
        "itemType" to "globalPass",
        "itemId" to ""
    )

    /**
     * The bundle limits coupons to sharedViewModel.proPassIds, read when the bundle is built.
     */
    private fun buildTalneVikCouponBundle() = DraveToBundle(
            buildTalneVikParams()["_for"]!!,
            buildTalneVikParams()["itemType"]!!,
            buildTalneVikParams()["itemId"]!!
    ).apply {
        this.predefinedProductIds = sharedViewModel.proPassIds
    }

    /**
     * Same as the talneVik bundle but built from pass-page params and limited to
     * sharedViewModel.pagePassIds.
     */
    private fun buildPassPageCouponBundle() = DraveToBundle(
            buildPassPageParams()["_for"]!!,
            buildPassPageParams()["itemType"]!!,
            buildPassPageParams()["itemId"]!!
    ).apply {
        this.predefinedProductIds = sharedViewModel.pagePassIds
    }

    /**
     * Every accepted talneVikUIType must map here; any other value throws, and this runs during
     * composition via the view tracking in SetupUI, so a new UI type without a mapping crashes the
     * screen.
     */
    private fun getTalneVikUiAnalyticsType(): String = when (talneVikUIType) {
        "pass_pro_ui_pro_only" -> "talneVikOnly"
        "pass_pro_ui_comp" -> "pass&talneVik"
        "pass_pro_ui_comp_pro_only" -> "pass&talneVikOnly"
        else -> throw IllegalArgumentException("new talneVikUIType should be have new attribute")
    }

    /**
     * A full page sends the viewed event, a popup not opened from the hamburger sends the popup
     * event, and a hamburger popup sends none.
     */
    @Composable
    override fun SetupUI() {
        if (isFullPageUi || isFromHamburger) {
            if (isFullPageUi) {
                trackTalneVikViewed()
            }
        } else {
            trackPopUpViewed()
        }
        val scaffoldState = rememberScaffoldState()
        // Keyed on Unit, so fetching, observer setup and the tap event run once while this
        // composition stays active; observers are set up after the fetch calls are started.
        LaunchedEffect(Unit) {
            sharedViewModel.fetchTalneVikScreenData()
            sharedViewModel.fetchPassProsList("", false)
            // The global pass list is only needed by the comparison UI types.
            if (talneVikUIType != "pass_pro_ui_pro_only") {
                sharedViewModel.fetchGlobalPassList()
            }
            // Plan comparison details are only fetched for the full comparison type.
            if (talneVikUIType == "pass_pro_ui_comp") {
                sharedViewModel.fetchTalneVikComparisonPlanDetails()
            }
            initViewModelObservers()
            // initViewModels creates the coupon view model only once and binds its observers to
            // the current view owner.
            initViewModels()
            trackTalneVikTapped()
        }
        // The same modifier sizes the outer Box, the Scaffold and the content Box.
        val modifier = if (isFullPageUi) Modifier.fillMaxSize()
        else Modifier.fillMaxWidth().wrapContentHeight()
        Box(modifier) {
            Scaffold(
                modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                scaffoldState = scaffoldState,
                bottomBar = {
                    if (sharedViewModel.bottomBarPasses().isNotEmpty()) {
                        // The bottom bar appears only when sharedViewModel has passes for it;
                        // otherwise an empty Spacer keeps the slot.
                        TalneVikPageBottomBar(viewModel = sharedViewModel,
                                isFullPage = isFullPageUi,
                                onPass = { tbPass ->
                                    startPaymentFor(tbPass)
                                })
                    } else {
                        Spacer(Modifier.fillMaxWidth())
                    }
                },
                snackbarHost = { scaffoldState.snackbarHostState }
            ) { innerPadding ->
                Box(modifier) {
                    // Dark theme uses two gradient stops, light uses three; both end in a fully
                    // transparent colour.
                    val gradientColors = if (isDarkTheme()) {
                        arrayListOf(Color(0xFF605941), Color(0x005B5F69))
                    } else {
                        arrayListOf(Color(0xFFE5D88B), Color(0xFFFFF8D1), Color(0x00FFFFFF))
                    }
                    Spacer(Modifier.height(24.dp))
                    Box(Modifier) {
                        // The 462dp gradient band under the header image is drawn only on a full
                        // page.
                        if (isFullPageUi) {
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(462.dp)
                                    .background(Brush.verticalGradient(gradientColors))
                            )
                        }
                        // A full page always uses the screen background; a popup uses the dark
                        // image for the comparison type or dark theme and the light image
                        // otherwise.
                        val background = if (isFullPageUi) {
                            R.drawable.bg_pass_pro_screen
                        } else if (talneVikUIType == "pass_pro_ui_comp" || isDarkTheme()) {
                            R.drawable.bg_pass_pro_popup_dark
                        } else {
                            R.drawable.bg_pass_pro_popup
                        }
                        // FillBounds stretches the image to the full width and to 160dp on a full
                        // page or 195dp in a popup.
                        Image(
                            painter = painterResource(background),
                            contentDescription = "BG",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(if (isFullPageUi) 160.dp else 195.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // Bottom padding from the Scaffold keeps the list clear of the bottom bar.
                    TalneVikContent(
                        modifier = Modifier
                            .padding(bottom = innerPadding.calculateBottomPadding()),
                        isFullPage = isFullPageUi,
                        uiType = talneVikUIType
                    )
                }
                // Casts the host to BaseActivity, so this screen needs that host to compose.
                updateToolbarTitle()
                // The back handler is installed only for full pages not opened from the hamburger.
                if (isFullPageUi && !isFromHamburger) {
                    // Back closes the hosting bottom sheet if there is one, else the activity handles it
                    BackHandler(enabled = parentFragment is TalneVikBottomSheet) {
                        val parent = parentFragment
                        if (parent is TalneVikBottomSheet) {
                            parent.dismiss()
                        } else {
                            activity?.onBackPressed()
                        }
                    }
                }
            }
        }
    }


    /**
     * Copies arguments into fields before super.onCreateView, so the composed UI sees them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no arguments every field keeps its declared default.
        arguments?.let { bundle ->
            appliedFromId = bundle.getString("appliedFromId") ?: ""
            appliedFromComponent = bundle.getString("appliedFromComponent") ?: ""
            appliedFromFor = bundle.getString("appliedFromFor") ?: ""
            appliedFromType = bundle.getString("appliedFromType") ?: ""
            isFullPageUi = bundle.getBoolean("is_full_page_ui")
            talneVikUIType =
                bundle.getString("pass_pro_ui_type", "pass_pro_ui_pro_only")
            // getString with a default only covers a missing key; an explicitly stored empty or
            // blank value is reset here so getTalneVikUiAnalyticsType never gets an unknown type
            // and throws.
            if (talneVikUIType.isBlank()) talneVikUIType = "pass_pro_ui_pro_only"
            // The key is checked first so a missing value gives false.
            isFromHamburger = bundle.containsKey("is_from_hamburger").let { key ->
                if (key) return@let bundle.getBoolean("is_from_hamburger")
                else return@let false
            }
            // Missing previous_page, referrer or coupon_code keys give empty strings.
            previousPage = bundle.getString("previous_page", "")
            referrer = bundle.getString("referrer", "")
            couponCode    =bundle.getString("coupon_code", "")
        }


        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Pass expiry dates are fetched again on each resume, so they update after returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        sharedViewModel.fetchBothPassExpiryDate()
    }

    /**
     * Public hook that lets callers outside the fragment reload pass data.
     */
    fun refreshPassData() {
        sharedViewModel.refreshPassData()
    }

    /**
     * Shows a shimmer while loading and the list on success; error and null (before the first
     * value) draw nothing.
     */
    @Composable
    private fun TalneVikContent(modifier: Modifier, isFullPage: Boolean, uiType: String) {
        // observeAsState starts as null until the LiveData emits, which falls into the empty else
        // branch.
        val apiRes = sharedViewModel.talneVikResult.observeAsState()
        when (val result = apiRes.value) {
            is RequestResult.Loading -> {
                TalneVikScreenLoadingShimmer()
            }
            is RequestResult.Success -> {
                // The page it was opened from picks the pitch header (live, practice, PYP, analysis).
                TalneVikScreenList(previousPage, modifier,
                    viewModel = sharedViewModel,
                    passesPageData = result.data as PassesPageData,
                    isTalneVikUser = AppPrefs.isTalneVikActive(),
                    talneVikUIType = uiType,
                    isTalneVikEnabled = AppPrefs.isTalneVikEnabled(),
                    onCouponApply = { couponText: String ->
                        talneVikViewModel?.applyCoupon(
                            code = couponText,
                            appliedFromId= appliedFromId,
                            appliedFromFor = appliedFromFor,
                            appliedFromType = "talneVikPage",
                            appliedFromComponent = "offer_component"
                        )
                    },
                    onTalneVikSubscriptionLoaded = {
                        if (couponCode.isNotEmpty()) {
                            // The stored coupon is applied only if the coupon view model already
                            // exists; the field is cleared only then.
                            talneVikViewModel?.let { viewModel ->
                                viewModel.applyCoupon(
                                    code = couponCode,
                                    appliedFromId= appliedFromId, appliedFromFor = appliedFromFor,
                                    appliedFromType = "talneVikPage",
                                    appliedFromComponent = "offer_component"
                                )
                                couponCode = ""
                            }
                        }
                        if (isFullPage && uiType != "pass_pro_ui_comp") {
                            talneVikViewModel?.fetchCoupons(sharedViewModel.proPassIds)
                        } else if (uiType == "pass_pro_ui_pro_only") {
                            talneVikViewModel?.fetchCoupons(sharedViewModel.proPassIds)
                        }
                    }, onclick = { pass -> startPaymentFor(pass) }
                )
            }
            is RequestResult.Error -> {
            }
            else -> {
            }
        }

    }

    /**
     * Passes the selected pass from the payment view to onPass unchanged.
     */
    @Composable
    private fun TalneVikPageBottomBar(viewModel: TalneVikViewModel, isFullPage: Boolean, onPass: (TBPass) -> Unit) {
        TalneVikProceedToPaymentView(viewModel = viewModel, isTalneVikUser = AppPrefs.isTalneVikActive(), talneVikUIType = talneVikUIType, onclick = { pass ->
            onPass(pass)
        })
    }

    /**
     * Creates the coupon view model once, with the talneVik coupon bundle, then attaches its
     * observers to the view lifecycle.
     */
    private fun initViewModels() {
        // The provider is keyed to this fragment, so the view model outlives the view while
        // observers follow viewLifecycleOwner.
        if (talneVikViewModel == null) {
            talneVikViewModel =
                ViewModelProvider(
                    this,
                    TypedViewModelFactory(DraveToViewModel::class) {
                        DraveToViewModel(DraveToRepository(), buildTalneVikCouponBundle())
                    }
                ).get(DraveToViewModel::class.java)
        }

        // Coupon list results go to handleDraveToResult.
        talneVikViewModel?.coupons?.mirror()?.observe(viewLifecycleOwner, Observer {
            handleDraveToResult(it)
        })

        // Apply results go to handleCouponResult.
        talneVikViewModel?.applyResult?.mirror()?.observe(viewLifecycleOwner, Observer {
            handleCouponResult(it)
        })
    }

    /**
     * Only Success changes state; loading and errors for coupon lists are ignored.
     */
    private fun handleDraveToResult(result: RequestResult<out Any?>) {
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                applyDraveTo(result)
            }
            is RequestResult.Error -> {
            }
        }
    }

    /**
     * Data of any type other than DraveToResponse is dropped without effect.
     */
    private fun applyDraveTo(success: RequestResult.Success<out Any?>) {
        val data = success.data
            if (data is DraveToResponse) {
                sharedViewModel.updateCoupons(data)
            }
    }

    /**
     * Builds a new coupon sheet with the bundle for the selected product type and shows it on the
     * parent fragment manager.
     */
    private fun showDraveToSheet(show: Boolean) {
        context?.let {
            val bundle = Bundle()
            // The coupon bundle follows the selected type: any value except "talneVik" gets the
            // pass-page bundle.
            val couponBundle = if (sharedViewModel.productType.value != "talneVik") buildPassPageCouponBundle() else buildTalneVikCouponBundle()
            // The sheet reads the coupon bundle under the key "bundle" and the appliedFrom values
            // under their own names.
            bundle.putParcelable("bundle",couponBundle)
            bundle.putString("appliedFromType", appliedFromType)
            bundle.putString("appliedFromId", appliedFromId)
            bundle.putString("appliedFromFor", appliedFromFor)
            bundle.putString("appliedFromComponent", appliedFromComponent)
            // newInstance never stores a "screen" key, so this is null unless the arguments were
            // filled some other way.
            bundle.putString("screen", arguments?.getString("screen"))

            // A new sheet is built on every call, sharing sharedViewModel with this fragment.
            draveToSheet = DraveToBottomSheet.newInstance(bundle, sharedViewModel)

            if (draveToSheet?.isAdded!!.not()) draveToSheet?.show(
                parentFragmentManager,
                ""
            )
        } ?: run {
            context?.let {
                if (draveToSheet?.isAdded == true) {
                    draveToSheet?.dismiss()
                }
            }
        }
    }

    /**
     * Opens the coupon sheet on true events and shows the applied dialog when a pass id is
     * selected.
     */
    private fun initViewModelObservers() {
        // EventObserver wraps each emission, and only a true value opens the sheet.
        sharedViewModel.eventLiveData.observe(viewLifecycleOwner, EventObserver<Boolean> {
            if (it) {
                showDraveToSheet(it)
            }
        })

        sharedViewModel.selectedPassIdLive.mirror().observe(viewLifecycleOwner, {
            // An empty id or "-1" does not show the dialog.
            if (it.isNotEmpty() && it != "-1")
                showCouponAppliedDialog()
        })
    }

    /**
     * Apply results: success updates sharedViewModel, error shows a toast, loading does nothing.
     */
    private fun handleCouponResult(result: RequestResult<out Any?>) {
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                applyCouponResult(result)
            }
            is RequestResult.Error -> {
                // The error toast is the same whatever the reason the apply failed.
                ToastUtils.showToast(
                    activity,
                    "Invalid coupon code applied.\nDon't worry! you can apply available coupons \uD83D\uDE42"
                )
            }
        }
    }

    /**
     * Only a CouponCodeResponse is passed on; the screen name becomes "pass_pro_screen" when the
     * arguments have none.
     */
    private fun applyCouponResult(success: RequestResult.Success<out Any?>) {
        val data = success.data
        if (data is CouponCodeResponse) {
            sharedViewModel.onCouponApplied(
                couponCodeResponse = data,
                couponCode = data.couponCode,
                context = requireContext(),
                screen = arguments?.getString("screen") ?: "pass_pro_screen"
            )

        }
    }

    /**
     * Sets the host toolbar title to the pass_pro string with an empty subtitle.
     */
    private fun updateToolbarTitle() {
        (activity as BaseActivity).setToolBarTitle(getString(R.string.pass_pro), "")
    }

    /**
     * Viewed event for full pages, with the type from getTalneVikUiAnalyticsType and the previous
     * page.
     */
    private fun trackTalneVikViewed() {
        val attributes = PassProViewedEventAttributes(
            eventType = getTalneVikUiAnalyticsType()
        )
        attributes.previousPage = previousPage
        attributes.userType = AppUtils.getUserType()
        AnalyticsTracker.track(
               PassProViewedEvent(attributes),
            requireContext()
        )
    }

    /**
     * Popup event, with previousPage as the screen and the referrer argument as referrer.
     */
    private fun trackPopUpViewed() {
        val attributes = TalneVikPopupActivityEventAttributes(
            popType = getTalneVikUiAnalyticsType()
        )
        attributes.type = "PopUpViewed"
        attributes.screen = previousPage
        attributes.userType = AppUtils.getUserType()
        attributes.referrer = referrer
        attributes.category = "PurchasePopUp"
        AnalyticsTracker.track(
                TalnevikPopupEvent(attributes),
            requireContext()
        )
    }

    /**
     * Generic payment event shared by both product types; the amounts use the same arithmetic as
     * startPaymentFor.
     */
    private fun trackProceedToPayment(pass: TBPass, type: String) {
        AnalyticsTracker.track(
                ProceededToPaymentEvent(
                ProceededToPaymentEventAttributes(
                    previousScreen = AnalyticsTracker.getCurrentScreenName(),
                    referrer = previousPage.ifEmpty { "CombinedPassPage" },
                    userType = AppUtils.getUserType(),
                    screen = "Single Plan Comparison Page",
                    couponApplied = pass.couponApplied,
                    couponCode = pass.couponCode,
                    discountPrice = "${(pass.oldCost - pass.priceDrop - pass.cost)}",
                    amount = "${pass.cost}",
                    productCost = "${(pass.oldCost - pass.priceDrop)}",
                    productID = pass._id,
                    productName = pass.title,
                    productType = type
                )),
            getContext()
        )
    }

    /**
     * Sent once from the LaunchedEffect, whatever the UI type.
     */
    private fun trackTalneVikTapped() {
        AnalyticsTracker.track(
            InterestedInPassProsEvent(),
            requireActivity()
        )
    }

    /**
     * Shows the dialog only while discount info exists and the fragment is still attached.
     */
    private fun showCouponAppliedDialog() {

        if (sharedViewModel.discountInfo != null && isAdded && !isDetached) {

            val data = sharedViewModel.discountInfo!!
            // The pair holds the discount value first and the duration second.
            val discountVal = data.first
            val duration = data.second

            CouponAppliedDialogFragment.newInstance(duration, discountVal).apply {
                show(this@TalneVikFragment.parentFragmentManager, "CouponAppliedDialogFragment")
            }
            // Cleared after showing, so a repeated selected-pass emission does not open a second
            // dialog.
            sharedViewModel.discountInfo = null
        }
    }

    companion object {

        /**
         * Writes every option under the keys that onCreateView reads; previousPageName has no
         * default and must be given.
         */
        fun newInstance(
            isFullPageUi: Boolean = false,
            appliedFromId: String = "",
            appliedFromType: String = "",
            appliedFromFor: String = "",
            appliedFromComponent: String = "",
            talneVikUIType: String = "pass_pro_ui_pro_only",
            previousPageName: String,
            referrer: String = "",
            isFromHamburger: Boolean = false,
            couponCode: String = ""
        ): TalneVikFragment {
            val fragment = TalneVikFragment()
            val bundle = Bundle().apply {
                putString("appliedFromComponent", appliedFromComponent)
                putString("appliedFromId", appliedFromId)
                putString("appliedFromFor", appliedFromFor)
                putString("appliedFromType", appliedFromType)
                putBoolean("is_full_page_ui", isFullPageUi)
                putString("pass_pro_ui_type", talneVikUIType)
                putString("previous_page", previousPageName)
                putString("referrer", referrer)
                putString("coupon_code", couponCode)
                putBoolean("is_from_hamburger", isFromHamburger)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
