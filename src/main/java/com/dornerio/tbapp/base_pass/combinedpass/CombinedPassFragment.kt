/*
 * Shows a tabbed comparison screen for two pass products. From that screen it fetches and applies
 * coupons, starts payment for the chosen pass, and sends analytics events. onCreateView copies the
 * arguments written by newInstance into fields. SetupUI's one-time LaunchedEffect then gives
 * CombinedPassViewModel its pass ids and starting tab, registers observers and logs the opening
 * events. The content shows the screen state of the selected tab. Its callbacks send coupon
 * requests through offerViewModel, and the bottom bar and the recommended CTA call startPayment.
 * Coupon results from offerViewModel are passed into CombinedPassViewModel, and changes to its
 * selected pass ids open the coupon-applied dialog.
 */
package com.dornerio.tbapp.base_pass.combinedpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.SinglePlanPageExploreActivityEventAttributes
import app.analytics.events.SinglePlanExploreEvent
import app.analytics.GrabOfferNowClickedAttributes
import app.analytics.PassPageVisitedAttributes
import app.analytics.TalneVikProceededToPaymentEventAttributes
import app.analytics.events.GlobalPassScreenVisitedEvent
import app.analytics.events.GrabOfferNowClickedEvent
import app.analytics.events.PassPageVisitedEvent
import app.analytics.events.PassProPageVisitedEvent
import app.analytics.events.TalneVikTabbedScreenVisitedEvent
import app.analytics.events.PassProceedToPaymentEvent
import app.analytics.events.TalneVikProceededToPaymentEvent
import app.analytics.events.PassSinglePlanEvent
import app.analytics.events.PassTabbedPopupOpenEvent
import app.analytics.events.PassTabbedScreenVisitedEvent
import app.analytics.events.TalnevikOnlyPopupOpenEvent
import app.analytics.events.TalnevikOnlyScreenVisitedEvent
import app.analytics.events.TalnevikTabbedPopupOpenEvent
import app.analytics.events.ProceededToPaymentEvent
import app.analytics.events.ScreenViewEvent
import com.dornerio.tbapp.allPayments.fragment.CouponAppliedDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.TalneVikTabbedScreenVisitedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassProceedToPaymentAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassTabbedPopupOpenEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassTabbedScreenVisitedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.TalnevikOnlyPopupOpenEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.TalnevikOnlyScreenVisitedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.TalnevikTabbedPopupOpenEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ProceededToPaymentEventAttributes
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_tb_super.alnolia.PlansOfferKnowMoreDialogFragment
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.passes.PassesEventAttributes
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.allarex.combinedpass.CombinedPassProceedToPaymentView
import app.allarex.combinedpass.CombinedPassScreenList
import app.allarex.combinedpass.CombinedPassViewModel
import app.draveto.DraveToViewModel
import app.extensions.mirror
import app.common.ConsumingEventObserver as EventObserver
import app.goal.state.AppPrefs
import theme.backgroundColor
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory

/**
 * The UI is drawn by the SetupUI override; onCreateView only reads the arguments and then returns
 * the view built by BaseComposeFragment.
 */
class CombinedPassFragment : BaseComposeFragment() {
    /**
     * Passed through AppUtils.mapScreenName in onCreateView; when empty, every tracking method
     * uses AnalyticsTracker.getScreenName() instead.
     */
    private var previousPage: String = ""
    /**
     * Compared against "combined-pass", "combined-pass-only", "combined-talnevik" and
     * "combined-talnevik-only". It picks the starting tab, which opening event is sent, the screen
     * names in payment events and whether the global pass section is shown.
     */
    private var defaultProductType: String = ""
    /**
     * Read from the "pass_pro_pass_ids" argument key and handed to viewModel.setPassIds together
     * with globalPassPassIds.
     */
    private var talneVikPassIds: String = ""
    /**
     * Applied once when the pass pro subscription data loads, then set to "" so that a later load
     * does not apply it again.
     */
    private var talneVikCouponCode: String = ""
    /**
     * Read from "global_pass_pass_ids" and handed to viewModel.setPassIds as the second id list.
     */
    private var globalPassPassIds: String = ""
    /**
     * Applied once when the global pass subscription data loads, then cleared in the same way as
     * talneVikCouponCode.
     */
    private var globalPassCouponCode: String = ""
    /**
     * Chooses popup-open events over screen-visited events, picks the popup screen names and turns
     * on the list header.
     */
    private var isPopup: Boolean = false
    /**
     * An argument value of "BANNER" is replaced in onCreateView by a built banner screen name;
     * when empty, the tracking methods fall back to a screen name or to "CombinedPassPage".
     */
    private var referrer: String = ""
    /**
     * Stays null until observerSetup runs. Every coupon callback reaches it through ?., so a
     * coupon action made before then does nothing.
     */
    var offerViewModel: DraveToViewModel? = null
        private set
    /**
     * Holds the most recent offer sheet made by showDraveToSheet.
     */
    private var draveToSheet: DraveToBottomSheet? = null
    
    // Analytics tracking flags
    private var passSelectedTracked = false
    private var talneVikSelectedTracked = false

    /**
     * Scoped to this fragment; the factory builds the view model with no arguments.
     */
    private val viewModel by viewModels<CombinedPassViewModel> {
        ViewModelFactory(CombinedPassViewModel::class) { CombinedPassViewModel() }
    }

    companion object {

        /**
         * Every value is written into the arguments Bundle, so all keys are present when
         * onCreateView reads them. The pass pro ids and coupon are stored under the "pass_pro_*"
         * keys.
         */
        fun newInstance(
            previousPage: String,
            defaultProductType: String = "combined-talnevik",
            talneVikPassIds: String = "",
            talneVikCouponCode: String = "",
            globalPassPassIds: String = "",
            globalPassCouponCode: String = "",
            isPopup: Boolean = false,
            referrer: String = ""
        ): CombinedPassFragment {
            // Using arguments rather than constructor parameters keeps the values in the Bundle
            // that the platform keeps with the fragment.
            return CombinedPassFragment().apply {
                arguments = Bundle().apply {
                    putString("previous_page", previousPage)
                    putString("default_product_type", defaultProductType)
                    putString("pass_pro_pass_ids", talneVikPassIds)
                    putString("pass_pro_coupon_code", talneVikCouponCode)
                    putString("global_pass_pass_ids", globalPassPassIds)
                    putString("global_pass_coupon_code", globalPassCouponCode)
                    putBoolean("is_popup_type", isPopup)
                    putString("referrer", referrer)
                }
            }
        }
    }

    /**
     * The fields are assigned before calling super.onCreateView. Without arguments they keep their
     * ""/false defaults.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            previousPage = it.getString("previous_page", "")
            // The "combined-talnevik-only" fallback is used only when the key is missing; a
            // fragment built by newInstance always has the key and defaults to
            // "combined-talnevik".
            defaultProductType = it.getString("default_product_type", "combined-talnevik-only")
            talneVikPassIds = it.getString("pass_pro_pass_ids", "")
            talneVikCouponCode = it.getString("pass_pro_coupon_code", "")
            globalPassPassIds = it.getString("global_pass_pass_ids", "")
            globalPassCouponCode = it.getString("global_pass_coupon_code", "")
            isPopup = it.getBoolean("is_popup_type", false)
            referrer = it.getString("referrer", "")
            // Mapping runs before the banner check, so buildBannerScreenName receives the already
            // mapped page name.
            previousPage = AppUtils.mapScreenName(previousPage)
            // Example: referrer "BANNER" with product type "combined-pass" becomes
            // AppUtils.buildBannerScreenName("combined-pass", mappedPreviousPage). Any other
            // referrer is kept unchanged.
            if (referrer == "BANNER") {
                referrer = AppUtils.buildBannerScreenName(defaultProductType, previousPage)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * The Scaffold places the payment bar at the bottom and pads the content by the bar's height,
     * so the last list item is not hidden behind the bar.
     */
    @Composable
    override fun SetupUI() {
        val scaffoldState = rememberScaffoldState()

        // Keyed on Unit, so the block runs when SetupUI first enters composition and not on
        // recompositions.
        LaunchedEffect(Unit) {
            // Expiry loading and pass ids are set up before the tab is chosen, so the tab's screen
            // can load with its ids in place.
            viewModel.loadBothPassExpiryDate()
            viewModel.setPassIds(talneVikPassIds, globalPassPassIds)
            // Any product type other than "combined-pass" and "combined-pass-only" opens on the
            // pass pro tab, including an empty or unknown value, so new types fall through to
            // "talneVik" unless added here.
            if (defaultProductType != "combined-pass" && defaultProductType != "combined-pass-only") {
                viewModel.selectProductType("talneVik")
            } else {
                viewModel.selectProductType("passPage")
            }
            // Observers are registered here, after the view model has its pass ids and selected
            // tab; observerSetup creates the coupon view model only once and observes it on the
            // current view.
            initViewModelObservers()
            observerSetup()
            // Sends a "pageView" explore event labelled "TalneVik" when the selected tab reads
            // "talneVik", otherwise "Pass".
            trackComparisonPage(
                "pageView",
                if (viewModel.getSelectedProductType().value == "talneVik") "TalneVik" else "Pass"
            )
            // Marks the starting tab as tracked, so switching back to it later sends no second
            // page-visited event.
            trackTabSelected(
                if (viewModel.getSelectedProductType().value == "talneVik") "TalneVikSelected" else "PassSelected"
            )
            // Example: with isPopup true and "combined-pass-only", only trackGlobalPassScreen
            // fires and no popup-open event follows. With isPopup false and that same type, no
            // screen-visited event is sent at all.
            if (isPopup) {
                // The global pass screen event is sent for every popup, whatever the product type.
                trackGlobalPassScreen()
                if (defaultProductType == "combined-pass") {
                    trackPassTabbedPopupOpenStatic()
                } else if (defaultProductType == "combined-talnevik") {
                    trackTalneVikTabbedPopupOpenStatic()
                } else if (defaultProductType == "combined-talnevik-only") {
                    trackTalneVikOnlyPopupOpenStatic()
                }
            } else if (defaultProductType == "combined-pass") {
                trackPassTabbedScreenVisitedStatic()
            } else if (defaultProductType == "combined-talnevik") {
                trackTalneVikTabbedScreenVisitedStatic()
            } else if (defaultProductType == "combined-talnevik-only") {
                trackTalneVikOnlyScreenVisitedStatic()
            }
        }

        // The bottom bar gets the same startPayment as the recommended-pass CTA, so both paths tag
        // the pass and send the same payment events.
        Scaffold(
            modifier = Modifier.background(backgroundColor()),
            scaffoldState = scaffoldState,
            bottomBar = {
                CombinedPassPageBottomBar(
                    viewModel = viewModel,
                    startPayment = { startPayment(it) }
                )
            },
            snackbarHost = { scaffoldState.snackbarHostState },
            content = { innerPadding ->
                CombinedPassPageContent(
                    modifier = Modifier.padding(bottom = innerPadding.calculateBottomPadding())
                )
            }
        )
    }

    /**
     * Wraps CombinedPassProceedToPaymentView; the pass it passes to onclick goes straight to
     * startPayment.
     */
    @Composable
    private fun CombinedPassPageBottomBar(viewModel: CombinedPassViewModel, startPayment: (TBPass) -> Unit) {
        CombinedPassProceedToPaymentView(
            viewModel = viewModel,
            onclick = startPayment
        )
    }

    /**
     * Observes the selected tab and only that tab's screen state, so switching tabs recomposes the
     * list with the other state.
     */
    @Composable
    private fun CombinedPassPageContent(modifier: Modifier) {
        // Whenever the tab value is anything other than "talneVik", including null before it is
        // set, the global pass state is shown.
        val combinedPassData = if (viewModel.getSelectedProductType().observeAsState().value == "talneVik")
            viewModel.getTalneVikScreenState().observeAsState().value
        else
            viewModel.getGlobalPassScreenState().observeAsState().value
        // Loading, Error or a missing value give null page data. A Success must carry
        // PassesPageData, because the cast does not check the type.
        val data = when (combinedPassData) {
            is RequestResult.Success<*> -> combinedPassData.data as PassesPageData
            else -> null
        }

        // showGlobalPass is true only for "combined-talnevik" and "combined-pass"; the two "-only"
        // types show only one product.
        CombinedPassScreenList(
            modifier = modifier,
            viewModel = viewModel,
            pageData = data,
            hasHeader = isPopup,
            onTalneVikSubscriptionLoaded = {
                if (viewModel.getTalneVikCoupons().isEmpty())
                    offerViewModel?.fetchCoupons(viewModel.joinTalneVikIds())
                if (talneVikCouponCode.isNotEmpty()) {
                    // The code is cleared only after applyCoupon is called. If offerViewModel is
                    // still null, the code stays set and is tried again on the next load.
                    offerViewModel?.let {
                        it.applyCoupon(talneVikCouponCode, "", "", "", "")
                        talneVikCouponCode = ""
                    }
                }
            },
            onGlobalPassSubscriptionLoaded = {
                if (viewModel.getPassPageCoupons().isEmpty()) {
                    offerViewModel?.fetchCoupons(viewModel.joinPassIds())
                }

                if (globalPassCouponCode.isNotEmpty()) {
                    offerViewModel?.let {
                        it.applyCoupon(globalPassCouponCode, "", "", "", "")
                        globalPassCouponCode = ""
                    }
                }
            },
            onTalneVikCouponApply = { couponCode ->
                offerViewModel?.applyCoupon(couponCode, "", "", "combinedPassPage", "offer_component")
            },
            onGlobalPassCouponApply = { couponCode ->
                offerViewModel?.applyCoupon(couponCode, "", "", "combinedPassPage", "offer_component")
            },
            onProductChangedClicked = { pageTitle, pageType ->
                trackComparisonPage(pageTitle, pageType)
                trackTabSelected(pageTitle)
                if (!isPopup) {
                    // The previous page is fixed to the comparison page here, because the user
                    // came from the other tab and not from the screen that opened this one.
                    if(pageTitle == "TalneVikSelected") {
                        trackTalneVikTabbedScreenVisitedStatic(
                            previousPageName = "Combined Pass Comparison page",
                            referrer = "Combined Page - Pass Pro Tab"
                        )
                    } else if(pageTitle == "PassSelected") {
                        trackPassTabbedScreenVisitedStatic(
                            previousPageName = "Combined Pass Comparison page",
                            referrer = "Combined Page - Pass Tab"
                        )
                    }
                } else {
                    if(pageTitle == "TalneVikSelected") {
                        trackTalneVikTabbedPopupOpenStatic(
                            previousPageName = "Combined Pass Comparison page",
                            referrer = "Combined Page - Pass Pro Tab"
                        )
                    } else if(pageTitle == "PassSelected") {
                        trackPassTabbedPopupOpenStatic(
                            previousPageName = "Combined Pass Comparison page",
                            referrer = "Combined Page - Pass Tab"
                        )
                    }
                }
            },
            onRecommendedPassCTAClicked = { it ->
                AnalyticsTracker.track(
                    GrabOfferNowClickedEvent(
                        GrabOfferNowClickedAttributes(
                            clickText = "Grab Offer Now",
                            screen = "CombinedPassComparisonPage",
                            price = it.oldCost.toString(),
                            discountPrice = it.cost.toString()
                        )
                    ),  requireActivity()
                )
                startPayment(it)
            },
            showGlobalPass = (defaultProductType == "combined-talnevik" || defaultProductType == "combined-pass")
        )
    }

    /**
     * Changes the given pass in place: it sets itemType, clears itemId and attaches a coupon
     * bundle. It then hands the pass to the host activity and sends the proceed events for the
     * selected tab.
     */
    private fun startPayment(pass: TBPass) {
        val planTabSelected = viewModel.getSelectedProductType().value

        // Only a tab value of exactly "talneVik" takes this branch. Every other value, including
        // null, is tagged as a global pass purchase.
        if (planTabSelected == "talneVik") {
            pass.itemType = "talneVik"
            pass.itemId = ""
            val itemTypeMap = getTalneVikBundle()
            // The map keys are always set by getTalneVikBundle, so the non-null assertions hold.
            pass.draveToBundle = DraveToBundle(
                _for = itemTypeMap["_for"]!!,
                itemType = itemTypeMap["itemType"]!!,
                itemId = itemTypeMap["itemId"]!!
            )
        } else {
            // The pass is tagged "passPage", while the bundle attached below uses the item type
            // "globalPass".
            pass.itemType = "passPage"
            pass.itemId = ""
            val itemTypeMap = getGlobalPassCouponBundle()
            pass.draveToBundle = DraveToBundle(
                _for = itemTypeMap["_for"]!!,
                itemType = itemTypeMap["itemType"]!!,
                itemId = itemTypeMap["itemId"]!!
            )
        }

        // If the host is not a BasePaymentActivity, no payment starts, but the analytics events
        // below are still sent.
        if (context is BasePaymentActivity) {
            (context as BasePaymentActivity).startPayment(pass)
        }

        // A tab value that is neither "talneVik" nor "passPage" starts payment but sends no proceed
        // event.
        if (planTabSelected == "talneVik") {
            val talneVikProceededToPaymentEventAttributes =
                TalneVikProceededToPaymentEventAttributes().apply {
                    // The comparison screen names apply to "combined-pass" and
                    // "combined-talnevik"; every other type is reported as the pass pro page or
                    // popup.
                    screen = if (defaultProductType == "combined-pass" || defaultProductType == "combined-talnevik") {
                        if (isPopup) "Combined Pass Comparison Popup" else "Combined Pass Comparison Page"
                    } else {
                        if (isPopup) "Pass Pro Popup" else "Pass Pro Plans Page"
                    }
                    previousScreen = previousPage.ifEmpty { AnalyticsTracker.getScreenName() }
                    productID = pass._id
                    productName = pass.title
                    // Example: oldCost 1000, priceDrop 200 and cost 650 give productCost 800 and
                    // discountAmount 150.
                    productCost = pass.oldCost - pass.priceDrop
                    payableAmount = pass.cost
                    couponApplied = pass.couponApplied
                    couponCode = pass.couponCode
                    discountAmount = pass.oldCost - pass.priceDrop - pass.cost
                    // Uses isBlank, so a referrer made only of spaces falls back to the current
                    // screen name here. The global pass branch uses isEmpty and keeps such a
                    // referrer.
                    referrer = if (this@CombinedPassFragment.referrer.isBlank()) AnalyticsTracker.getScreenName() else this@CombinedPassFragment.referrer
                    type = getSelectedPlanCategoryForAnalytics()
                    originCategory = "CombinedPassPage"
                }
            
            AnalyticsTracker.track(
                TalneVikProceededToPaymentEvent(talneVikProceededToPaymentEventAttributes),requireActivity()
            )
            
            // Both tabs also send the generic proceed-to-payment event, with the tab name
            // "TalneVik" or "Pass" as its last attribute.
            trackPassProceededToPayment(pass, "TalneVik")
            
        } else if (planTabSelected == "passPage") {
            // Empty previousPage and referrer fall back to the tracker's current screen name.
            val originPageName = if (previousPage.isEmpty()) AnalyticsTracker.getScreenName() else previousPage
            val originFeature = if (referrer.isEmpty()) AnalyticsTracker.getScreenName() else referrer
            val userType = AppUtils.getUserType()
            val screen = if (defaultProductType == "combined-pass" || defaultProductType == "combined-talnevik") {
                if (isPopup) "Combined Pass Comparison Popup" else "Combined Pass Comparison Page"
            } else {
                if (isPopup) "Pass Pro Popup" else "Pass Pro Plans Page"
            }
            
            // The same cost arithmetic as the pass pro branch, sent as strings. Example: 1000 -
            // 200 - 650 gives discountPrice "150", and 1000 - 200 gives productCost "800".
            val passProceedToPaymentEventAttributes = PassProceedToPaymentAttributes(
                previousScreen = originPageName,
                referrer = originFeature,
                userType = userType,
                screen = screen,
                couponApplied = pass.couponApplied,
                couponCode = pass.couponCode,
                discountPrice = (pass.oldCost - pass.priceDrop - pass.cost).toString(),
                amount = pass.cost.toString(),
                productCost = (pass.oldCost - pass.priceDrop).toString(),
                productID = pass._id,
                productName = pass.title,
                pageType = "passComparisonPage"
            )
            
            AnalyticsTracker.track(
                PassProceedToPaymentEvent(passProceedToPaymentEventAttributes),
                context
            )
            
            trackPassProceededToPayment(pass, "Pass")
        }
    }
    
    /**
     * Returns a new map on each call holding the three keys that DraveToBundle needs, with
     * "talneVik" as the item type and an empty item id.
     */
    private fun getTalneVikBundle(): MutableMap<String, String> {
        val itemTypeMap = mutableMapOf<String, String>()
        itemTypeMap["_for"] = "pass"
        itemTypeMap["itemType"] = "talneVik"
        itemTypeMap["itemId"] = ""

        return itemTypeMap
    }

    /**
     * Same shape as getTalneVikBundle, but with "globalPass" as the item type.
     */
    private fun getGlobalPassCouponBundle(): MutableMap<String, String> {
        val itemTypeMap = mutableMapOf<String, String>()
        itemTypeMap["_for"] = "pass"
        itemTypeMap["itemType"] = "globalPass"
        itemTypeMap["itemId"] = ""

        return itemTypeMap
    }

    /**
     * Adds the joined global pass ids as predefinedProductIds. The ids are read when this is
     * called, so they reflect viewModel.setPassIds.
     */
    private fun getBundleAnalyticsData(): DraveToBundle {
        val itemTypeMap = getGlobalPassCouponBundle()
        return DraveToBundle(
            _for = itemTypeMap["_for"]!!,
            itemType = itemTypeMap["itemType"]!!,
            itemId = itemTypeMap["itemId"]!!
        ).apply {
            predefinedProductIds = viewModel.joinPassIds()
        }
    }

    /**
     * Used both when creating offerViewModel and when opening the offer sheet on the pass pro tab.
     */
    private fun getTalneVikBundleAnalyticsData(): DraveToBundle {
        val itemTypeMap = getTalneVikBundle()
        return DraveToBundle(
            _for = itemTypeMap["_for"]!!,
            itemType = itemTypeMap["itemType"]!!,
            itemId = itemTypeMap["itemId"]!!
        ).apply {
            predefinedProductIds = viewModel.joinTalneVikIds()
        }
    }

    private fun getSelectedPlanCategoryForAnalytics(): String {
        // Pass pro takes priority over pass: a user with both active is reported as "talneVik".
        return if (AppPrefs.isTalneVikActive()) "talneVik" else if (AppPrefs.isPassActive()) "pass" else "free"
    }

    /**
     * Reloads both tab screens with the true flag, whichever tab is selected.
     */
    fun reloadData() {
        viewModel.loadTalneVikScreen(true)
        viewModel.loadGlobalPassScreen(true)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
     * and must be added again for a new view.
     */
    private fun initViewModelObservers() {
        // Only a true event opens the offer sheet; false is ignored.
        viewModel.getPassSubscriptionEvent().observe(viewLifecycleOwner, EventObserver {
            if (it) {
                showDraveToSheet(it)
            }
        })

        viewModel.getTalneVikSelectedPassId().mirror().observe(viewLifecycleOwner) { coupon ->
            if (coupon.isNotEmpty() && coupon != "-1") {
                showCouponAppliedDialog()
            }
        }

        viewModel.getPassPageSelectedPassId().mirror().observe(viewLifecycleOwner) { coupon ->
            if (coupon.isNotEmpty() && coupon != "-1") {
                showCouponAppliedDialog()
            }
        }
        
        // Each non-null value opens a new know-more sheet in childFragmentManager. The coupon
        // dialog and offer sheet use parentFragmentManager instead.
        viewModel.getKnowMore().mirror().observe(viewLifecycleOwner) { data ->
            data?.let {
                val bottomSheet = PlansOfferKnowMoreDialogFragment.newInstance(it)
                bottomSheet.show(childFragmentManager, "PlansOfferKnowMoreDialogFragment")
            }
        }
    }
    
    /**
     * Sends the generic proceed event shared by both tabs. Its attributes are positional, so their
     * order must match ProceededToPaymentEventAttributes.
     */
    private fun trackPassProceededToPayment(pass: TBPass, selectedPlanTab: String) {
        val originPageName = if (previousPage.isEmpty()) AnalyticsTracker.getScreenName() else previousPage
        val originFeature = if (referrer.isEmpty()) AnalyticsTracker.getScreenName() else referrer
        val userType = AppUtils.getUserType()
        // The same screen-name rule as startPayment, worked out again here so that this event can
        // be sent on its own.
        val screen = if (defaultProductType == "combined-pass" || defaultProductType == "combined-talnevik") {
            if (isPopup) "Combined Pass Comparison Popup" else "Combined Pass Comparison Page"
        } else {
            if (isPopup) "Pass Pro Popup" else "Pass Pro Plans Page"
        }
        
        // Example: oldCost 500, priceDrop 0 and cost 400 send discount "100", amount "400" and
        // productCost "500".
        val proceededToPaymentEventAttributes =
            ProceededToPaymentEventAttributes(
                originPageName,
                originFeature,
                userType,
                screen,
                pass.couponApplied,
                pass.couponCode,
                (pass.oldCost - pass.priceDrop - pass.cost).toString(),
                pass.cost.toString(),
                (pass.oldCost - pass.priceDrop).toString(),
                pass._id,
                pass.title,
                selectedPlanTab
            )
        
        AnalyticsTracker.track(
            ProceededToPaymentEvent(
                proceededToPaymentEventAttributes
            ), context
        )
    }

    //region analytics event tracing 

    private fun trackGlobalPassScreen() {
        // Called only for popups. The attributes record whether the pass is expired or active at
        // that moment, read from AppPrefs.
        var pageVisitedAttributes = PassesEventAttributes()
        pageVisitedAttributes.productCategory = PassesEventAttributes.GLOBAL_PASS
        pageVisitedAttributes.hasExpiredValneTro = AppPrefs.isPassExpired()
        pageVisitedAttributes.hasActiveValneTro = AppPrefs.isPassActive()

        AnalyticsTracker.track(GlobalPassScreenVisitedEvent(false, pageVisitedAttributes), requireActivity())
    }

    
    private fun trackComparisonPage(pageTitle: String, pageType: String) {
        // The user type is "free" when AppPrefs has no pass plan category, otherwise "pass".
        val pageName = if (AppPrefs.getPassPlanCategory() == null) "free" else "pass"
        val eventTitle = "CombinedPassComparisonPage"
        val eventAttributes = SinglePlanPageExploreActivityEventAttributes(
            clickText = pageTitle,
            category = pageType,
            screenName = eventTitle,
            userType = pageName,
            referrer = referrer
        )
        AnalyticsTracker.track(SinglePlanExploreEvent(eventAttributes), requireActivity())
    }

    /**
     * Titles other than "PassSelected" and "TalneVikSelected" send nothing. requireView throws if
     * the fragment has no view at that point.
     */
    private fun trackTabSelected(pageTitle: String) {
        if ("PassSelected" == pageTitle && !passSelectedTracked) {
            AnalyticsTracker.track(PassPageVisitedEvent(PassPageVisitedAttributes(getSelectedPlanCategoryForAnalytics(), "CombinedPassComparisonPage")), requireView().context)
            passSelectedTracked = true
        }
        if ("TalneVikSelected" == pageTitle && !talneVikSelectedTracked) {
            AnalyticsTracker.track(PassProPageVisitedEvent(PassPageVisitedAttributes(getSelectedPlanCategoryForAnalytics(), "CombinedPassComparisonPage")), requireView().context)
            talneVikSelectedTracked = true
        }
    }

    /**
     * An empty previousPageName means "use the fallback". For referrer, only null means that, so
     * an explicit "" is sent as it is.
     */
    private fun trackTalneVikTabbedScreenVisitedStatic(previousPageName: String = "", referrer: String? = null) {
        // Use the given page name, else previousPage from arguments, or AnalyticsTracker.getScreenName() if that is empty
        val actualPreviousPageName = if (previousPageName.isEmpty()) {
            if (previousPage.isEmpty()) AnalyticsTracker.getScreenName() else previousPage
        } else {
            previousPageName
        }
        // Without a given referrer, use the referrer from arguments, or "CombinedPassPage" if that is empty
        val actualReferrer = if (referrer == null) {
            if (this.referrer.isEmpty()) "CombinedPassPage" else this.referrer
        } else {
            referrer
        }
        val userType = AppUtils.getUserType()
        val attributes = TalneVikTabbedScreenVisitedEventAttributes(
            previousScreen = actualPreviousPageName,
            referrer = actualReferrer,
            userType = userType,
            screen = "Combined Pass Comparison Page"
        )
        AnalyticsTracker.track(
            TalneVikTabbedScreenVisitedEvent(attributes), requireActivity()
        )
    }

    /**
     * Same fallback rules as the pass pro screen-visited event, sending the pass tabbed event
     * instead.
     */
    private fun trackPassTabbedScreenVisitedStatic(previousPageName: String = "", referrer: String? = null) {
        // Use the given page name, else previousPage from arguments, or AnalyticsTracker.getScreenName() if that is empty
        val actualPreviousPageName = if (previousPageName.isEmpty()) {
            if (previousPage.isEmpty()) AnalyticsTracker.getScreenName() else previousPage
        } else {
            previousPageName
        }
        // Without a given referrer, use the referrer from arguments, or "CombinedPassPage" if that is empty
        val actualReferrer = if (referrer == null) {
            if (this.referrer.isEmpty()) "CombinedPassPage" else this.referrer
        } else {
            referrer
        }
        val userType = AppUtils.getUserType()
        val attributes = PassTabbedScreenVisitedEventAttributes(
            previousScreen = actualPreviousPageName,
            referrer = actualReferrer,
            userType = userType,
            screen = "Combined Pass Comparison Page"
        )
        AnalyticsTracker.track(
            PassTabbedScreenVisitedEvent(attributes), requireActivity()
        )
    }

    /**
     * Blank or null arguments both fall back. Unlike the pass pro popup, an empty stored referrer
     * falls back to the current screen name and not to "CombinedPassPage".
     */
    private fun trackPassTabbedPopupOpenStatic(previousPageName: String? = null, referrer: String? = null) {
        // Use actual previousPage from arguments, or fallback to AnalyticsTracker.getScreenName() if empty
        val actualPreviousPageName = if (previousPageName.isNullOrBlank()) {
            if (previousPage.isEmpty()) AnalyticsTracker.getScreenName() else previousPage
        } else {
            previousPageName
        }
        // Use actual referrer from arguments, or fallback to AnalyticsTracker.getScreenName() if empty
        val actualReferrer = if (referrer.isNullOrBlank()) {
            if (this.referrer.isEmpty()) AnalyticsTracker.getScreenName() else this.referrer
        } else {
            referrer
        }
        val userType = AppUtils.getUserType()
        val attributes = PassTabbedPopupOpenEventAttributes(
            previousScreen = actualPreviousPageName,
            referrer = actualReferrer,
            userType = userType,
            screen = "Combined Pass Comparison Popup"
        )
        AnalyticsTracker.track(
            PassTabbedPopupOpenEvent(attributes), requireActivity()
        )
    }

    /**
     * Both a null and a blank previousPageName or referrer count as "not given".
     */
    private fun trackTalneVikTabbedPopupOpenStatic(previousPageName: String? = null, referrer: String? = null) {
        // Use actual previousPage from arguments, or fallback to AnalyticsTracker.getScreenName() if empty
        val actualPreviousPageName = if (previousPageName.isNullOrBlank()) {
            if (previousPage.isEmpty()) AnalyticsTracker.getScreenName() else previousPage
        } else {
            previousPageName
        }
        // Use actual referrer from arguments, or fallback to "CombinedPassPage" if empty
        val actualReferrer = if (referrer.isNullOrBlank()) {
            if (this.referrer.isEmpty()) "CombinedPassPage" else this.referrer
        } else {
            referrer
        }
        val userType = AppUtils.getUserType()
        val attributes = TalnevikTabbedPopupOpenEventAttributes(
            previousScreen = actualPreviousPageName,
            referrer = actualReferrer,
            userType = userType,
            screen = "Combined Pass Comparison Popup"
        )
        AnalyticsTracker.track(
            TalnevikTabbedPopupOpenEvent(attributes), requireActivity()
        )
    }

    /**
     * Takes no arguments, so it is called only from the first launch, never from a tab switch.
     */
    private fun trackTalneVikOnlyPopupOpenStatic() {
        // Use actual previousPage from arguments, or fallback to AnalyticsTracker.getScreenName() if empty
        val actualPreviousPageName = if (previousPage.isEmpty()) AnalyticsTracker.getScreenName() else previousPage
        // Use actual referrer from arguments, or fallback to AnalyticsTracker.getScreenName() if empty
        val actualReferrer = if (referrer.isEmpty()) AnalyticsTracker.getScreenName() else referrer
        val userType = AppUtils.getUserType()
        val attributes = TalnevikOnlyPopupOpenEventAttributes(
            previousScreen = actualPreviousPageName,
            referrer = actualReferrer,
            userType = userType,
            screen = "Pass Pro Popup"
        )
        AnalyticsTracker.track(
            TalnevikOnlyPopupOpenEvent(attributes), requireActivity()
        )
    }

    /**
     * Reports the "Pass Pro Plans Page" screen; called only for non-popup
     * "combined-talnevik-only".
     */
    private fun trackTalneVikOnlyScreenVisitedStatic() {
        // Use actual previousPage from arguments, or fallback to AnalyticsTracker.getScreenName() if empty
        val actualPreviousPageName = if (previousPage.isEmpty()) AnalyticsTracker.getScreenName() else previousPage
        // Use actual referrer from arguments, or fallback to AnalyticsTracker.getScreenName() if empty
        val actualReferrer = if (referrer.isEmpty()) AnalyticsTracker.getScreenName() else referrer
        val userType = AppUtils.getUserType()
        val attributes = TalnevikOnlyScreenVisitedEventAttributes(
            previousScreen = actualPreviousPageName,
            referrer = actualReferrer,
            userType = userType,
            screen = "Pass Pro Plans Page"
        )
        AnalyticsTracker.track(
            TalnevikOnlyScreenVisitedEvent(attributes), requireActivity()
        )
    }

    //endregion

    override fun onResume() {
        // Runs on every resume, so a screen view event is sent each time the user comes back, and
        // applied coupons are refreshed.
        super.onResume()
        // "combined-talnevik" and "combined-pass" report the comparison page; every other type
        // reports "TalneVikPlansPage".
        val currentPageTitle = if (defaultProductType == "combined-talnevik" || defaultProductType == "combined-pass") "CombinedPassComparisonPage" else "TalneVikPlansPage"
        AnalyticsTracker.trackScreen(ScreenViewEvent(currentPageTitle), context)

        viewModel.refreshAppliedCoupons()
    }

    private fun observerSetup() {
        // The coupon view model is scoped to this fragment, so the provider would return the same
        // one anyway; it is created once, while the observers are added for each new view.
        // The coupon view model is created once, with the pass pro coupon bundle
        if (offerViewModel == null) offerViewModel = ViewModelProvider(
            this,
            ViewModelFactory(DraveToViewModel::class) {
                // The pass pro bundle is used even when the screen opens on the global pass tab.
                // The sheet chooses its own bundle per tab in showDraveToSheet.
                DraveToViewModel(DraveToRepository(), getTalneVikBundleAnalyticsData())
            }
        ).get(DraveToViewModel::class.java)

        // Fetched coupon lists go to handleDraveToResult, and apply results to
        // handleCouponCodeApplied. Both are observed for as long as the current view exists.
        offerViewModel?.coupons?.mirror()?.observe(viewLifecycleOwner) { result ->
            handleDraveToResult(result)
        }

        offerViewModel?.applyResult?.mirror()?.observe(viewLifecycleOwner) { result ->
            handleCouponCodeApplied(result)
        }
    }

    /**
     * Loading and Error states are ignored; only Success reaches CombinedPassViewModel.
     */
    private fun handleDraveToResult(couponResult: RequestResult<Any>) {
        when(couponResult) {
            is RequestResult.Loading -> {
            }

            is RequestResult.Success -> {
                onDraveToSuccess(couponResult)
            }

            is RequestResult.Error -> {
            }

        }
    }

    /**
     * Hands the fetched coupons to viewModel.applyDynamicCoupons, which fills the coupon list that
     * the subscription-loaded callbacks check.
     */
    private fun onDraveToSuccess(couponResult: RequestResult.Success<Any>) {
        // Success data of any type other than DraveToResponse is ignored.
        when (val data = couponResult.data) {
            is DraveToResponse -> {
                viewModel.applyDynamicCoupons(data)
            }

        }
    }

    /**
     * When a context is present, builds sheet arguments for the selected tab and shows a new
     * DraveToBottomSheet that shares this fragment's view model.
     */
    private fun showDraveToSheet(isAutoApplied: Boolean) {
        if (context == null) {
            if (context != null && draveToSheet != null && draveToSheet?.isAdded == true) {
                draveToSheet?.dismiss()
            }
        } else {
            // Any tab other than "talneVik", including none, uses the global pass bundle.
            val bundle =
                if (viewModel.getSelectedProductType().value != "talneVik") getBundleAnalyticsData() else getTalneVikBundleAnalyticsData()

            val args = Bundle()
            args.putParcelable("bundle", bundle)
            // The applied-from fields are left empty for sheets opened from this screen.
            args.putString("appliedFromType", "")
            args.putString("appliedFromId", "")
            args.putString("appliedFromFor", "")
            args.putString("appliedFromComponent", "")
            
            // newInstance writes no "screen" key, so for fragments built by it this value is null.
            val screen = arguments?.getString("screen")
            args.putString("screen", screen)

            draveToSheet =
                DraveToBottomSheet.newInstance(
                    bundle = args,
                    viewModel
                )
            // The sheet is newly created just above, so this check passes and the sheet is shown
            // under an empty tag.
            if (!draveToSheet?.isAdded!!) {
                draveToSheet?.show(parentFragmentManager, "")
            }

        }
    }

    /**
     * Only an Error gives feedback, as a toast; Loading does nothing and Success is handed to
     * onCouponCodeApplied.
     */
    private fun handleCouponCodeApplied(couponResult: RequestResult<Any>) {
        when (couponResult) {
            is RequestResult.Loading -> {
            }

            is RequestResult.Success -> {
                onCouponCodeApplied(couponResult)
            }

            is RequestResult.Error -> {
                ToastUtils.showToast(
                    activity,
                    "Invalid coupon code applied.\nDon't worry! you can apply available coupons \uD83D\uDE42"
                )
            }

        }
    }

    /**
     * Only a CouponCodeResponse is passed on; other success data is ignored. The screen name falls
     * back to "combined_pass_screen".
     */
    private fun onCouponCodeApplied(it: RequestResult.Success<Any>) {
        val paymentData = it.data
        when (paymentData) {
            
            is CouponCodeResponse -> {
                viewModel.onCouponApplied(
                    couponCodeResponse = paymentData,
                    couponCode = paymentData.couponCode,
                    context = requireContext(),
                    screen = arguments?.getString("screen") ?: "combined_pass_screen",
                )
            }
        }
    }

    /**
     * Both selected-pass-id observers call this, but the pending discount is cleared after the
     * first dialog, so a second call shows nothing until a new discount is set.
     */
    private fun showCouponAppliedDialog() {
        // Check if it's time to show the completion dialog
        if (viewModel.getCouponDiscount() != null && isAdded && !isDetached) {
            // The pair holds the code first and the value second, while the dialog takes the value
            // first.
            val (couponCode, couponValue) = viewModel.getCouponDiscount()!!
            val dialog = CouponAppliedDialogFragment.newInstance(couponValue, couponCode)
            dialog.show(parentFragmentManager, "CouponAppliedDialogFragment")
            // Clear the pending data after showing
            viewModel.setCouponDiscount(null)
        }
    }


}
