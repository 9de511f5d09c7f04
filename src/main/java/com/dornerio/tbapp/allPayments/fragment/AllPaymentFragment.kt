/*
 * Runs a checkout screen: it renders the purchase model held in the activity-scoped
 * AllPaymentsViewModel, lets the user apply or remove a coupon through a bottom sheet chosen by
 * product category, and switches between full payment, EMI plans and instalment plans. Setup
 * starts when onViewCreated calls init, which runs setupPurchaseUi (click wiring, product data
 * loads, partner list) and then initViewModelObservers. Each emission of toPurchaseModelLiveData
 * rebinds the product block and then either shows the free-claim layout or requests payment
 * partners. bindModel also posts an EmiSelection, and the emiSelectionEvent observer uses it to
 * choose which payment-mode views are visible. Coupon and pass results come back as an updated or
 * rebuilt purchase model, and that model starts the same cycle again.
 */
package com.dornerio.tbapp.allPayments.fragment

import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModel.EmiSelection
import allpayments.viewmodel.AllPaymentsViewModelFactory
import app.analytics.CheckoutState2
import app.analytics.PaymentTypeSelectedEventAttributes
import app.analytics.PurchasedSelectCourseAttributes
import app.analytics.events.AnalyticsEvent
import app.analytics.events.CouponUsedEvent
import events.PaymentTypeSelectedEvent
import events.PurchasedEvent
import app.analytics.events.AnalyticsEvent3
import app.analytics.events.PurchasedSelectCourseEvent
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setOnSafeClickListener
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.emi.HowItWorksBottomSheetFragment
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.CouponAppliedModel
import com.dornerio.tbapp.models.payment.FreeProductOrderResponse
import com.dornerio.tbapp.models.payment.PaymentPartnersDetails
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.toPurchaseModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import app.common.Event2 as Event
import app.common.ConsumingEventObserver as EventObserver
import app.common.PhoneNumberFormatter
import app.ui.util.AppUtils
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel
import emi.viewmodel.EmiValbeMexSharedViewModel
import viewmodel.EmiAccessViewModel
import app.shared.NumberFormatting
import app.obdaria.AlnoLiaViewModel
import app.payment.instalment.InstalmentHelper
import app.payment.instalment.frequencyLabel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.extensions.exhaustive
import app.extensions.mirror
import app.emi.events.EmiMandateInfoPopupViewCloseEventAttributes
import analytics.emi.EmiMandateInfoPopupEvent
import my.TalneVikViewModel
import payment.adapter.EmiAdapter
import payment.adapter.PaymentMediumAdapter
import app.binding.PaymentScreenBinding
import app.goal.state.AppPrefs
import pass.ui.TBPassBottomSheetViewModel
import pass.ui.PassViewModelFactory
import com.dornerio.tbapp.repo.repositories.CouponRepository
import viewmodel.factory.TypedViewModelFactory

class AllPaymentFragment : BaseFragment() {

    /**
     * Inflated in onCreateView and read by every bind, show and hide helper below, so none of them
     * may run before onCreateView has returned.
     */
    lateinit var binding: PaymentScreenBinding
    /**
     * Created in initRV during setupPurchaseUi. handlePartnersSuccess submits to it, so initRV
     * must run before any partners result is delivered.
     */
    lateinit var adapter: PaymentMediumAdapter
    /**
     * The coupon sheet most recently opened by showCouponSheet. Each call replaces it, and
     * onDestroy dismisses it if it is still added.
     */
    private var draveToSheet: DraveToBottomSheet? = null
    /**
     * Built in setupPurchaseUi only for ZaltetiaCourse products that carry a goal bundle, and
     * scoped to this fragment. In every other case it stays null, so each use is null-safe and its
     * selection observer is registered only if it exists when the observers are set up.
     */
    private var goalViewModel: AlnoLiaViewModel? = null
    /**
     * Holds pending data for the coupon-applied dialog. It is set when a coupon is validated or an
     * offer discount is applied, and showCouponApplied shows and then clears it. It is also
     * cleared when the coupon is removed or a coupon input is pending.
     */
    private var couponAppliedModel: CouponAppliedModel?=null
    /**
     * Created in onResume when the view model reports a generated link. onDestroy dismisses it.
     */
    private var paymentLinkSheet: PaymentLinkShareBottomSheet? = null
    /**
     * Scoped to the activity, so the purchase model, the selection events and the loading state
     * are shared with the host. The factory receives the activity cast to AllPaymentsActivity, so
     * this fragment only works inside that activity.
     */
    private val paymentViewModel by lazy {
        ViewModelProvider(requireActivity(), AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity))
            .get(AllPaymentsViewModel::class.java)
    }
    /**
     * An activity-scoped coupon-apply view model. It is handed to the selectCourse coupon sheet,
     * and its resultLiveData is routed to handleCouponResult.
     */
    private val walletViewModel by lazy {
        ViewModelProvider(requireActivity(), TypedViewModelFactory(CouponApplyViewModel::class) {
            CouponApplyViewModel(CouponRepository())
        }).get(CouponApplyViewModel::class.java)
    }
    /**
     * An activity-scoped TBPassBottomSheetViewModel used for the GlobalPass flow. It holds the
     * pass list, the selected pass, the invalid-coupon marker string and the coupon details used
     * for analytics.
     */
    private val couponViewModel by lazy {
        ViewModelProvider(requireActivity(),PassViewModelFactory(resources))
            .get(TBPassBottomSheetViewModel::class.java)
    }

    /**
     * Scoped to the activity through ownerProducer, so the talneVik coupon sheet and this fragment
     * read the same pass list and the same selected pass id.
     */
    private val talneVikViewModel by viewModels<TalneVikViewModel>(
        ownerProducer = { requireActivity() },
    )

    /**
     * Holds the entered coupon code and the results of fetching and applying it. It is created
     * with the default factory in the activity's scope.
     */
    private val couponCodeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CouponViewModel::class.java)
    }
    /**
     * Holds the currently picked EMI option id. The continue button in showPayInFullUi treats "-1"
     * as no EMI, which means full payment.
     */
    private val emiViewModel by lazy {
        ViewModelProvider(requireActivity(), TypedViewModelFactory(EmiAccessViewModel::class) {
            EmiAccessViewModel(resources)
        }).get(EmiAccessViewModel::class.java)
    }

    /**
     * Scoped to this fragment. Only emissions of EmiMandateInfoPopupViewCloseEventAttributes are
     * forwarded to analytics.
     */
    internal val eventViewModel: EmiValbeMexSharedViewModel by viewModels(factoryProducer = PurchaseViewModelFactoryProvider)

    /**
     * Lazy, so requireContext is called only after the fragment is attached. The adapter receives
     * emiViewModel, and changes to its emiOptionId are handled by selectEmi.
     */
    private val emiAdapter: EmiAdapter by lazy {
        EmiAdapter(requireContext(),emiViewModel)
    }

    /**
     * Routes the free-order request state. Loading does nothing, success goes to
     * handleFreeProductOrder, and an error shows a network or server message depending on
     * connectivity.
     */
    private fun handlePaymentResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> showPaymentLoading()
            is RequestResult.Success -> handleFreeProductOrder(result)
            is RequestResult.Error -> showPaymentError()
        }
    }

    private fun handleFreeProductOrder(result: RequestResult.Success<Any?>) {
        val data = result.data
        // Returns without any message when no purchase model is present, because every analytics
        // field is read from it.
        val model = paymentViewModel.toPurchaseModelLiveData.value ?: return
        // Any exception while reading the response or sending events is shown as the generic
        // server error, so the screen does not crash.
        try {
            if (data is FreeProductOrderResponse) {
                if (data.success) {
                    // The transaction id is taken from the txn_id query parameter of the returned
                    // URL. UrlQuerySanitizer returns null when that parameter is missing, so both
                    // purchase events then get an empty string.
                    val urlQuerySanitizer = UrlQuerySanitizer(data.details.url)
                    val txnNo = urlQuerySanitizer.getValue("txn_id")

                    val attributes = PurchasedEventAttributes().apply {
                        transID = txnNo ?: ""
                        productName = model.title
                        productID = model.productId
                        // The order is free, so the final amount is fixed at 0.0 whatever the
                        // model's cost is.
                        finalAmount = 0.0
                        ecard = "false"
                        coupon = model.couponCode ?: ""
                        currency = "INR"
                        screen = model.screen
                        productCategory = model.productCategory
                        productType = model.productType
                        paymentCategory = "Juspay"
                    }

                    // Only ZaltetiaCourse purchases report a subscription type, taken from the
                    // goal bundle, or empty when there is none.
                    if (model.productCategory.equals("ZaltetiaCourse", true)) {
                        attributes.subscriptionType = model.goalBundle?.alnoLiaType ?: ""
                    }

                    // selectCourse sends its own event through sendFreePurchaseEvent, and every
                    // other category sends the generic purchased event, so exactly one purchase
                    // event is tracked before the activity finishes with success.
                    if (!model.productCategory.equals("selectCourse", true)) {
                        AnalyticsTracker.trackEvent(PurchasedEvent(attributes), activity)
                    }

                    if (model.productCategory.equals("selectCourse", true)) {
                        sendFreePurchaseEvent(model, txnNo ?: "")
                    }

                    (activity as AllPaymentsActivity).finishWithSuccess(model.productCategory)
                } else {
                    // If the response reports failure, the server's own message is shown and the
                    // screen stays open.
                    onServerError(data.message)
                }
            } else {
                // Any response of another type is treated as a generic server error.
                onServerError(getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onServerError(getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred))
        }
    }


    /**
     * Routes the payment-partner request state. Loading shows nothing, success fills the list, and
     * an error shows a message chosen by connectivity.
     */
    private fun handlePartnersResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> showPartnersLoading()
            is RequestResult.Success -> handlePartnersSuccess(result)
            is RequestResult.Error -> showFetchError()
        }
    }


    /**
     * Shows the network message when the device is offline and the generic server message
     * otherwise.
     */
    private fun showFetchError() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred)) else onNetworkError()
    }

    /**
     * Fills the partner list from PaymentPartnersDetails and hides the loader. Any other data type
     * shows an error. In both cases the view model's partner loading flag is cleared afterwards.
     */
    private fun handlePartnersSuccess(result: RequestResult.Success<Any?>) {
        val data = result.data
        if (data is PaymentPartnersDetails) {
            adapter.submitList(data.list)
            hidePartnersPanel()
        } else {
            AppUtils.showError(requireContext(), "")
        }
        paymentViewModel.clearPartnerInfoLoading()
    }


    /**
     * Opens the coupon sheet for the model's product category, and each category verifies through
     * a different view model. When directCoupon is not blank it is passed as direct_coupon so the
     * sheet can start with that code, except in the selectCourse branch, which ignores it. A
     * category that matches none of the branches opens nothing.
     */
    private fun showCouponSheet(directCoupon: String = "") {
        // Does nothing when the fragment is detached.
        context ?: return
        val model = paymentViewModel.toPurchaseModelLiveData.value ?: return

        if ("selectCourse".equals(model.productCategory, true)) {
            // selectCourse builds a new bundle with the product id as predefinedProductIds instead
            // of reusing the model's bundle, and verifies through walletViewModel.
            val args = Bundle()
            args.putParcelable(
                "bundle",
                DraveToBundle("select", "Select", model.productId).apply {
                    predefinedProductIds = model.productId
                },
            )
            draveToSheet = DraveToBottomSheet.createWithCouponApplyVM(
                args,
                walletViewModel,
            )
            // The sheet was created on the previous line, so isAdded is false and show runs. The
            // check also skips a null sheet.
            if (draveToSheet?.isAdded == false) {
                draveToSheet?.show(childFragmentManager, "")
            }
            return
        }

        if ("GlobalPass".equals(model.productCategory, true)) {
            val args = Bundle().apply {
                if (!directCoupon.isNullOrBlank()) {
                    putString("direct_coupon", directCoupon)
                }
                // GlobalPass passes the model's bundle unchanged, and the pass view model handles
                // verification.
                putParcelable("bundle", model.draveToBundle)
            }

            draveToSheet = DraveToBottomSheet.createWithPassVM(args, couponViewModel)
            if (draveToSheet?.isAdded == false)
                draveToSheet?.show(childFragmentManager, "")
            return
        }

        // Zaltetia needs goalViewModel, which only exists once a goal bundle was present
        // during setup.
        if ("ZaltetiaCourse".equals(model.productCategory, true) && goalViewModel != null) {
            val args = Bundle().apply {
                // apply changes the model's own draveToBundle before it is stored, so that bundle
                // keeps predefinedProductIds after the sheet is opened.
                putParcelable("bundle", model.draveToBundle?.apply {
                    predefinedProductIds = model.productId
                })
                if (!directCoupon.isNullOrBlank()) {
                    putString("direct_coupon", directCoupon)
                }
                // The sheet is told the coupon is for EMI only when an ValbeMex EMI exists and
                // ValbeMex payment is on.
                if (model.valbeMexEMIs?.firstOrNull() != null && model.isValbeMexEmiPayment)
                    putBoolean("for_emi", true)
            }

            // The !! holds because the condition above already required goalViewModel to be
            // non-null.
            draveToSheet = DraveToBottomSheet.createWithVerificationCallback(args, goalViewModel!!)
            if (draveToSheet?.isAdded == false)
                draveToSheet?.show(childFragmentManager, "")
            return
        }

        if ("talneVik".equals(model.productCategory, true)) {
            val args = Bundle().apply {
                if (!directCoupon.isNullOrBlank()) {
                    putString("direct_coupon", directCoupon)
                }
                // Sets predefinedProductIds on the model's bundle in place. With a null bundle
                // nothing is set and null is put under "bundle".
                model.draveToBundle?.apply { predefinedProductIds = model.productId }
                putParcelable("bundle", model.draveToBundle)
            }

            draveToSheet = DraveToBottomSheet.createWithVerificationCallback(args, talneVikViewModel)
            if (draveToSheet?.isAdded == false)
                draveToSheet?.show(childFragmentManager, "")
            return
        }

        if ("book".equals(model.productCategory, true)) {
            val args = Bundle().apply {
                if (!directCoupon.isNullOrBlank()) {
                    putString("direct_coupon", directCoupon)
                }
                model.draveToBundle?.apply { predefinedProductIds = model.productId }
                putParcelable("bundle", model.draveToBundle)
            }

            // Book products verify through paymentViewModel itself.
            draveToSheet = DraveToBottomSheet.createWithVerificationCallback(args, paymentViewModel)
            if (draveToSheet?.isAdded == false)
                draveToSheet?.show(childFragmentManager, "")
            return
        }
    }

    /**
     * Null or empty messages are ignored. The pass view model's invalid-coupon marker is replaced
     * by a localized string, and any other text is shown as it is.
     */
    private fun showCouponError(error: String?) {
        if (!error.isNullOrEmpty()) {
            if(error == couponViewModel.invalidCouponCode) ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.invalid_coupon_code))
            else ToastUtils.showToast(context, error)
        }
    }

    /**
     * Renders the two instalment choices, paying the due instalments or paying all unpaid ones,
     * and wires the continue button to emit the choice. defaultSelectNext decides which option
     * starts checked. The method does nothing without a model or instalment details.
     */
    private fun showInstalmentOptions(defaultSelectNext: Boolean) {
        val model = paymentViewModel.toPurchaseModelLiveData.value ?: return
        val instalmentDetails = model.instalmentDetails ?: return
        val paidInstalments = instalmentDetails.duePayments
        val pendingAmount = instalmentDetails.pendingAmount
        val selectedInstalmentIndex = ArrayList<Int>()
        // Builds the 1-based positions of the due instalment ids within instalmentPayments. For
        // example, ids that match the 2nd and 3rd entries give [2, 3]. An id that matches several
        // entries adds one position for each match.
        for(id in paidInstalments) {
            instalmentDetails.instalmentPayments.forEachIndexed { index, instalment ->
                if(instalment.instalmentId == id) {
                    selectedInstalmentIndex.add(index+1)
                }
            }
        }
        // Sums every instalment whose status is exactly "unpaid". For example, unpaid amounts of
        // 500 and 700 give a remainingAmount of 1200.0 and an unpaidInstalments count of 2.
        var remainingAmount = 0.0
        var unpaidInstalments = 0
        instalmentDetails.instalmentPayments.forEach {
            if(it.status == "unpaid") {
                remainingAmount+=it.amount
                unpaidInstalments++
            }
        }

        // When the number of due instalments equals the number of unpaid ones, the choice UI is
        // skipped and the selection is posted directly.
        val onlyDueSelected = paidInstalments.size == unpaidInstalments

        // currentVpa stores the instalment label, which showPartialPaymentUi later uses as the
        // banner title.
        paymentViewModel.currentVpa = InstalmentHelper.getInstalmentLabel(selectedInstalmentIndex,onlyDueSelected)

        if(onlyDueSelected) {
            // Posts a flagged InstalmentSelection with the pending amount after one second. The
            // coroutine runs in the view model's scope, so it still posts if this view is
            // destroyed during the delay.
            paymentViewModel.viewModelScope.launch {
                delay(1000)
                paymentViewModel.emiSelectionEvent.postValue(Event(EmiSelection.InstalmentSelection(selectedInstalmentIndex,pendingAmount,true)))
            }
            return
        }

        binding.instalmentLayout.nextInstalmentTv.text = paymentViewModel.currentVpa
        binding.instalmentLayout.instalmentPriceGroup.visibility = View.VISIBLE
        // Amounts are printed as raw Double text, so 1200.0 appears as "₹ 1200.0".
        binding.instalmentLayout.tvNextInstalmentPrice.text = "₹ ${pendingAmount}"
        binding.instalmentLayout.payRemainingTv.text = "Pay the remaining"
        binding.instalmentLayout.tvTvPayRemainingPrice.text = "₹ $remainingAmount"

        // A local var captured by every click lambda below, so the continue button reads whichever
        // option was tapped last.
        var isNextSelected = defaultSelectNext

        if(defaultSelectNext)
            selectInstalmentOption()
        else
            selectPayRemainingOption()

        // Every part of each option row gets the same listener, so a tap anywhere on the row
        // selects that option.
        binding.instalmentLayout.clNextInstalment.setOnSafeClickListener {
            isNextSelected = true
            selectInstalmentOption()
        }
        binding.instalmentLayout.ivNextInstalment.setOnSafeClickListener {
            isNextSelected = true
            selectInstalmentOption()
        }
        binding.instalmentLayout.tvNextInstalmentPrice.setOnSafeClickListener {
            isNextSelected = true
            selectInstalmentOption()
        }
        binding.instalmentLayout.nextInstalmentTv.setOnSafeClickListener {
            isNextSelected = true
            selectInstalmentOption()
        }
        binding.instalmentLayout.clPayRemaining.setOnSafeClickListener {
            isNextSelected = false
            selectPayRemainingOption()
        }
        binding.instalmentLayout.ivPayRemaining.setOnSafeClickListener {
            isNextSelected = false
            selectPayRemainingOption()
        }
        binding.instalmentLayout.tvTvPayRemainingPrice.setOnSafeClickListener {
            isNextSelected = false
            selectPayRemainingOption()
        }
        binding.instalmentLayout.payRemainingTv.setOnSafeClickListener {
            isNextSelected = false
            selectPayRemainingOption()
        }

        // Counts all instalments, paid or not, for the analytics label. For example, 4 instalments
        // give "Installments-4".
        val totalInstalments = model.instalmentDetails?.instalmentPayments?.size ?: 0
        // Continue tracks the choice first and then sets either an unflagged InstalmentSelection,
        // which keeps the change link visible, or an AmountSelection carrying the summed unpaid
        // amount.
        binding.instalmentLayout.btnContinue.setOnSafeClickListener {
            paymentViewModel.emiSelectionEvent.value = if(isNextSelected){
                trackInstalmentPayment("Installments-$totalInstalments", "Installment-" + selectedInstalmentIndex.joinToString(","))
                Event(EmiSelection.InstalmentSelection(selectedInstalmentIndex,pendingAmount, false))
            }else {
                trackRemainingPayment("Installments-$totalInstalments", "RemainingAmount")
                Event(EmiSelection.AmountSelection(remainingAmount))
            }
        }
    }

    /**
     * Resets the EMI pick to the "-1" no-EMI id. The emiOptionId observer then runs selectEmi with
     * that id.
     */
    private fun clearSelectedEmi(){
        emiViewModel.setEmiOptionId("-1")
    }

    /**
     * Changes only the checked look of the two rows. The chosen option itself is kept by the
     * callers, in isNextSelected or in emiViewModel.
     */
    internal fun selectPayRemainingOption() {
        binding.instalmentLayout.clNextInstalment.isSelected = false
        binding.instalmentLayout.ivNextInstalment.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.unchecked)
        binding.instalmentLayout.clPayRemaining.isSelected = true
        binding.instalmentLayout.ivPayRemaining.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_check_circle)
    }

    /**
     * Sends a CouponUsedEvent built from the current model. Several CheckoutState2 fields carry
     * other values: quantity holds the success flag, title the ids, code the titles, url the
     * durations and description the product category.
     */
    private fun trackCouponEvent(event: CouponDetailsEvent) {
        val model = paymentViewModel.toPurchaseModelLiveData.value ?: return

        var passIds = ""
        var titles = ""
        var duration = ""

        // GlobalPass reports every pass in the event, each list joined by commas. Other categories
        // report the single product and an empty duration.
        if ("GlobalPass".equals(model.productCategory, true)) {
            passIds = event.passIdAL.joinToString(",") { it.toString() }
            titles = event.passTitleAl.joinToString(",") { it.toString() }
            duration = event.passDurationAL.joinToString(",") { it.toString() }
        } else {
            titles = model.title
            passIds = model.productId
        }
        val updatedCheckoutState = CheckoutState2().apply {
            quantity = event.isSuccess
            name = "INR"
            price = model.cost.toDouble()
            // discount is the list price minus the current cost, so 1000 and 750 give 250.0. tax
            // carries the list price and total the current cost.
            discount = ((model.oldCost - model.cost).toDouble())
            id = model.couponCode ?: ""
            title = passIds
            code = titles
            url = duration
            label = AnalyticsTracker.getCurrentScreenName()
            description = model.productCategory
            total = model.cost.toDouble()
            tax = model.oldCost.toDouble()
            status = "Android"
        }
        AnalyticsTracker.trackEvent(CouponUsedEvent(updatedCheckoutState), context)
    }

    /**
     * Labels the event with the number of payment parts in the plan, so 3 structures give
     * "Installments-3", with the plan's total amount and the fixed category "Installment-1".
     */
    private fun trackEmiSelection(emi: Emi) {
        val model = paymentViewModel.toPurchaseModelLiveData.value ?: return
        sendPurchaseEvent(model,"Installments-${emi.emiPaymentStructures.size}", emi.totalAmount.toDouble(), "Installment-1")
    }

    /**
     * Reports the instalment details' totalAmountToPay, or 0.0 when there are no details, under
     * the labels given by the caller.
     */
    private fun trackInstalmentPayment(paymentType: String, productCategory: String) {
        val model = paymentViewModel.toPurchaseModelLiveData.value ?: return
        val instalmentDetails = model.instalmentDetails
        sendPurchaseEvent(model,paymentType,instalmentDetails?.totalAmountToPay?.toDouble() ?: 0.0,productCategory)
    }

    /**
     * Full payment reports the current cost, which already includes any coupon.
     */
    private fun trackFullPayment() {
        val model = paymentViewModel.toPurchaseModelLiveData.value ?: return
        sendPurchaseEvent(model,"FullPayment",model.cost.toDouble(),"FullPayment")
    }

    /**
     * Uses the same amount source as trackInstalmentPayment. The "RemainingAmount" label passed by
     * the caller is what tells the two apart.
     */
    private fun trackRemainingPayment(paymentType : String,productCategory: String) {
        val model = paymentViewModel.toPurchaseModelLiveData.value ?: return
        val instalmentDetails = model.instalmentDetails
        sendPurchaseEvent(model,paymentType,instalmentDetails?.totalAmountToPay?.toDouble() ?: 0.0,productCategory)
    }

    /**
     * Shared by every payment-type event. Callers pass a selection label such as "FullPayment" or
     * "Installment-2,3" as productCategory, and it is sent as the event category. The discount
     * value is the list price minus the current cost.
     */
    private fun sendPurchaseEvent(model: ToPurchaseModel?, paymentType : String, totalCost: Double, productCategory: String){
        // A null model sends nothing.
        model?: return

        val selectedPaymentTypeEventProperties = PaymentTypeSelectedEventAttributes(
            productName = model.title,
            productID = model.productId,
            screen = model.screen,
            type = paymentType,
            coupon = model.couponCode ?: "",
            discountValue = (model.oldCost - model.cost).toDouble(),
            amount = totalCost,
            category = productCategory
        )
        AnalyticsTracker.trackEvent(
            PaymentTypeSelectedEvent(selectedPaymentTypeEventProperties),
            context
        )
    }

    /**
     * Used only for free selectCourse orders. Quantity is fixed at 1, and both the current price
     * and the list price are sent.
     */
    private fun sendFreePurchaseEvent(model: ToPurchaseModel, txnId:String){
        val purchasedEventAttributes = PurchasedSelectCourseAttributes().apply {
            transactionId = txnId
            coupon = model.couponCode ?: ""
            currency = "INR"
            finalAmount = model.cost.toDouble()
            productId = model.productId
            quantity = 1
            productName = model.title
            screen = model.screen
            oldPrice = model.oldCost.toDouble()
        }

        AnalyticsTracker.trackEvent(
            PurchasedSelectCourseEvent(purchasedEventAttributes),
            activity
        )
    }

    /**
     * Sets the down payment block for ValbeMex EMIs. When ValbeMex is on, the first ValbeMex EMI's
     * first payment becomes the shown price. Already paid ValbeMex instalments hide the info icon
     * and both coupon views.
     */
    private fun bindValbemexInfo(model: ToPurchaseModel) {
        // Only the first ValbeMex EMI is used. paidValbeMexEMIs is true as soon as any ValbeMex
        // instalment record exists.
        var selectedEmiStructure: Emi? = model.valbeMexEMIs?.firstOrNull()
        val paidValbeMexEMIs = model.valbeMexInstallments.isNullOrEmpty().not()
        // Down Payment
        with(binding.downPaymentLayout.root) {
            // The background is set before the branches so the block keeps its rounded tint
            // whichever branch shows it. The night-mode value selects one of two fixed colors.
            background = GradientDrawable().apply {
                cornerRadius = DimenResolver.dpToPx(6).toFloat()
                color = if (AppPrefs.getNightMode() == 1) ColorStateList.valueOf(Color.parseColor("#3D057846"))
                else ColorStateList.valueOf(Color.parseColor("#FFE4FEEF"))
            }
        }
        if (selectedEmiStructure != null && model.isValbeMexEmiPayment) {
            // Reattaches the new-cost text below the old-cost text and to the container's end, so
            // the down-payment price appears under the struck-through list price.
            val set = ConstraintSet()
            set.clone(binding.productDetailsContainer)
            set.connect(binding.newCostText.id, ConstraintSet.TOP, binding.oldCostText.id, ConstraintSet.BOTTOM, DimenResolver.dpToPx(0))
            set.connect(binding.newCostText.id, ConstraintSet.END, binding.productDetailsContainer.id, ConstraintSet.END, DimenResolver.dpToPx(0))
            set.applyTo(binding.productDetailsContainer)
            // Details
            with(binding.downPaymentLayout.root) {
                visibility = View.VISIBLE
            }
            // Title
            with(binding.downPaymentText) {
                visibility = View.VISIBLE
                text = getString(com.dornerio.tbapp.payment.R.string.down_payment)
            }
            with(binding.downPaymentLayout.root) {
                background = GradientDrawable().apply {
                    cornerRadius = DimenResolver.dpToPx(6).toFloat()
                    color = if (AppPrefs.getNightMode() == 1) ColorStateList.valueOf(Color.parseColor("#3D057846"))
                    else ColorStateList.valueOf(Color.parseColor("#FFE4FEEF"))
                }
            }
            // Description text
            binding.downPaymentLayout.downPaymentTitle.text = getString(
                if (model.upiAutoPayEnabled) com.dornerio.tbapp.payment.R.string.auto_pay_every_month
                else com.dornerio.tbapp.payment.R.string.paying_first_down_payment
            )
            // Info Icon
            with(binding.downPaymentLayout.downPaymentInfo) {
                // Once ValbeMex instalments have been paid, the icon is hidden and no longer
                // clickable. Otherwise a tap opens a sheet for the first EMI and the model.
                visibility = if (paidValbeMexEMIs) View.GONE else View.VISIBLE
                isClickable = !paidValbeMexEMIs
                setOnSafeClickListener {
                    childFragmentManager.showMoreMediumSheetBridge(this@AllPaymentFragment, selectedEmiStructure, model)
                }
            }

            // The price shown becomes the amount of the first payment structure. With no
            // structures, the costs that bindModel set stay in place.
            val downPaymentPrice = selectedEmiStructure.emiPaymentStructures.getOrNull(0)?.amount
            if(downPaymentPrice != null) {
                // Down price
                binding.newCostText.text = "₹ $downPaymentPrice"
                binding.newCostText.textSize = 18f
                binding.payableAmountText.text = "₹ $downPaymentPrice"
            }
        } else {
            // If ValbeMex instalments were already paid, the block stays visible without the info
            // icon even though ValbeMex payment is off.
            if (paidValbeMexEMIs) { // in case down payment emi already selected
                binding.downPaymentLayout.root.visibility = View.VISIBLE
                binding.downPaymentLayout.downPaymentInfo.visibility = View.GONE
            } else {
                binding.downPaymentLayout.root.visibility = View.GONE
            }
            binding.downPaymentText.visibility = View.GONE
        }
        // Paid ValbeMex EMI
        if (paidValbeMexEMIs) {
            // Falls back to instalment number 2 when no unpaid detail is found.
            // NumberFormatting.toOrdinal turns the number into the text for the title.
            val ordinalValue = NumberFormatting.toOrdinal(model.getFirstUnpaidValbeMexEmiInstallmentDetail()?.installmentNumber ?: 2)
            binding.downPaymentLayout.downPaymentTitle.text = getString(com.dornerio.tbapp.payment.R.string.paying_n_installment, ordinalValue)
            // Runs after the branches above, so the unpaid instalment's amount replaces any
            // down-payment price and title set there.
            model.getFirstUnpaidValbeMexEmiInstallmentDetail()?.let { emiInstallmentDetail ->
                binding.newCostText.text = "₹ ${emiInstallmentDetail.amountToPay}"
                binding.payableAmountText.text = "₹ ${emiInstallmentDetail.amountToPay}"
            }
            // hiding coupon views for ValbeMex already paid EMIs
            binding.couponAppliedGroup.visibility = View.GONE
            binding.applyCouponGroup.visibility = View.GONE
        }
    }

    private fun showOfferBannerView() {
        binding.viewDisableLayout.visibility = View.VISIBLE
    }

    /**
     * Shows the countdown only when an offer id exists and the model's current time is after the
     * offer start. If any of the three times is missing or fails to parse, or the offer has not
     * started yet, the icon and text are hidden.
     */
    private fun bindOfferTimer(timerIcon: ImageView, timerText: TextView, model: ToPurchaseModel) {
        val offerStartTime = model.offerStartTime
        val offerEndTime = model.offerEndTime
        val currDateString = model.curTime
        if (currDateString.isNullOrEmpty() || offerStartTime.isNullOrEmpty() || offerEndTime.isNullOrEmpty()) {
            timerIcon.visibility = View.GONE
            timerText.visibility = View.GONE
            return
        }
        // Both times come from the model, with curTime taken from the server, so the comparison
        // does not use the device clock.
        val currentDate = DateUtils2.parseServerTime2(currDateString)
        val offerStartDate = DateUtils2.parseServerTime2(offerStartTime)
        if (TextUtils.isEmpty(model.offerId) || currentDate == null || offerStartDate == null || currentDate <= offerStartDate) {
            timerIcon.visibility = View.GONE
            timerText.visibility = View.GONE
        } else {
            timerIcon.visibility = View.VISIBLE
            timerText.visibility = View.VISIBLE
            val offerEndDate = DateUtils2.parseServerTime2(offerEndTime)
            // Also shows the hat include inside buy_course_include, found from the fragment root
            // view. The safe calls do nothing if either view is missing.
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_info_hat_include)?.visibility = View.VISIBLE
            // If the end time does not parse, the timer views stay visible but no countdown is
            // started.
            offerEndDate?.let {
                DependencyRepository.startCountdown(timerText, offerEndDate, currentDate)
            }
        }
    }

    private fun hideOfferBannerView() {
        binding.viewDisableLayout.visibility = View.GONE
    }

    /**
     * The discount is a whole percent, rounded down. For example, oldCost 1000 and cost 750 give
     * 25. The badge is hidden for any ValbeMex case.
     */
    @SuppressLint("SetTextI18n")
    private fun bindDiscountBadge(discountBadge: TextView, model: ToPurchaseModel) {
        // When oldCost is 0 and cost is 0, the division is 0.0/0, which gives NaN, and toInt turns
        // that into 0, so the badge stays hidden.
        val difference = model.oldCost - model.cost
        val discountPercentage = (difference.toDouble() / model.oldCost * 100).toInt()
        // Any ValbeMex flag, plan or unpaid ValbeMex instalment hides the badge, whatever the
        // discount is.
        if (discountPercentage > 0 && !model.isValbeMexEmiPayment && model.valbeMexEMIs.isNullOrEmpty() && model.getFirstUnpaidValbeMexEmiInstallmentDetail() == null) {
            discountBadge.visibility = View.VISIBLE
            discountBadge.text = "$discountPercentage% OFF"
        } else {
            discountBadge.visibility = View.GONE
        }
        binding.tvOff.visibility = View.GONE
    }

    /**
     * Renders the product block from a model and then posts the first EMI selection. It runs on
     * every emission of the purchase model, so each view's visibility is set on both branches
     * rather than only once.
     */
    @SuppressLint("SetTextI18n")
    private fun bindModel(model: ToPurchaseModel) {
        binding.productTitleText.text = model.title
        if(!model.couponPaymentHeader.isNullOrEmpty()){
            binding.couponPaymentHeaderText.text = model.couponPaymentHeader
            binding.couponPaymentHeader.visibility = View.VISIBLE
        }else{
            binding.couponPaymentHeader.visibility = View.GONE
        }
        // Logos come from theme attributes. Categories other than these three keep the logo the
        // layout already shows.
        if ("GlobalPass".equals(model.productCategory, true)) {
            binding.productLogo?.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                ThemeUtils.getResourceId(requireContext(), com.dornerio.tbapp.resource_module.R.attr.testbook_pass_logo_1_1)))
        }
        else if ("talneVik".equals(model.productCategory, true)) {
            binding.productLogo?.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                ThemeUtils.getResourceId(requireContext(), com.dornerio.tbapp.resource_module.R.attr.testbook_pass_pro_logo_1_1)))
        }
        else if ("ZaltetiaCourse".equals(model.productCategory, true)) {
            binding.productLogo?.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                ThemeUtils.getResourceId(requireContext(), com.dornerio.tbapp.resource_module.R.attr.zaltetia_big_logo)))
        }

        // The list price is always drawn struck through, and the next check decides whether it is
        // visible.
        binding.oldCostText.text = "₹ ${model.oldCost}"
        binding.oldCostText.paintFlags = binding.oldCostText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.newCostText.text = "₹ ${model.cost}"

        // The old price is shown only when it differs from the current cost.
        if (model.cost == model.oldCost) {
            binding.oldCostText.visibility = View.GONE
        } else {
            binding.oldCostText.visibility = View.VISIBLE
        }

        // A blank coupon shows the apply entry. Otherwise the applied code, its effect and the
        // payable amount are shown.
        if(model.couponCode.isNullOrBlank()) {
            binding.couponAppliedGroup.visibility = View.GONE
            binding.applyCouponGroup.visibility = View.VISIBLE
        } else {
            binding.applyCouponGroup.visibility = View.GONE
            binding.couponAppliedGroup.visibility = View.VISIBLE
            binding.appliedCouponCodeText.text = model.couponCode
            // A "passDays" coupon adds time rather than money. Its value is formatted as a period
            // and put into the {duration} placeholder of the x_extra string, and nothing is set
            // when the fragment is detached.
            if("passDays" == model.discountType){
                val context = context
                val boostDay = context?.let { DateUtils2.formatPeriod(model.discountValue, it) }
                if(context!=null && boostDay!=null) {
                    binding.couponDiscountText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.x_extra).replace("{duration}",boostDay)
                }
            }else {
                // A money coupon shows the saving, so oldCost 1000 and cost 800 give "- ₹  200".
                binding.couponDiscountText.text = "- ₹  ${model.oldCost - model.cost}"
            }
            binding.payableAmountText.text = "₹ ${model.cost}"
        }

        // A preference can hide both coupon views for free products. setupPurchaseUi applies the
        // same rule once at start.
        if (AppPrefs.hideCouponForFreeProducts() && model.cost ==0){
            hideCouponBadge()
            binding.couponAppliedGroup.visibility = View.GONE
        }

        // bindValbemexInfo runs after the price and coupon lines so that its down-payment or
        // instalment values and its coupon hiding replace them.
        bindDiscountBadge(binding.tvOff, model)
        bindOfferTimer(binding.watchIv, binding.tvTime, model)
        bindValbemexInfo(model)

        // Instalment purchases come before EMIs and post FlagSelection(), which leads the observer
        // to showInstalmentOptions.
        if (model.isPaymentInInstalment())
            paymentViewModel.emiSelectionEvent.value = Event(EmiSelection.FlagSelection())
        else if(model.isEMIAvailable()) {
            val defaultEmi = model.emis?.find { it.isSelected }
            val selectedEmi = defaultEmi

            if(selectedEmi != null)
                paymentViewModel.emiSelectionEvent.value = Event(EmiSelection.EmiObjectSelection(selectedEmi))
            else {
                emiViewModel.setEmiOptionId("-1")
                paymentViewModel.emiSelectionEvent.value = Event(EmiSelection.EmiIdSelection("-1"))
            }
        }

    }

    /**
     * Shows the dialog at most once for each prepared model, because the model is cleared right
     * after. It is called for free products and when loadingKeys becomes empty.
     */
    private fun showCouponApplied() {
        val model = couponAppliedModel?:return
        CouponAppliedDialogFragment.newInstance(model.discountValue, model.discountType)
            .show(parentFragmentManager, "CouponAppliedDialogFragment")
        couponAppliedModel = null
    }

    /**
     * Renders the EMI chooser: a pay-in-full row plus the EMI list, with continue emitting the
     * chosen mode. selectedEmiId is the id the chooser was opened with, and continue falls back to
     * it when emiViewModel holds no pick.
     */
    private fun showPayInFullUi(selectedEmiId: String) {
        val paymentState = paymentViewModel.toPurchaseModelLiveData.value
        paymentState ?: return


        // Reuses the instalment layout. The next-instalment row and its info are hidden, and the
        // remaining row becomes the pay-in-full row with the current cost.
        binding.instalmentLayout.instalmentPriceGroup.visibility = View.VISIBLE
        binding.instalmentLayout.payRemainingGroup.visibility = View.VISIBLE
        binding.instalmentLayout.instalmentInfoGroup.visibility = View.GONE
        binding.instalmentLayout.clNextInstalment.visibility = View.GONE


        // The payable line is hidden while the user is choosing. showEmiUi and showOneTimeUi show
        // it again.
        binding.payableAmountLabel.visibility = View.GONE
        binding.payableAmountDivider.visibility = View.GONE
        binding.payableAmountText.visibility = View.GONE

        binding.instalmentLayout.payRemainingTv.visibility = View.VISIBLE
        binding.instalmentLayout.payRemainingTv.text = "Pay in Full"
        binding.instalmentLayout.payInOneTimeText.visibility = View.VISIBLE
        binding.instalmentLayout.payInOneTimeText.text = "Pay in One time"
        binding.instalmentLayout.tvTvPayRemainingPrice.text = "₹ ${paymentState.cost}"

        // Each part of the pay-in-full row resets the EMI pick to "-1" and then checks this row.
        binding.instalmentLayout.clPayRemaining.setOnSafeClickListener {
            clearSelectedEmi()
            selectPayRemainingOption()
        }
        binding.instalmentLayout.ivPayRemaining.setOnSafeClickListener {
            clearSelectedEmi()
            selectPayRemainingOption()
        }
        binding.instalmentLayout.tvTvPayRemainingPrice.setOnSafeClickListener {
            clearSelectedEmi()
            selectPayRemainingOption()
        }
        binding.instalmentLayout.payRemainingTv.setOnSafeClickListener {
            clearSelectedEmi()
            selectPayRemainingOption()
        }

        // When the chooser is opened without an EMI, the full-payment row starts checked.
        if(selectedEmiId == "-1")
            selectPayRemainingOption()

        binding.instalmentLayout.tvHowIt.visibility = View.VISIBLE
        binding.instalmentLayout.tvHowIt.setOnSafeClickListener {
            // Each tap creates a new sheet and stores it in howItWorksSheet so onDestroy can
            // dismiss it.
            howItWorksSheet = HowItWorksBottomSheetFragment.newInstance()
            howItWorksSheet?.apply {
                if (!this.isAdded) {
                    this.show(childFragmentManager, "")
                }
            }
        }


        binding.instalmentLayout.btnContinue.backgroundTintList =  ColorStateList.valueOf(ContextCompat.getColor(binding.instalmentLayout.btnContinue.context, com.dornerio.tbapp.resource_module.R.color.blue_4788f4))

        binding.instalmentLayout.emiRecyclerView.visibility = View.VISIBLE
        binding.instalmentLayout.emiRecyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        binding.instalmentLayout.emiRecyclerView.adapter = emiAdapter

        // Submits the model's own EMI objects. selectEmi later changes isSelected on these same
        // objects.
        emiAdapter.submitList(paymentState.emis)

        binding.instalmentLayout.btnContinue.setOnSafeClickListener {
            // emiViewModel's pick takes precedence over the id the chooser was opened with, so a
            // tap in the list after opening is the one used.
            val selectedId = emiViewModel.emiOptionId.value?:selectedEmiId
            // "-1" tracks a full payment and emits DuePaymentSelection. Any other id looks up the
            // plan, tracks it and emits an EmiObjectSelection for it.
            paymentViewModel.emiSelectionEvent.value = if(selectedId == "-1") {
                trackFullPayment()
                Event(EmiSelection.DuePaymentSelection)
            }else {
                paymentState.emis?.let { emis ->
                    val selectedEmi = emis.find { it.emiId ==  selectedId}
                    selectedEmi?.let {
                        trackEmiSelection(it)
                        Event(EmiSelection.EmiObjectSelection(selectedEmi))
                    }
                }
            }
        }
    }

    /**
     * Banner for a chosen EMI. The amount of the first payment structure is shown as both the part
     * price and the payable amount, so at least one structure must exist.
     */
    private fun showEmiUi(selectedEmi: Emi) {
        binding.paymentInPartGroup.visibility = View.VISIBLE

        // For example, a split of 3 gives "Pay in 3 parts".
        binding.paymentPartTitle.text = "Pay in ${selectedEmi.split} parts"

        binding.tvPaymentPartChange.visibility = View.VISIBLE
        binding.paymentPartFixedPriceText.visibility = View.GONE
        binding.paymentPartPriceText.visibility = View.VISIBLE
        binding.paymentPartPriceText.text = "₹ ${selectedEmi.emiPaymentStructures[0].amount}"

        binding.paymentPartFrequencyText.visibility = View.VISIBLE
        binding.paymentPartFrequencyText.text = "per "+selectedEmi.frequencyLabel(resources)

        binding.payableAmountLabel.visibility = View.VISIBLE
        binding.payableAmountDivider.visibility = View.VISIBLE
        binding.payableAmountText.visibility = View.VISIBLE
        binding.payableAmountText.text = "₹ ${selectedEmi.emiPaymentStructures[0].amount}"



        // Change reopens the EMI chooser with this plan's id as the starting pick.
        binding.tvPaymentPartChange.setOnSafeClickListener {
            paymentViewModel.emiSelectionEvent.setValue(Event(EmiSelection.EmiIdSelection(selectedEmi.emiId)))
        }
    }

    /**
     * The title is the label that showInstalmentOptions stored in currentVpa. When the flag is
     * set, which is the case posted after no choice was offered, the price is shown as fixed and
     * the change link is hidden.
     */
    private fun showPartialPaymentUi(amount: Double, isCashfree: Boolean) {
        binding.paymentInPartGroup.visibility = View.VISIBLE
        binding.paymentPartTitle.text = paymentViewModel.currentVpa
        binding.paymentPartFrequencyText.visibility = View.GONE

        if(isCashfree) {
            binding.tvPaymentPartChange.visibility = View.GONE
            binding.paymentPartFixedPriceText.visibility = View.VISIBLE

            binding.paymentPartFixedPriceText.text = "₹ $amount"
            binding.paymentPartPriceText.visibility = View.GONE
        } else {
            binding.tvPaymentPartChange.visibility = View.VISIBLE
            binding.paymentPartFixedPriceText.visibility = View.GONE

            binding.paymentPartPriceText.visibility = View.VISIBLE
            binding.paymentPartPriceText.text = "₹ $amount"
        }



        // Change reopens the instalment options with the next-instalment option checked.
        binding.tvPaymentPartChange.setOnSafeClickListener {
            paymentViewModel.emiSelectionEvent.setValue(Event(EmiSelection.FlagSelection(true)))
        }
    }
    /**
     * Banner for full payment. The model's current cost is shown in the banner and as the payable
     * amount.
     */
    private fun showOneTimeUi() {
        binding.paymentInPartGroup.visibility = View.VISIBLE
        binding.paymentPartTitle.text = "Pay in One time"
        binding.tvPaymentPartChange.visibility = View.VISIBLE
        binding.paymentPartFixedPriceText.visibility = View.GONE

        binding.paymentPartPriceText.visibility = View.VISIBLE
        binding.paymentPartPriceText.text = "₹ ${paymentViewModel.toPurchaseModelLiveData.value?.cost}"

        binding.payableAmountLabel.visibility = View.VISIBLE
        binding.payableAmountDivider.visibility = View.VISIBLE
        binding.payableAmountText.visibility = View.VISIBLE
        binding.payableAmountText.text = "₹ ${paymentViewModel.toPurchaseModelLiveData.value?.cost}"

        binding.paymentPartFrequencyText.visibility = View.VISIBLE


        // Change reopens the EMI chooser with nothing picked.
        binding.tvPaymentPartChange.setOnSafeClickListener {
            paymentViewModel.emiSelectionEvent.setValue(Event(EmiSelection.EmiIdSelection("-1")))
        }
    }
    /**
     * Banner for paying all unpaid instalments, using the summed amount.
     */
    private fun showRemainingUi(remainingAmount: Double) {
        binding.paymentInPartGroup.visibility = View.VISIBLE
        binding.paymentPartTitle.text = "Pay the remaining"
        binding.tvPaymentPartChange.visibility = View.VISIBLE
        binding.paymentPartFixedPriceText.visibility = View.GONE
        binding.paymentPartPriceText.visibility = View.VISIBLE
        binding.paymentPartPriceText.text = "₹ $remainingAmount"

        // Change reopens the instalment options with pay-remaining checked.
        binding.tvPaymentPartChange.setOnSafeClickListener {
            paymentViewModel.emiSelectionEvent.setValue(Event(EmiSelection.FlagSelection(false)))
        }

    }

    /**
     * Does nothing when the fragment is detached.
     */
    private fun trackAttributes(event: AnalyticsEvent3){
        context?.let { AnalyticsTracker.trackEvent(event,it) }
    }
    private fun hideCouponBadge() {
       binding.applyCouponGroup.visibility = View.GONE
    }
    private fun hideInstalmentCta(){
        binding.instalmentLayout.instalmentPriceGroup.visibility = View.GONE
    }
    private fun hideInstalmentBanner() {
        binding.paymentInPartGroup.visibility = View.GONE
    }
    /**
     * Closes the instalment chooser and shows the chosen amount as the payable amount.
     */
    private fun showRemainingPrice( remainingAmount: Double) {
        binding.instalmentLayout.instalmentPriceGroup.visibility = View.GONE
        binding.payableAmountLabel.visibility = View.VISIBLE
        binding.payableAmountDivider.visibility = View.VISIBLE
        binding.payableAmountText.visibility = View.VISIBLE
        binding.payableAmountText.text =  "₹ $remainingAmount"
    }
    private fun hidePaymentPartLabel() {
        binding.paymentInPartGroup.visibility = View.GONE
    }
    private fun hidePartnersPanel() {
        binding.paymentPartnersLoader.visibility = View.GONE
    }

    /**
     * The mirror of selectPayRemainingOption. It changes only the checked look of the rows.
     */
    internal fun selectInstalmentOption() {
        binding.instalmentLayout.clNextInstalment.isSelected = true
        binding.instalmentLayout.ivNextInstalment.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_check_circle)
        binding.instalmentLayout.clPayRemaining.isSelected = false
        binding.instalmentLayout.ivPayRemaining.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.unchecked)
    }

    /**
     * One-time setup run from init before the observers. It shows the buyer line, wires the
     * clicks, starts product-specific loads and builds the partner list. If there is no purchase
     * model, it closes the activity.
     */
    private fun setupPurchaseUi() {
        // The buyer line appears only when remote config enables it. It uses the formatted phone
        // number, or the email when that number is blank.
        var name: StringBuilder? = null
        val showUserDetails = RemoteConfigManager.getInstance().showUserDetailsInPayment()
        if (showUserDetails) {
            binding.userDetailsText.visibility = View.VISIBLE
            name = StringBuilder()
            val userPhoneNumber =
                PhoneNumberFormatter.formatMobile(AppPrefs.getVerifiedMobileNumber())
            name.append("Purchase")
                .append(" for ").append(AppPrefs.getUserName())
                .append(", ")
                .append(
                    if (userPhoneNumber.isBlank()) AppPrefs.getUserEmail() else userPhoneNumber
                )
            binding.userDetailsText.text = name.toString()
        }
        val model = paymentViewModel.toPurchaseModelLiveData.value
        // With no model, the activity closes through finishNoProduct, and nothing after this point
        // runs, including initRV.
        if (model == null) {
            (this.activity as AllPaymentsActivity).finishNoProduct()
            return
        }
        
        // Tapping the applied code removes the coupon. The lambda captures the model as it was at
        // setup, so the new model takes that model's costWithoutCoupon and its uncouponed EMIs,
        // all marked unselected.
        binding.appliedCouponCodeText.setOnClickListener {

            // When uncouponed EMIs exist, NoSelection is posted first to close the payment-mode
            // area.
            if(!model.emisWithoutCoupon.isNullOrEmpty()) {

                paymentViewModel.emiSelectionEvent.value = Event(EmiSelection.NoSelection)

            }

            paymentViewModel.toPurchaseModelLiveData.value =
                model.copy(cost = model.costWithoutCoupon,
                    couponPaymentHeader = null,
                    couponCode = "",
                    emis = model.emisWithoutCoupon?.map { emi -> emi.copy(isSelected = false) })
            // The coupon state is then cleared, and the selected pass or subscription is applied
            // again through applyPass or applyAlnoLia to rebuild the model without the coupon.
            couponCodeViewModel.couponCode = ""
            couponCodeViewModel.onDismiss()
            if (model.productCategory.equals("GlobalPass", true)) {
                couponViewModel.removeCoupon()
                applyPass(couponViewModel.selectedPass)
            } else if ("ZaltetiaCourse".equals(model.productCategory, true)) {
                goalViewModel?.apply {
                    resetCoupon()
                    applyAlnoLia(
                        findSubscriptionById(getSelectedSubscriptionId())
                    )
                }
            }
            else if(model.productCategory.equals("talneVik", true)) {
                talneVikViewModel.resetCoupon()
                talneVikViewModel.proPasses.firstOrNull{ it._id == talneVikViewModel.selectedPassId }?.let { applyPass(it) }
            }


            // Drops any pending coupon dialog.
            couponAppliedModel = null
        }

        // Product-specific view models load their data here, and their observers later call
        // applyPass or applyAlnoLia. goalViewModel is scoped to this fragment and built
        // only when a goal bundle exists.
        if (model.productCategory.equals("GlobalPass", true)) {
            couponViewModel.loadPasses()
            couponViewModel.selectedPassId = model.productId
        } else if ("ZaltetiaCourse".equals(model.productCategory, true)) {
            model.goalBundle?.let { goalBundle ->
                goalViewModel = ViewModelProvider(this, TypedViewModelFactory(AlnoLiaViewModel::class) {
                    AlnoLiaViewModel(goalBundle.goalId, model.productId)
                }).get(AlnoLiaViewModel::class.java)
                goalViewModel?.fetchGoalSubscriptions()
            }
        } else if (model.productCategory.equals("talneVik", true)) {
            talneVikViewModel.fetchPassProsList(model.productId)
        }
        // Sets the partner adapter before initViewModelObservers starts delivering partner
        // results.
        initRV()

        binding.couponCodeLayout.moreOfferTv.setOnSafeClickListener {
            showCouponSheet()
        }

        binding.backArrowIv.setOnSafeClickListener {
            activity?.onBackPressed()
        }

        // Claim uses the model current at tap time, not the one captured at setup. The result
        // arrives through freeProductOrderState.
        binding.freeButtonClaimBt.setOnSafeClickListener {
            paymentViewModel.toPurchaseModelLiveData.value?.let { model ->
                paymentViewModel.createFreeProductOrder(
                    model.productId,
                    model.productType,
                    model.couponCode ?: "",
                    model.quantity,
                    model.addressId)
            }
        }

        if (AppPrefs.hideCouponForFreeProducts() && model.cost ==0){
            hideCouponBadge()
            binding.couponAppliedGroup.visibility = View.GONE
        }
    }

    /**
     * Applies a validated coupon by changing the current model in place and setting it back so the
     * observers rebind. NoSelection is posted first to close the payment-mode area, and the dialog
     * data records the saving, so oldCost 1000 and a new cost of 800 give "200".
     */
    private fun onGetCheckCouponValidityResponse(couponData: CouponData) {
        val updatedModel = paymentViewModel.toPurchaseModelLiveData.value
        if (updatedModel != null) {
            // The code comes from couponCodeViewModel, not from couponData.
            updatedModel.couponCode = couponCodeViewModel.couponCode
            updatedModel.cost = couponData.cost.toInt()
            updatedModel.emis = couponData.emis
            updatedModel.couponPaymentHeader = couponData.couponPaymentHeader
            paymentViewModel.emiSelectionEvent.setValue(Event(EmiSelection.NoSelection))
            val savedAmount = (updatedModel.oldCost - updatedModel.cost).toString()
            couponAppliedModel = CouponAppliedModel(couponData.discountType,
                couponData.discountValue, savedAmount, couponData.couponDesc)
            paymentViewModel.toPurchaseModelLiveData.value = updatedModel
        }
    }

    /**
     * Forwards a fetched coupon to be applied to the current product id, or to an empty id when
     * there is no model. The outcome returns through applyResultLiveData.
     */
    private fun onGetCouponCodeResponse(couponCodeResponse: CouponCodeResponse?) {
        if (couponCodeResponse != null) {
            couponCodeViewModel.applyCouponToCourse(paymentViewModel.toPurchaseModelLiveData.value?.productId?: "", couponCodeResponse)
        }
    }

    private fun onNetworkError() {
        AppUtils.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(message: String) {
        AppUtils.showError(requireContext(), message)
    }

    /**
     * Rebuilds the purchase model from the chosen goal subscription. It keeps the goal bundle,
     * coupon bundle and ValbeMex flag from the current model.
     */
    private fun applyAlnoLia(selectedSubscription: AlnoLia?) {
        selectedSubscription?:return
        paymentViewModel.toPurchaseModelLiveData.value?.let {
            // The subscription object itself is changed to carry the current coupon bundle and the
            // remote-config auto-pay flag before it is converted.
            selectedSubscription.apply {
                draveToBundle = it.draveToBundle
                upiAutoPayEnabled = RemoteConfigManager.getInstance().isEmiViaUpiAutoPay()
            }
            var updatedModel = selectedSubscription.toPurchaseModel()
                .copy(
                    goalBundle = it.goalBundle,
                )

            // With no coupon on the current model and no pending input, the subscription's own
            // offer discount prepares the dialog. For example, oldCost 1200 and cost 900 give a
            // saving of "300".
            if (it.couponCode.isNullOrBlank() && paymentViewModel.couponCodeInput.value == null) {
                couponAppliedModel = (updatedModel.oldCost - updatedModel.cost).let { it2 ->
                    CouponAppliedModel(selectedSubscription.discountType?:"",
                        selectedSubscription.discountValue?:0L, it2.toString(),
                        selectedSubscription.couponAppliedText?:"")}
            }

            // The ValbeMex flag is copied from the previous model after conversion.
            updatedModel.isValbeMexEmiPayment = it.isValbeMexEmiPayment

            paymentViewModel.toPurchaseModelLiveData.setValue(updatedModel)

            if (!it.couponCode.isNullOrBlank()) {

            }

            // A pending coupon input is consumed. Progress is shown and the input is set to null,
            // so its observer returns without opening a sheet.
            if (paymentViewModel.couponCodeInput.value != null) {
                paymentViewModel.progressVisible.setValue(true)
                paymentViewModel.couponCodeInput.setValue(null)
            }

        }


    }


    /**
     * Rebuilds the purchase model from the chosen pass, carrying over the pass bundle, coupon
     * bundle, product type and ValbeMex flag. A pending coupon input discards the prepared dialog
     * data and is cleared.
     */
    private fun applyPass(selectedPass: TBPass) {
        paymentViewModel.toPurchaseModelLiveData.value?.let {
            // The pass object is changed in place to carry the coupon bundle and the current
            // product type before conversion.
            selectedPass.apply {
                draveToBundle = it.draveToBundle
                itemType= it.productType
            }
            var updatedModel = selectedPass.toPurchaseModel().copy(
                passBundle = it.passBundle
            )
            // The offer-discount dialog data is prepared only when the current model has no
            // coupon.
            if (it.couponCode.isNullOrBlank()) {
               couponAppliedModel = updatedModel.let { it2 ->
                   CouponAppliedModel(selectedPass.discountType,
                       selectedPass.discountValue.toLong(), ((it2.oldCost - it2.cost).toString()),selectedPass.couponAppliedText)
               }
            }
            updatedModel.isValbeMexEmiPayment = it.isValbeMexEmiPayment
            paymentViewModel.toPurchaseModelLiveData.setValue(updatedModel)

            // Coupon details recorded by the pass view model are tracked once and then cleared, so
            // the next applyPass does not track them again.
            if(it.couponCode.isNullOrBlank()) {
                couponViewModel.couponDetailsEvent?.let { event ->
                    trackCouponEvent(event)
                    couponViewModel.couponDetailsEvent = null
                }
            }

            if (paymentViewModel.couponCodeInput.value != null) {
                couponAppliedModel = null
                paymentViewModel.progressVisible.setValue(true)
                paymentViewModel.couponCodeInput.setValue(null)
            }

        }
    }

    /**
     * Marks as selected only the plans whose id equals emiId, changing them in place, so an id
     * that matches no plan leaves all of them unselected. Without a model it returns before
     * touching any view.
     */
    private fun selectEmi(emiId: String) {
        paymentViewModel.toPurchaseModelLiveData.value?.apply {
            emis?.forEach {
                it.isSelected = it.emiId == emiId
            }
        }?: return

        // The same list objects were changed, so notifyDataSetChanged asks for every row to be
        // rebound.
        emiAdapter.submitList(paymentViewModel.toPurchaseModelLiveData.value?.emis)
        emiAdapter.notifyDataSetChanged()

        // Every call unchecks the pay-in-full row, including a call with "-1".
        binding.instalmentLayout.clPayRemaining.isSelected = false
        binding.instalmentLayout.ivPayRemaining.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.unchecked)
    }

    /**
     * Success data is cast to CouponCodeResponse and stored in couponCodeViewModel. An error shows
     * the throwable's localized message.
     */
    private fun handleCouponResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> showCouponLoading()
            is RequestResult.Success -> submitCouponResponse(result.data as CouponCodeResponse)
            is RequestResult.Error -> showCouponErrorMessage(result.throwable)
        }
    }


    private fun showCouponErrorMessage(throwable: Throwable) {
        ToastUtils.showToast(requireContext(), throwable.localizedMessage)
    }


    private fun submitCouponResponse(couponResponse: CouponCodeResponse) {
        couponCodeViewModel.setCouponResponse(couponResponse)
    }

    private fun showPaymentError() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred)) else onNetworkError()
    }
    /**
     * These loading states have no UI.
     */
    private fun showPaymentLoading(){}
    private fun showPartnersLoading(){}
    private fun showCouponLoading(){}


    /**
     * Hides the offer banner view and attaches a vertical partner list. The adapter takes the view
     * lifecycle owner, so this must run after onCreateView.
     */
    private fun initRV(){
        hideOfferBannerView()
        binding.paymentPartnersRv.layoutManager = SmoothScrollLayoutManager(activity,LinearLayoutManager.VERTICAL,false).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = PaymentMediumAdapter(paymentViewModel, viewLifecycleOwner)
        binding.paymentPartnersRv.adapter = adapter
    }

    /**
     * setupPurchaseUi must run first, because it creates goalViewModel, and initViewModelObservers
     * observes it only if it already exists.
     */
    fun init(){
        setupPurchaseUi()
        initViewModelObservers()
    }

    private fun initViewModelObservers(){
        // Every model change rebinds the screen. A cost of 0 shows the free-claim layout and any
        // pending coupon dialog. Any other cost requests payment partners again, once for each
        // emission.
        paymentViewModel.toPurchaseModelLiveData.observe(viewLifecycleOwner, Observer { model ->
            model ?: return@Observer

            bindModel(model)
            if(model.cost == 0) {
                binding.paymentPartnersRv.visibility = View.GONE
                binding.freeProductLayout.visibility = View.VISIBLE
                binding.paymentPartnersLoader.visibility = View.GONE
                showCouponApplied()

                binding.instalmentLayout.instalmentPriceGroup.visibility = View.GONE
            } else {
                binding.paymentPartnersRv.visibility = View.VISIBLE
                binding.freeProductLayout.visibility = View.GONE

                paymentViewModel.getPaymentPartnerInfo()
            }
        })
        // Partner results go to handlePartnersResult, which needs the adapter from initRV.
        paymentViewModel.getPaymentPartnersState().observe(viewLifecycleOwner, Observer {
            handlePartnersResult(it)
        })
        // A true value shows an ineligibility toast, and false is ignored.
        paymentViewModel.bnplIneligibleEvent.observe(viewLifecycleOwner, Observer{
            if(it){
                context?.let {
                    ToastUtils.showToast(it, it.getString(com.dornerio.tbapp.resource_module.R.string.ineligible_for_simpl))
                }
            }
        })
        // mirror() is applied before observing. Results are routed to handleCouponResult.
        walletViewModel.resultLiveData.mirror().observe(viewLifecycleOwner, Observer {
            handleCouponResult(it)
        })
        couponCodeViewModel.couponResponseLiveData.mirror().observe(viewLifecycleOwner, Observer {
            onGetCouponCodeResponse(it)
        })
        // Each result is handled once. On success the model is updated and a coupon event with
        // status 1 is tracked. On failure the invalid-coupon toast is shown and an event with
        // status 0 is tracked.
        couponCodeViewModel.applyResultLiveData.observe(viewLifecycleOwner,Observer{
            it.getContentIfNotHandled()?.let { result ->
                if (result.first) {
                    result.second?.let { couponData ->
                        onGetCheckCouponValidityResponse(couponData)
                        val couponCode = couponCodeViewModel.couponCode
                        trackCouponEvent(CouponDetailsEvent(couponCode, 1))
                    }
                }else {
                    showCouponError(couponViewModel.invalidCouponCode)
                    val couponCode = couponCodeViewModel.couponCode
                    trackCouponEvent(CouponDetailsEvent(couponCode, 0))
                }
            }
        })
        // Null messages are ignored, and the rest go to showCouponError.
        couponViewModel.showToast.observe(viewLifecycleOwner,Observer {
            showCouponError(it?:return@Observer)
        })
        // Any update of the pass list applies the selected pass again, which rebuilds the purchase
        // model.
        couponViewModel.itemsForCouponList.observe(viewLifecycleOwner, Observer {
            applyPass(couponViewModel.selectedPass)
        })
        // Registered only if goalViewModel already exists. Ids that are "-1" or empty are ignored,
        // and any other id applies the matching subscription.
        goalViewModel?.getSelectedSubscriptionIdLiveData()?.observe(viewLifecycleOwner, Observer {
            val selectedAlnoLiaId = it?:return@Observer
            if(selectedAlnoLiaId != "-1" && selectedAlnoLiaId.isNotEmpty())
                applyAlnoLia(
                    goalViewModel?.findSubscriptionById(goalViewModel!!.getSelectedSubscriptionId())
                )
        })
        // Ids that are "-1" or empty are ignored. Any other id applies the pass with that id from
        // proPasses, if one exists.
        talneVikViewModel.selectedPassIdLive.observe(viewLifecycleOwner, Observer {
            val selectedPassId = it?:return@Observer
            if(selectedPassId != "-1" && selectedPassId.isNotEmpty())
                talneVikViewModel.proPasses.firstOrNull { pass -> pass._id == selectedPassId }?.let { it1 ->
                    applyPass(
                        it1
                    )
                }
        })
        // An empty list shows the pending coupon dialog, and null is ignored.
        paymentViewModel.loadingKeys.observe(viewLifecycleOwner, Observer {
            val couponIds = it ?: return@Observer
            if (couponIds.isEmpty()) showCouponApplied()
        })
        // Each free-order state is consumed once by handlePaymentResult.
        paymentViewModel.freeProductOrderState.observe(viewLifecycleOwner, EventObserver {
            handlePaymentResult(it)
        })
        // Each EmiSelection switches the payment-mode area. Calling exhaustive on the result makes
        // the when an expression, which Kotlin requires to cover every case.
        paymentViewModel.emiSelectionEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is EmiSelection.FlagSelection -> {
                    hideCouponBadge()
                    showOfferBannerView()
                    showInstalmentOptions(it.enabled)
                    hidePaymentPartLabel()
                }
                is EmiSelection.InstalmentSelection -> {
                    hideCouponBadge()
                    showRemainingPrice(it.ratio)
                    showPartialPaymentUi(it.ratio, it.flagged)
                    hideOfferBannerView()
                }
                is EmiSelection.AmountSelection -> {
                    hideCouponBadge()
                    showRemainingPrice(it.amount)
                    showRemainingUi(it.amount)
                    hideOfferBannerView()
                }
                is EmiSelection.NoSelection -> {
                    hideInstalmentCta()
                    hideOfferBannerView()
                    hideInstalmentBanner()
                }
                is EmiSelection.EmiIdSelection -> {
                    showPayInFullUi(it.emiId)
                    showOfferBannerView()
                    hideInstalmentBanner()
                }
                is EmiSelection.EmiObjectSelection -> {
                    hideInstalmentCta()
                    hideOfferBannerView()
                    showEmiUi(it.emi)
                }
                is EmiSelection.DuePaymentSelection -> {
                    hideInstalmentCta()
                    hideOfferBannerView()
                    showOneTimeUi()
                }
            }.exhaustive
        })
        // Every EMI pick, including the "-1" reset, runs selectEmi.
        emiViewModel.emiOptionId.mirror().observe(viewLifecycleOwner, Observer { emiId ->
            selectEmi(emiId)
        })
        // A non-null coupon input opens the coupon sheet with that code prefilled.
        paymentViewModel.couponCodeInput.mirror().observe(viewLifecycleOwner, Observer {
            couponCode ->
            couponCode ?: return@Observer
            showCouponSheet(couponCode)
        })
        // Only popup-close attributes are forwarded to analytics, and any other type is ignored.
        eventViewModel.attributesModel.observe(viewLifecycleOwner) {
            when(it){
                is EmiMandateInfoPopupViewCloseEventAttributes -> {
                    trackAttributes(EmiMandateInfoPopupEvent(it))
                }
            }
        }
    }

    companion object {
        /**
         * The arguments bundle is empty. The fragment reads all its data from the shared view
         * models.
         */
        fun newInstance(): AllPaymentFragment {
            val fragment = AllPaymentFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, and the fragment manager adds the returned
        // root.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.fragment_all_payment, container, false
        )

        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Dismisses sheets that may still be showing. The link sheet uses dismissAllowingStateLoss,
     * which does not throw when state has already been saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (draveToSheet?.isAdded == true) draveToSheet?.dismiss()
        draveToSheet =null
        howItWorksSheet?.dismiss()
        howItWorksSheet = null
        if (paymentLinkSheet?.isAdded == true) paymentLinkSheet?.dismissAllowingStateLoss()
    }

    /**
     * Shows the link-share sheet once for each generated link, and clears the flag so a later
     * resume does not show it again.
     */
    override fun onResume() {
        super.onResume()
        if (paymentViewModel.linkGenerated) {
            paymentLinkSheet = PaymentLinkShareBottomSheet.newInstance().also { it.show(parentFragmentManager, "paymentLinkShareBottomSheet") }
            paymentViewModel.linkGenerated = false
        }
    }

    /**
     * Set by the how-it-works tap in showPayInFullUi and dismissed in onDestroy.
     */
    private var howItWorksSheet: HowItWorksBottomSheetFragment? = null
}
