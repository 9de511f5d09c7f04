/*
 * Shows the purchasable passes in a RecyclerView and ties the list to payment, coupon,
 * bottom-sheet and analytics flows. On onViewCreated, init reads the arguments, builds three view
 * models, the adapter and the LiveData observers, and loadPasses then asks PassViewModel for data.
 * A successful result passes through handleSuccess, which fills the adapter, hands the list to
 * TBPassBottomSheetViewModel, sets up the buy button and may open the DraveTo coupon sheet or
 * fetch dynamic coupons. Several LiveData sources from both view models feed submitPasses, so the
 * latest emission decides what the list shows. EventBus events for coupon details and viewed
 * passes are received only between onStart and onStop.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AddToCartEvent
import app.analytics.events.CouponUsedEvent
import app.analytics.events.VelviRaFeaturesViewedEvent
import app.analytics.events.InitiatePurchaseEvent
import app.analytics.events.PassPageVisitedEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.ViewCartEvent
import app.analytics.events.ViewContentEvent
import app.analytics.events.ViewItemEvent
import app.analytics.events.ViewItemListEvent
import app.analytics.CartDetails
import app.analytics.CheckoutState
import app.analytics.CheckoutState2
import app.analytics.EventPayloadBuilder
import app.analytics.PassPageVisitedAttributes
import app.analytics.TimedEventAttributes
import app.analytics.ViewCartAttributes
import app.analytics.ViewItemListEventAttributes
import app.share.CommonUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.allPayments.fragment.PassPromotionKnowMoreFragment
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.DashboardActivityHelper
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassBottomSheet
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbpass.PassBasicUtil
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.tbapp.ui.R as UiR
import databinding.DeeplinkPaymentDialogBinding
import de.greenrobot.event.EventBus
import app.draveto.DraveToViewModel
import app.extensions.LifecycleExtensions
import app.passes.PassesComposables
import app.passes.PassViewModel
import passes.ViewModelFactory
import app.goal.state.AppPrefs
import retrofit2.HttpException
import pass.ui.PassViewModelFactory
import pass.ui.TBPassBottomSheetViewModel
import viewmodel.factory.TypedViewModelFactory
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

class PassesFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every view helper below reads it, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: DeeplinkPaymentDialogBinding

    /**
     * The three view models are assigned in initViewModel, which init calls before initRV and the
     * observers, since the adapter and the observers read all three.
     */
    lateinit var viewModel: PassViewModel
    lateinit var tbPassBottomSheetViewModel: TBPassBottomSheetViewModel
    lateinit var draveToViewModelV2: DraveToViewModel
    /**
     * Kept so dismissSheets can close whichever pass sheet showTestPassSheet opened.
     */
    private var tbPassBottomSheet: TBPassBottomSheet? = null
    private var combinedPassBottomSheet: CombinedPassBottomSheet? = null
    /**
     * Set true by showTestPassSheet and false by dismissSheets; resetPassesState closes the sheets
     * only when it is true.
     */
    private var bottomSheetShown: Boolean = false
    /**
     * Lives on the fragment instance, not the view, so PassItemDecoration is added at most once
     * per fragment instance even when initRV runs again.
     */
    private var recyclerDecorationAdded = false

    private lateinit var adapter: PassesAdapter
    /**
     * Replaced with a new instance each time showDraveToSheet opens a sheet; the coupon-code
     * observer in observeBottomSheet forwards codes to the current one.
     */
    var draveToBottomSheet: DraveToBottomSheet? = null
        private set

    /**
     * Comes from the "pass_ids" argument; an empty value also lets handleSuccess fetch dynamic
     * coupons.
     */
    private var passIds = ""
    /**
     * One-shot coupon from the "coupon" argument; handleSuccess opens the DraveTo sheet with it
     * and then clears it, so a later successful load does not reopen the sheet.
     */
    private var coupon = ""
    /**
     * With this true, showTestPassSheet opens CombinedPassBottomSheet and ignores its module,
     * click-text and flag arguments.
     */
    private val useCombinedSheet = true

    private var showToolbarTitle = false

    companion object {

        /**
         * A null bundle leaves arguments unset, and getPassArguments then returns empty strings
         * for all three keys.
         */
        fun newInstance(bundle: Bundle?, showToolbarTitle: Boolean): PassesFragment =
            PassesFragment().apply {
                if (bundle != null) arguments = bundle
                this.showToolbarTitle = showToolbarTitle
            }
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, choosing the method by the
     * posted event's type; delivery happens only while registered in onStart.
     */
    fun onEventMainThread(couponDetailsEvent: CouponDetailsEvent) {
        handleCouponDetailsEvent(couponDetailsEvent)
    }

    /**
     * A TBPass posted on the bus is reported as an InitiatePurchaseEvent.
     */
    fun onEventMainThread(tbPass: TBPass) {
        trackPassViewed(tbPass)
    }

    /**
     * Always returns an ordered map holding exactly the keys "_for", "itemType" and "itemId", so
     * the !! lookups in draveToBundle, showDraveToSheet and startPassPayment always find a key.
     */
    private fun getPassArguments(): MutableMap<String, String> {
        val hashMap: MutableMap<String, String> = LinkedHashMap()
        // The null check comes first because requireArguments throws when no arguments are set.
        if (arguments != null && requireArguments().containsKey(TBPassBottomSheet.KEY_BUNDLE)) {
            // The class-typed getParcelable overload exists only from API 33; older releases use
            // the deprecated untyped call.
            val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    TBPassBottomSheet.KEY_BUNDLE,
                    TBPassBottomSheetBundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<TBPassBottomSheetBundle>(TBPassBottomSheet.KEY_BUNDLE)
            }!!
            hashMap["_for"] = bundle._for
            hashMap["itemType"] = bundle.itemType
            hashMap["itemId"] = bundle.itemId
        } else {
            // Without a bundle, DraveToBundle and payments get empty strings for all three values.
            hashMap["_for"] = ""
            hashMap["itemType"] = ""
            hashMap["itemId"] = ""
        }
        return hashMap
    }

    /**
     * This is rebuilt from the arguments on every read. The DraveToViewModel factory reads
     * it only when the view model is first created.
     */
    private val draveToBundle: DraveToBundle
        get() {
            val hashMap = getPassArguments()
            return DraveToBundle(
                hashMap["_for"]!!,
                hashMap["itemType"]!!,
                hashMap["itemId"]!!
            )
        }

    /**
     * Sends the "Pass" screen view on every resume, in addition to the call in init.
     */
    override fun onResume() {
        super.onResume()
        trackPassScreen()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // greenrobot EventBus throws when an already registered subscriber registers again, so
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop stops coupon and pass events from arriving while the fragment is
        // not visible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Uses PassViewModel, whose result reaches handleResult; refreshPasses reloads through
     * TBPassBottomSheetViewModel instead.
     */
    private fun loadPasses() {
        viewModel.loadPasses(passIds)
    }

    /**
     * Pro is checked first, so a user flagged as both pass and pass-pro reports "talneVik".
     */
    private val passTier: String
        get() = when {
            AppPrefs.isTalneVikUser() -> "talneVik"
            AppPrefs.isPassUser() -> "pass"
            else -> "free"
        }

    /**
     * A missing key leaves the current value in place; a key holding null becomes an empty string.
     */
    private fun readArguments() {
        arguments?.let { args ->
            if (args.containsKey("pass_ids")) {
                passIds = args.getString("pass_ids") ?: ""
            }
            if (args.containsKey("coupon")) {
                coupon = args.getString("coupon") ?: ""
            }
        }
    }

    private fun setupToolbar() {
        // Only instances created with showToolbarTitle true change the host's toolbar.
        if (!showToolbarTitle) return
        (activity as? BaseActivity)?.setToolBarTitle(
            getString(com.dornerio.tbapp.resource_module.R.string.explore_all_passes),
            ""
        )
        ((activity as? BaseActivity)?.findViewById<LinearLayout>(UiR.id.toolbar_texts) as? LinearLayout)?.apply {
            // Clearing the listener makes a tap on the toolbar text area do nothing while this
            // screen sets the title.
            setOnClickListener(null)
        }
    }

    /**
     * All three view models are scoped to this fragment, so they survive configuration changes and
     * each factory runs only when no instance is stored yet.
     */
    private fun initViewModel() {
        tbPassBottomSheetViewModel = ViewModelProviders.of(
            this,
            PassViewModelFactory(resources)
        ).get(TBPassBottomSheetViewModel::class.java)

        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactory(resources)
        ).get(PassViewModel::class.java)

        // The lambda is used only when no DraveToViewModel is stored yet. A bundle captured
        // then stays in place across configuration changes.
        draveToViewModelV2 = ViewModelProvider(
            this,
            TypedViewModelFactory(
                DraveToViewModel::class
            ) {
                DraveToViewModel(
                    DraveToRepository(),
                    draveToBundle
                )
            }
        ).get(DraveToViewModel::class.java)
    }

    /**
     * Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
     * added again for a new view; this method must run after initViewModel.
     */
    private fun initViewModelObservers() {
        tbPassBottomSheetViewModel.getItems().observe(
            viewLifecycleOwner,
            Observer { passList ->
                submitPasses(passList as MutableList<Any>)
            }
        )

        // The list as an applied coupon prices it (applyCoupon posts it here).
        tbPassBottomSheetViewModel.itemsForCouponList.observe(
            viewLifecycleOwner,
            Observer { passList ->
                submitPasses(passList as MutableList<Any>)
            }
        )

        // A sold list replaces the shown passes the same way as the other list sources.
        tbPassBottomSheetViewModel.sold.observe(
            viewLifecycleOwner,
            Observer { passList ->
                submitPasses(passList as MutableList<Any>)
            }
        )

        // A true value opens a new DraveTo sheet and a false value dismisses the open one; null
        // emissions are ignored.
        tbPassBottomSheetViewModel.isLoading.observe(
            viewLifecycleOwner,
            Observer { show ->
                show?.let {
                    showDraveToSheet(it)
                }
            }
        )

        // Messages are routed through showCouponError, which turns the invalid-code marker into a
        // localized toast.
        tbPassBottomSheetViewModel.showToast.observe(
            viewLifecycleOwner,
            Observer { error ->
                error?.let {
                    showCouponError(it)
                }
            }
        )

        // Emitted through sendPassClickEvent from the buy button; startPassPayment then also
        // requires the context to be a BasePaymentActivity.
        tbPassBottomSheetViewModel.passClickEvent.observe(
            viewLifecycleOwner,
            Observer { pass ->
                pass?.let {
                    if (context != null) {
                        startPassPayment(it)
                    }
                }
            }
        )

        // Each emission sends five analytics calls for the whole list; the cast throws if the
        // value is not an ArrayList.
        tbPassBottomSheetViewModel.passesMutable.observe(
            viewLifecycleOwner,
            Observer {
                val passList = it as ArrayList<Any>
                trackPassesEvent(passList)
                trackPassesDisplayed(passList)
                trackGlobalPassEvent(passList)
                trackPassItems(passList)
                trackPassPurchases(passList)
            }
        )

        // Loading, success and error states of the main pass request all go through handleResult.
        viewModel.getPassesResult().observe(viewLifecycleOwner, Observer { result -> handleResult(result) })

        viewModel.getPassList().observe(
            viewLifecycleOwner,
            Observer { passList -> submitPasses(passList) }
        )

        viewModel.getPassItemEvent().observe(
            viewLifecycleOwner,
            Observer {
                handlePassItemEvent(it)
            }
        )

        viewModel.getNoticeDismissed().observe(
            viewLifecycleOwner,
            Observer { }
        )

        viewModel.getBannerDismissed().observe(
            viewLifecycleOwner,
            Observer { }
        )

        // Acts only when the hosting activity is a BasePaymentActivity; startPassPayment checks
        // the context the same way.
        viewModel.getIxmeVexEvent().observe(
            viewLifecycleOwner,
            Observer { pass ->
                pass?.let {
                    if (activity is BasePaymentActivity) {
                        startPassPayment(it)
                    }
                }
            }
        )

        viewModel.getBuyValneTroEvent().observe(
            viewLifecycleOwner,
            Observer { pass ->
                pass?.let {
                    (activity as BasePaymentActivity).startPayment(it)
                }
            }
        )

        viewModel.getValneTroClickEvent().observe(
            viewLifecycleOwner,
            Observer { pass ->
                if (!pass.module.isNullOrEmpty()) pass.module else "testPassStartsFrom"
                if (!pass.clickText.isNullOrEmpty()) pass.clickText else "Buy Test Pass"
            }
        )

        // Falls back to "testPassStartsFrom" and "Buy Test Pass" when module or clickText is null
        // or empty; the offer flag is false when testPassOffersMetadata is null.
        viewModel.getBuyTestPassEvent().observe(
            viewLifecycleOwner,
            Observer { tbPass ->
                val s =
                    if (!tbPass.module.isNullOrEmpty()) tbPass.module else "testPassStartsFrom"
                val s1 =
                    if (!tbPass.clickText.isNullOrEmpty()) tbPass.clickText else "Buy Test Pass"
                trackPassBranchEvent(tbPass)
                showTestPassSheet(
                    s,
                    s1,
                    tbPass.testPassOffersMetadata?.isOfferAvailable == true,
                    addMoreDaysForSameUser = false,
                    renewPassForSameUser = false
                )
            }
        )

        viewModel.getOfferDismissed().observe(
            viewLifecycleOwner,
            Observer { }
        )

        // Add-more-days and renew requests open the sheet with fixed module and click-text values
        // and no header metadata.
        viewModel.getAddMoreDaysEvent().observe(
            viewLifecycleOwner,
            Observer {
                showTestPassSheet(
                    "testPassNoticeAddMoreDays",
                    "Add More Days",
                    fromHeaderPassMetaData = false,
                    addMoreDaysForSameUser = true,
                    renewPassForSameUser = false
                )
            }
        )

        viewModel.getRenewPassEvent().observe(
            viewLifecycleOwner,
            Observer {
                showTestPassSheet(
                    "testPassNoticeRenewPass",
                    "Renew Pass",
                    fromHeaderPassMetaData = false,
                    addMoreDaysForSameUser = false,
                    renewPassForSameUser = true
                )
            }
        )

        // showKnowMore casts the clicked item to TBPass, so any other item type throws.
        tbPassBottomSheetViewModel.clickedItem.observe(
            viewLifecycleOwner,
            Observer { pass ->
                showKnowMore(pass)
            }
        )

        // The view model's coupon stream is turned into LiveData so it follows the view lifecycle
        // like the other observers.
        LifecycleExtensions.toLiveData(draveToViewModelV2.coupons)
            .observe(viewLifecycleOwner) { result ->
                handleDraveToResult(result)
            }

        LifecycleExtensions.toLiveData(draveToViewModelV2.applyResult)
            .observe(viewLifecycleOwner) { result ->
                handleCouponCodeResult(result)
            }

        // Only an explicit true reloads the passes; false or null leaves the list unchanged.
        LifecycleExtensions.toLiveData(draveToViewModelV2.dismissed)
            .observe(viewLifecycleOwner) { refreshTbPasses ->
                if (refreshTbPasses == true) {
                    tbPassBottomSheetViewModel.loadPasses()
                }
            }
    }

    /**
     * A null result, or a subtype other than these three, is ignored.
     */
    private fun handleResult(result: RequestResult<out Any?>?) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
            else -> {}
        }
    }

    /**
     * The branch depends on connectivity at the time the error is handled, not on the exception
     * type: with a network it shows the server-error state and posts analytics, without one it
     * shows the no-network state.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        when {
            NetworkUtils.isNetworkAvailable(requireContext()) -> {
                onServerError(throwable)
            }
            else -> {
                onNetworkError(throwable)
            }
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * The data must be an ArrayList of list items; the casts here and in initAdapter throw for any
     * other type.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        if (activity is DashboardActivityHelper) {
            val data: ArrayList<Any> = result.data as ArrayList<Any>
            // Only the first TestPassNoticeItem counts; for data [TBPass, TestPassNoticeItem,
            // TBPass], index is 1 and its daysLeftToExpire goes to the dashboard activity.
            if (data.any { it is TestPassNoticeItem }) {
                val index = data.indexOf(data.first { it is TestPassNoticeItem })
                (activity as DashboardActivityHelper).updatePassDaysLeft(
                    (data[index] as TestPassNoticeItem).daysLeftToExpire
                )
            }
        }
        binding.rvPasses.visibility = View.VISIBLE
        initAdapter(result.data)
        // The bottom-sheet view model receives the same list, so its selectedPass and
        // testPassesString, used just below, come from this load.
        tbPassBottomSheetViewModel.setPasses(result.data as MutableList<Any>)
        setTitleText()
        setupBuyButton()
        hideLoading()

        // Opens the coupon sheet once with the coupon from the arguments, then clears it.
        if (coupon.isNotBlank()) {
            showDraveToSheet(true, coupon)
            coupon = ""
        }

        // Dynamic coupons are fetched only for the unfiltered list and only when the remote flag
        // is on; the response arrives in handleDraveToResult.
        if (passIds.isEmpty()) {
            val userTag = RemoteConfigManager.getInstance().passDraveToEnable()
            if (userTag) {
                draveToViewModelV2.fetchCoupons(tbPassBottomSheetViewModel.testPassesString)
            }
        }
    }

    private fun handleDraveToResult(result: RequestResult<out Any?>?) {
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> handleDraveToSuccess(result)
            else -> {}
        }
    }

    /**
     * Data of any other type is ignored; a DraveToResponse is handed to the bottom-sheet view
     * model as dynamic coupons.
     */
    private fun handleDraveToSuccess(result: RequestResult.Success<out Any?>) {
        when (val response = result.data) {
            is DraveToResponse -> tbPassBottomSheetViewModel.setDynamicCoupons(response)
        }
    }

    private fun handlePassItemEvent(item: Any?) {
    }

    /**
     * With show true and a context, builds a new sheet carrying a DraveToBundle from the arguments
     * and, when given, a "direct_coupon"; with show false it dismisses the current sheet if it is
     * added. trackApplyCoupon runs on every call, whichever branch is taken.
     */
    private fun showDraveToSheet(show: Boolean, coupon: String = "") {
        if (show && context != null) {
            val hashMap = getPassArguments()

            val bundle = Bundle()
            bundle.putParcelable(
                "bundle",
                DraveToBundle(
                    hashMap["_for"]!!,
                    hashMap["itemType"]!!,
                    hashMap["itemId"]!!
                )
            )
            if (coupon.isNotBlank()) {
                bundle.putString("direct_coupon", coupon)
            }
            draveToBottomSheet = DraveToBottomSheet.newInstance(bundle, tbPassBottomSheetViewModel)
            // The sheet was just created, so isAdded is false and it is shown under an empty tag
            // in the parent fragment manager.
            if (!draveToBottomSheet!!.isAdded) {
                draveToBottomSheet!!.show(parentFragmentManager, "")
            }
        } else if (context != null) {
            draveToBottomSheet?.let { bottomSheet ->
                if (bottomSheet.isAdded) {
                    bottomSheet.dismiss()
                }
            }
        }
        trackApplyCoupon()
    }

    /**
     * Null or empty messages show nothing; the view model's invalidCouponCode value maps to a
     * localized string, and any other text is shown as it is.
     */
    private fun showCouponError(couponError: String?) {
        if (!couponError.isNullOrEmpty()) {
            when (couponError) {
                tbPassBottomSheetViewModel.invalidCouponCode -> CommonUtils.showToast(
                    context,
                    getString(com.dornerio.tbapp.resource_module.R.string.invalid_coupon_code)
                )
                else -> {
                    CommonUtils.showToast(
                        context,
                        couponError
                    )
                }
            }
        }
    }

    private fun handleCouponCodeResult(result: RequestResult<out Any?>?) {
        when (result) {
            is RequestResult.Success -> handleCouponCodeSuccess(result)
            else -> {}
        }
    }

    /**
     * Only a CouponCodeResponse is applied, using the code carried in the response itself.
     */
    private fun handleCouponCodeSuccess(result: RequestResult.Success<out Any?>) {
        when (val response = result.data) {
            is CouponCodeResponse -> {
                tbPassBottomSheetViewModel.applyCoupon(response, response.couponCode)
            }
        }
    }

    private fun showKnowMore(pass: Any) {
        val promotionKnowMoreFragment: PassPromotionKnowMoreFragment =
            PassPromotionKnowMoreFragment.newInstance(pass as TBPass)
        promotionKnowMoreFragment.show(childFragmentManager, "")
    }


    /**
     * With useCombinedSheet true, the sheet is shown only if create returns non-null, but
     * bottomSheetShown is set true either way.
     */
    private fun showTestPassSheet(
        module: String,
        clickText: String,
        fromHeaderPassMetaData: Boolean,
        addMoreDaysForSameUser: Boolean,
        renewPassForSameUser: Boolean
    ) {
        if(useCombinedSheet) {
            combinedPassBottomSheet = CombinedPassBottomSheet.create(
                "Pass",
                "combined-pass"
            )?.also { newSheet ->
                newSheet.show(childFragmentManager, CombinedPassBottomSheet.getTag())
            }
        } else {

            // addMoreDaysForSameUser wins over renewPassForSameUser when both are true; when
            // neither is set the type is "passPage".
            val sheetType =
                when {
                    addMoreDaysForSameUser -> "passAddMoreDays"
                    renewPassForSameUser -> "passRenewal"
                    else -> "passPage"
                }

            val tbPassSheetBundle = TBPassBottomSheetBundle(
                module,
                clickText,
                fromHeaderPassMetaData,
                "testPass",
                sheetType,
                ""
            )
            val bundle = Bundle()
            bundle.putParcelable(
                TBPassBottomSheet.KEY_BUNDLE,
                tbPassSheetBundle
            )
    
            tbPassBottomSheet = TBPassBottomSheet.newInstance(bundle)
            observeBottomSheet()
            // The sheet is shown only when the fragment manager is non-null.
            if (!tbPassBottomSheet!!.isVisible) {
                val fragmentManager = fragmentManager
                if (fragmentManager != null) {
                    tbPassBottomSheet!!.show(
                        fragmentManager,
                        TBPassBottomSheet.TAG
                    )
                }
            }
        }
        bottomSheetShown = true
    }

    /**
     * Must run after tbPassBottomSheet is assigned. A successful payment clears the pending
     * transaction id and reloads the passes; a coupon code from the sheet is applied in the
     * DraveTo sheet only if one exists.
     */
    private fun observeBottomSheet() {
        tbPassBottomSheet!!.getPaymentSuccessEvent().observe(viewLifecycleOwner, Observer {
            if (it) {
                AppPrefs.resetPendingTransactionId()
                tbPassBottomSheetViewModel.loadPasses()
            }
        })

        tbPassBottomSheet!!.getCouponCodeEvent().observe(viewLifecycleOwner, Observer { coupon ->
            draveToBottomSheet?.manualCouponCode = coupon
            draveToBottomSheet?.applyCoupon(coupon, true)
        })
    }

    private fun initAdapter(passList: Any?) {
        // Throws if the result data is not a List.
        submitPasses(passList as List<Any>)
    }

    /**
     * Both retry buttons lead to retry and loadPasses; this needs the view to exist, so it runs
     * from init inside onViewCreated.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                onNoNetworkRetryClick(it)
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                onErrorRetryClick(it)
            }
    }

    /**
     * The adapter takes all three view models, so initViewModel must run first.
     */
    private fun initRV() {
        binding.rvPasses.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        if (!recyclerDecorationAdded) {
            recyclerDecorationAdded = true
            binding.rvPasses.addItemDecoration(PassItemDecoration(requireContext()))
        }
        adapter = PassesAdapter(
            context = requireContext(),
            viewModel = viewModel,
            tbPassBottomSheetViewModel = tbPassBottomSheetViewModel,
            draveToViewModelV2 = draveToViewModelV2,
            fragmentManager = requireActivity().supportFragmentManager
        )
        binding.rvPasses.adapter = adapter
        // Goal-specific passes are requested only when a goal id is stored; a blank id skips the
        // request.
        val goalId = AppPrefs.getGoalId()
        if (goalId.isNotBlank()) {
            viewModel.loadGoalPasses(goalId)
        }
    }

    /**
     * Replaces the "{Pass}" placeholder with the selected pass title; if the string resource read
     * "Buy {Pass}" and the title were "Gold", the button would show "Buy Gold". A null title
     * leaves the text unchanged.
     */
    private fun setTitleText() {
        if (tbPassBottomSheetViewModel.selectedPass.title != null) {
            binding.ixmeVexBtn.text = (
                resources.getString(com.dornerio.tbapp.resource_module.R.string.buy_pass_with_name).replace(
                    "{Pass}",
                    tbPassBottomSheetViewModel.selectedPass.title
                )
                )
        }
    }

    private fun setComposeContent() {
        binding.composeView.setContent(PassesComposables.headerComposable)
    }

    private fun onNoNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun retry() {
        loadPasses()
    }

    /**
     * Gives the adapter a new ArrayList, so later changes to the caller's list do not change the
     * adapter's list; the button title is then updated from the same data.
     */
    fun submitPasses(data: List<Any>) {
        adapter.submitList(ArrayList(data))
        updateTitleForPasses(data)
    }

    /**
     * Shows only the progress container and hides the list and both empty states.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.rvPasses.visibility = View.GONE
    }

    /**
     * Hides the progress and both empty states and shows the list again.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.rvPasses.visibility = View.VISIBLE
    }

    /**
     * Dismisses any sheet reference that is set and clears the shown flag.
     */
    private fun dismissSheets() {
        tbPassBottomSheet?.dismiss()
        combinedPassBottomSheet?.dismiss()
        bottomSheetShown = false
    }

    fun refreshPasses() {
        tbPassBottomSheetViewModel.loadPasses()
    }

    /**
     * Closes the sheets only if one was opened, clears the stored pending transaction and pass
     * details, then reloads through PassViewModel.
     */
    fun resetPassesState() {
        if (bottomSheetShown) dismissSheets()
        AppPrefs.resetPendingTransactionId()
        AppPrefs.resetPassDetails()
        loadPasses()
    }

    /**
     * Does nothing unless the context is a BasePaymentActivity; otherwise it overwrites the pass's
     * itemType and itemId and attaches a DraveToBundle built from the arguments before starting
     * the payment.
     */
    private fun startPassPayment(pass: TBPass) {
        if (context != null && context is BasePaymentActivity) {
            pass.itemType = "passPage"
            pass.itemId = ""
            val hashMap = getPassArguments()
            pass.draveToBundle = DraveToBundle(
                hashMap["_for"]!!,
                hashMap["itemType"]!!,
                hashMap["itemId"]!!
            )
            (context as BasePaymentActivity).startPayment(pass)
        }
    }

    /**
     * Shows the no-network state with an animation and hides the error and progress views.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.showWithAnimation(
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        )

        CommonUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows the error state with an animation and a toast, then posts the error to analytics.
     */
    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.showWithAnimation(
            view?.findViewById<View>(UiR.id.empty_state_error_container)
        )
        CommonUtils.showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        )
        postServerError(throwable)
    }

    /**
     * Only an HttpException adds an error code and API path; a missing code becomes -1 and a
     * missing path an empty string.
     */
    private fun postServerError(throwable: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.setScreen(AnalyticsTracker.getCurrentScreenName())
        attributes.setErrorMsg(NetworkUtils.getErrorMessage(context, throwable))
        attributes.setFileLineNo(fileLineNo)
        attributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            attributes.setErrorCode(
                RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            )
            attributes.setApi(
                RetrofitErrorUtils.getApiPath(throwable) ?: ""
            )
        }
        postErrorEvent(attributes, throwable)
    }

    fun onPaymentSuccess() {
        loadPasses()
    }

    private fun trackPassesEvent(passes: ArrayList<Any>) {
        val attributes = ViewItemListEventAttributes()
        attributes.setProducts(passes)
        attributes.setScreen(AnalyticsTracker.getCurrentScreenName())
        AnalyticsTracker.trackEvent(ViewItemListEvent(attributes), this.context)
    }

    /**
     * Sends a ViewContentEvent with value 0 for the whole list rather than for a single pass.
     */
    private fun trackPassesDisplayed(passes: ArrayList<Any>) {
        val eventPayloadBuilder = EventPayloadBuilder()
        eventPayloadBuilder.setProductId("")
        eventPayloadBuilder.setProductType("GlobalPass")
        eventPayloadBuilder.setProductSubType("")
        eventPayloadBuilder.setProducts(passes)
        eventPayloadBuilder.setProductCategory("GlobalPass")
        eventPayloadBuilder.setContentType("product")
        eventPayloadBuilder.setProductName("GlobalPass")
        eventPayloadBuilder.setCurrency("INR")
        eventPayloadBuilder.setValue(0)
        val viewContentEvent = ViewContentEvent(eventPayloadBuilder)
        AnalyticsTracker.trackEvent(viewContentEvent, requireView().context)
    }

    /**
     * Reports a single pass as a one-item cart in an InitiatePurchaseEvent, also carrying coupon,
     * expiry and pass-user state from AppPrefs.
     */
    private fun trackPassViewed(pass: TBPass) {
        val eventPayloadBuilder = CheckoutState()
        val list: ArrayList<Any> = arrayListOf()
        list.add(pass)
        eventPayloadBuilder.cartItems = list
        eventPayloadBuilder.productId = pass._id
        eventPayloadBuilder.setProductType("GlobalPass")
        eventPayloadBuilder.setProductSubType("")
        eventPayloadBuilder.setPassDuration(pass.durationInDays)
        eventPayloadBuilder.setOldCost(pass.cost)
        eventPayloadBuilder.setCategory("GlobalPass")
        eventPayloadBuilder.setOldCost(pass.oldCost)
        eventPayloadBuilder.setCategory(pass.title)
        eventPayloadBuilder.setCost(pass.cost)
        eventPayloadBuilder.setContentType("product")
        eventPayloadBuilder.setItemCategory("GlobalPass")
        eventPayloadBuilder.setProductName(pass.title)
        eventPayloadBuilder.setGlobalPass(true)
        eventPayloadBuilder.itemCount = 1
        // TextUtils.isEmpty treats both null and "" as empty, so either one counts as having no
        // coupon.
        eventPayloadBuilder.setHasCoupon(!TextUtils.isEmpty(AppPrefs.getCouponCode()))
        eventPayloadBuilder.setPassExpired(AppPrefs.isPassExpired())
        val passExpiry: Date? = AppPrefs.getPassExpiryDate()
        // The hours left are worked out from the stored expiry date, which may be null.
        eventPayloadBuilder.setPassHoursLeft(PassBasicUtil.getPassHoursLeft(passExpiry))
        eventPayloadBuilder.setPassUser(AppPrefs.isPassUser())
        // When the current screen is "Pass Popup", the previous screen name is reported instead.
        val screenName = if (AnalyticsTracker.getCurrentScreenName() == "Pass Popup") {
            AnalyticsTracker.getPreviousScreenName()
        } else AnalyticsTracker.getCurrentScreenName()
        eventPayloadBuilder.setScreen(screenName)
        eventPayloadBuilder.setFromBanner(false)
        val checkOutStateEvent = InitiatePurchaseEvent(eventPayloadBuilder)
        AnalyticsTracker.trackEvent(checkOutStateEvent, this.context)
    }

    private fun trackPassScreen() {
        val commonEvent = ScreenViewEvent("Pass")
        AnalyticsTracker.trackScreenView(commonEvent, this.context)
    }

    /**
     * Sends AddToCartEvent only on the Branch channel, listing every item shown.
     */
    private fun trackGlobalPassEvent(passes: ArrayList<Any>) {
        val builder = CartDetails()
        builder.productName = ""
        builder.variant = "GlobalPass"
        builder.shippingAddress = ""
        builder.items = passes
        builder.productCategory = "GlobalPass"
        builder.contentType = "product"
        builder.productCode = "GlobalPass"
        builder.cartId = "INR"
        builder.discountRate = 0.0
        val globalPassEvent = AddToCartEvent(builder)
        globalPassEvent.setChannel(AnalyticsTracker.Provider.BRANCH)
        AnalyticsTracker.trackEvent(globalPassEvent, this.context)
    }

    /**
     * Sends one Branch AddToCartEvent for a single pass, with its id as the product name and its
     * cost in discountRate.
     */
    private fun trackPassBranchEvent(passes: TBPass) {
        val builder = CartDetails()
        builder.productName = passes._id
        builder.variant = "GlobalPass"
        builder.shippingAddress = ""
        val list: ArrayList<Any> = arrayListOf()
        list.add(passes)
        builder.items = list
        builder.productCategory = "GlobalPass"
        builder.contentType = "product"
        builder.productCode = "GlobalPass"
        builder.cartId = "INR"
        builder.discountRate = passes.cost.toDouble()
        val globalPassEvent = AddToCartEvent(builder)
        globalPassEvent.setChannel(AnalyticsTracker.Provider.BRANCH)
        AnalyticsTracker.trackEvent(globalPassEvent, this.context)
    }

    /**
     * Sends one ViewCartEvent per TBPass in the list; any other item types are skipped.
     */
    private fun trackPassPurchases(passes: ArrayList<Any>) {
        passes.forEachIndexed { i: Int, item: Any ->
            when (item) {
                is TBPass -> {
                    val attributes = ViewCartAttributes()
                    attributes.setProductId(item._id)
                    attributes.setProductName(item.title)
                    attributes.setProductType("GlobalPass")
                    attributes.setScreen(AnalyticsTracker.getCurrentScreenName())
                    attributes.setQuantity(1L)
                    attributes.setOriginalPrice(item.oldCost.toString())
                    attributes.setPrice(item.cost.toDouble())
                    attributes.setCurrency("INR")
                    val event = ViewCartEvent(attributes)
                    AnalyticsTracker.trackEvent(event, this.context)
                }
            }
        }
    }

    /**
     * Sends one ViewItemEvent per TBPass; other item types are skipped.
     */
    private fun trackPassItems(passes: ArrayList<Any>) {
        passes.forEachIndexed { i: Int, item: Any ->
            when (item) {
                is TBPass -> {
                    // ViewItemEvent reads item id/name/category from screenName/userId/sessionId,
                    // category2 from source, quantity from timestamp, price from durationSeconds,
                    // value from valueAmount and currency from eventName.
                    val attributes = TimedEventAttributes()
                    attributes.screenName = item._id
                    attributes.userId = item.title
                    attributes.sessionId = "GlobalPass"
                    attributes.source = AnalyticsTracker.getCurrentScreenName()
                    attributes.timestamp = 1L
                    attributes.valueAmount = item.oldCost.toDouble()
                    attributes.durationSeconds = item.cost.toDouble()
                    attributes.eventName = "INR"
                    val event = ViewItemEvent(attributes)
                    AnalyticsTracker.trackEvent(event, this.context)
                }
            }
        }
    }

    /**
     * Only events whose item is a TBPass are tracked. The discount is oldCost minus cost, so 999
     * and 799 give 200, and each list is joined as quoted values, so ids a and b become "a","b".
     */
    private fun handleCouponDetailsEvent(event: CouponDetailsEvent) {
        val item = event.item
        if (item != null && item is TBPass) {
            val builder = CheckoutState2()
            builder.setSuccess(event.isSuccess)
            builder.setCurrency("INR")
            builder.setCost(item.cost)
            builder.setDiscount(item.oldCost - item.cost)
            builder.setCouponCode(event.couponCode)
            builder.setPassIds(event.passIdAL.joinToString(",") { "\"$it\"" })
            builder.setPassTitles(event.passTitleAl.joinToString(",") { "\"$it\"" })
            builder.setPassDurations(event.passDurationAL.joinToString(",") { "\"$it\"" })
            builder.setScreen(AnalyticsTracker.getCurrentScreenName())
            builder.setProductType("GlobalPass")
            builder.setFinalCost(item.cost)
            builder.setOldCost(item.oldCost)
            builder.setPlatform("Android")
            val couponsUsedEvent = CouponUsedEvent(builder)
            AnalyticsTracker.trackEvent(couponsUsedEvent, this.context)
        }
    }

    /**
     * Null id, title and type fall back to empty strings and "GlobalPass"; the cost is sent as
     * text.
     */
    private fun trackApplyCoupon() {
        val passItem = tbPassBottomSheetViewModel.selectedPass
        val attributes = VelviRaFeatureImagesAttributes()
        attributes.setScreen(AnalyticsTracker.getCurrentScreenName())
        attributes.setProductID(passItem._id ?: "")
        attributes.setProductName(passItem.title ?: "")
        attributes.setProductCost("${passItem.cost}")
        attributes.setProductType(passItem.type ?: "GlobalPass")
        val eventName = "apply_coupon_clicked"
        val event = VelviRaFeaturesViewedEvent(attributes, eventName)
        AnalyticsTracker.trackEvent(event, this.context)
    }

    /**
     * The user type comes from passTier, so a user flagged as pro is reported as "talneVik".
     */
    private fun trackComparisonView() {
        val event = PassPageVisitedEvent(
            PassPageVisitedAttributes(
                userType = passTier,
                screen = "CombinedPassComparisonPage"
            )
        )
        AnalyticsTracker.trackEvent(event, requireView().context)
    }

    /**
     * Frame 3 of the stack trace is taken to be the caller of this getter, giving for example
     * "PassesFragment.postServerError():768". The frame index depends on the runtime's stack
     * layout.
     */
    private val fileLineNo: String
        get() {
            val element = Thread.currentThread().stackTrace
            val className = element[3].className
            val fileName = className.substring(className.lastIndexOf(".") + 1)
            return "$fileName.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
        }

    /**
     * The order matters: arguments before the toolbar and loading, view models before the adapter
     * and observers, and the view must already exist for the network container.
     */
    private fun init() {
        readArguments()
        setupToolbar()
        initViewModel()
        initRV()
        trackPassScreen()
        initViewModelObservers()
        initNetworkContainer()
        trackComparisonView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.passes_fragment, container, false
        )
        return binding.root
    }

    /**
     * The passes are loaded only after init, so the observers are already attached when the first
     * result arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadPasses()
        setComposeContent()
    }

    /**
     * The title is set from the selected pass first; when the list holds exactly one TBPass, that
     * pass decides the button text. For example, [notice, TBPass with cost 0] shows the claim-free
     * text.
     */
    private fun updateTitleForPasses(passes: List<Any>) {

        setTitleText()
        val passesList: MutableList<Any> = mutableListOf()
        passes.forEach {
            if (it is TBPass) {
                passesList.add(it)
            }
        }
        if (passesList.size == 1) {
            val newTitle = (passesList[0] as TBPass).title
            val t = if ((passesList[0] as TBPass).cost == 0) {
                resources.getString(com.dornerio.tbapp.resource_module.R.string.claim_free_pass)
            } else {
                resources.getString(com.dornerio.tbapp.resource_module.R.string.buy_pass_with_name).replace(
                    "{Pass}",
                    newTitle
                )
            }
            binding.ixmeVexBtn.text = t
        }
    }

    /**
     * A click sends the button's current text, as set by setTitleText or updateTitleForPasses,
     * with the debounced listener limiting repeated taps.
     */
    private fun setupBuyButton() {
        /* submit button */
        binding.ixmeVexLayout.visibility = View.VISIBLE
        binding.ixmeVexBtn.apply {
            setDebouncedClickListener {
                tbPassBottomSheetViewModel.sendPassClickEvent(binding.ixmeVexBtn.text.toString())
            }
        }
    }
}
