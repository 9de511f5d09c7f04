/*
 * Runs the checkout screen. It loads payment partner info, creates a product order on the server
 * for the chosen method, and hands that order to the JusPay HyperServices SDK for UPI, card,
 * netbanking and wallet payments, or opens a BNPL or pay-in-EMI web view, or makes a shareable
 * link. getJusPayAuthDetails has to run first: it starts the SDK through setJuspayCustId, and the
 * initiate_result event then sets juspayInitialised. After that, the start actions can call
 * createProductOrder, which stores the JusPay order id and auth, and then call
 * hyperInstance.process. The SDK sends results back through onEvent into the handle*Result
 * methods, which report the status to the server through postPaymentStatus. The flows share state
 * through toPurchaseModelLiveData, loadingKeys and errorState.
 */
package allpayments.viewmodel

import app.analytics2.ZalteTiaBackPopupClickedEventAttributes
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import attributes.PaymentPageAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PaymentEventAttributes
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.velviRa.EMICoupon
import com.dornerio.tbapp.models.velviRa.EMIOfferId
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.payment.OrderCouponErrorResponse
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.PaymentPartnersDetails
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.models.payment.ProductOrderDetails
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.bnpl.BNPLPartner
import com.dornerio.tbapp.models.payment.card.NewCardDetails
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.models.payment.juspay.JusPayStudentDataException
import com.dornerio.tbapp.models.payment.juspay.JusPayStudentDetails
import com.dornerio.tbapp.models.payment.juspay.ProductOrderFailedException
import com.dornerio.tbapp.models.payment.juspay.WalletNotFoundException
import com.dornerio.tbapp.models.payment.netbanking.NetbankingPartner
import com.dornerio.tbapp.models.payment.payInEMI.PayInEMIPartner
import com.dornerio.tbapp.models.payment.paymentsWebView.PaymentsWebViewBundle
import com.dornerio.tbapp.models.payment.upi.UpiPartner
import com.dornerio.tbapp.models.payment.wallet.WalletPartner
import com.dornerio.tbapp.models.payment.wallet.WalletStatus
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import app.draveto.CouponResultListener
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.juspay.services.HyperServices
import app.service.GSONInstance
import app.payment.instalment.frequencyDescription
import juspay.JusPayPayloads
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.extensions.SingleLiveEvent
import org.json.JSONArray
import org.json.JSONObject
import app.goal.state.AppPrefs
import prefs.UpiAppsPrefs
import app.payment.repo.AllPaymentsRepo
import retrofit2.HttpException
import app.common.SingleEvent
import java.util.concurrent.CancellationException

/**
 * As a CouponResultListener it gets coupon outcomes: a success rewrites the purchase model's cost
 * and coupon, and an error is only logged. onCleared terminates hyperInstance, so the SDK instance
 * is tied to this view model's lifetime.
 */
class AllPaymentsViewModel(
    // Repository for performing payment operations
    val repo: AllPaymentsRepo,
    // Juspay Hyper Services instance
    val hyperInstance: HyperServices,
) : ViewModel(), CouponResultListener {

    // Sealed class for payment events
    sealed class PaymentEvent {
        /**
         * These are posted on errorState. Besides failures, RedirectEvent is posted just before
         * netbanking and wallet redirects, so observers cannot treat every value as an error.
         * ErrorEvent carries a key string such as payment_juspay_error or
         * payment_auth_time_out_error.
         */
        class SavedCardEvent(val cardPPId: String) : PaymentEvent()
        object RedirectEvent : PaymentEvent()
        object AuthFailedEvent : PaymentEvent()
        object InitFailedEvent : PaymentEvent()
        class PaymentUiEvent(val paymentUi: String) : PaymentEvent()
        object OrderFailedEvent : PaymentEvent()
        class ErrorEvent(val paymentErrorType: String) : PaymentEvent()
        object IdleEvent : PaymentEvent()
    }

    companion object {}

    // Sealed class for EMI states
    sealed class EmiState {
        object EmiIdle : EmiState()
        object EmiReady : EmiState()
        object EmiFailed : EmiState()
    }

    // Selected EMI option used while creating the product order
    sealed class EmiSelection {
        /**
         * createProductOrder reads the current selection to pick due payment ids.
         * InstalmentSelection takes the model's instalment due payments, and AmountSelection takes
         * every unpaid instalment id. EmiObjectSelection creates the EMI on the server first, and
         * DuePaymentSelection sends none. NoSelection, EmiIdSelection and FlagSelection fall to
         * the default branch, which works from the model's valbeMex fields.
         */
        object NoSelection : EmiSelection()
        class EmiIdSelection(val emiId: String) : EmiSelection()
        class EmiObjectSelection(val emi: Emi) : EmiSelection()
        class FlagSelection(val enabled: Boolean = true) : EmiSelection()
        class InstalmentSelection(
            val indexes: List<Int>,
            val ratio: Double,
            val flagged: Boolean,
            ) : EmiSelection()
        object DuePaymentSelection : EmiSelection()
        class AmountSelection(val amount: Double) : EmiSelection()
    }

    // Whether the JusPay SDK finished initiating
    private var juspayInitialised: Boolean = false
    // Store Juspay order ID for tracking
    private var juspayOrderId: String = ""

    /**
     * Cleared at the start of every product order and free order. It is set only after the order
     * succeeds, with the medium and any card type, bank and brand. requirePaymentEventAttributes
     * throws while it is null.
     */
    var paymentEventAttributes: PaymentEventAttributes? = null
        private set

    /**
     * Reset when an order is created. It is filled from the SDK's errorMessage whenever a
     * transaction result has error true or has no error key at all.
     */
    var lastErrorMessage: String = ""

    /**
     * The purchase being paid for. Order creation, partner info, the UPI autopay flag and coupon
     * updates all read or replace it. When it has no value, the start actions create no order and
     * either return or only log.
     */
    val toPurchaseModelLiveData: MutableLiveData<ToPurchaseModel> by lazy { MutableLiveData() }

    var currentVpa: String = ""

    /**
     * The property's default JVM getter would be getPaymentPartnersState(), which clashes with the
     * public function of that name. The JvmName renames the generated getter so both can exist.
     */
    @get:JvmName("paymentPartnersStateLazy")
    private val paymentPartnersState: MutableLiveData<RequestResult<Any>> by lazy { MutableLiveData() }

    // Error event live data
    val errorState: MutableLiveData<PaymentEvent> by lazy { MutableLiveData() }

    val emiStateEvent: MutableLiveData<SingleEvent<EmiState>> by lazy { MutableLiveData() }

    /**
     * createProductOrder reads this through peekContent to choose which due payments to send. It
     * is never written in this class.
     */
    val emiSelectionEvent: MutableLiveData<SingleEvent<EmiSelection>> by lazy { MutableLiveData() }

    /**
     * For each SDK transaction result that carries an orderId and status, this goes Loading first,
     * then Success with the server response or Error.
     */
    val paymentStatusState: MutableLiveData<RequestResult<Any>> by lazy { MutableLiveData() }

    // UPI validation state live data
    val upiValidationState: MutableLiveData<RequestResult<Any>> by lazy { MutableLiveData() }

    val selectedPaymentMedium: MutableLiveData<PaymentMedium> by lazy { MutableLiveData() }

    val viewAllPaymentMedium: MutableLiveData<PaymentMedium> by lazy { MutableLiveData() }

    /**
     * handleCreateWalletResult builds its Success value as a HashMap from wallet name to
     * WalletStatus. findWalletStatus only reads a Success whose data is a HashMap.
     */
    val balanceState: MutableLiveData<RequestResult<Any>> by lazy { MutableLiveData() }

    /**
     * Filled first from the UPI app list cached in prefs, then from the SDK's availableApps result
     * once initiation succeeds.
     */
    val upiAppsState: MutableLiveData<RequestResult<Any>> by lazy { MutableLiveData() }

    /**
     * Holds the mobile payment link string that startSharePaymentAndGetLink produces.
     */
    val paymentLinkState: MutableLiveData<Any> by lazy { MutableLiveData() }

    val couponCodeInput = MutableLiveData<String>()

    val progressVisible = MutableLiveData(false)

    // Loading state keys
    val loadingKeys: MutableLiveData<ArrayList<String>> = MutableLiveData(arrayListOf())

    /**
     * Wrapped in SingleEvent so the free-order outcome is handed to the observer as a one-off
     * event.
     */
    val freeProductOrderState: MutableLiveData<SingleEvent<RequestResult<Any>>> by lazy { MutableLiveData() }

    val paymentUiState = MutableLiveData<PaymentUI?>(null)

    var selectedPaymentOption: String = ""

    // Flag to track if payment link has been generated
    var linkGenerated: Boolean = false

    /**
     * Set by getJusPayAuthDetails, then replaced by the auth that comes back with every successful
     * product order. getJusPayStudentDetails checks it before each use.
     */
    private var juspayStudentDetails: JusPayStudentDetails? = null
    // UPI mandate status state
    private var upiMandateEnabled = false

    var emiOfferSelected = false

    /**
     * Set to true by getPaymentPartnerInfo when a ZaltetiaCourse or GlobalPass bundle allows only
     * BNPL but BNPL is unavailable.
     */
    val bnplIneligibleEvent = SingleLiveEvent<Boolean>()

    // Payment partner sequence from the partner info response
    var emiSelectionList: List<String>? = null

    /**
     * The last process passed to processWhenInitiated. It is kept after it runs so that
     * invokeLastProcess can run the same action again.
     */
    private var onReadyCallback: (() -> Unit)? = null
    // Runs once the JusPay SDK has been initiated
    private var pendingInitCallback: (() -> Unit)? = null

    /**
     * Set by startPayInEMIWebViewProcessAction when the URL, pg and plan are all present and the
     * action is payInEMI.
     */
    val payInEmiWebViewBundle = MutableLiveData<PaymentsWebViewBundle?>(null)

    /**
     * Set by startBNPLWebViewProcessAction. It carries the pg, plan, eligibility link, eligibility
     * flag and device fingerprint as params.
     */
    val bnplWebViewBundle = MutableLiveData<PaymentsWebViewBundle?>(null)

    /**
     * Card meta lookup results, exposed through cardDetailsLiveData. getCardMetaDetails reads it
     * and clearCardDetails resets it to null.
     */
    private val mutableLiveData: MutableLiveData<SingleEvent<RequestResult<Any>>> by lazy { MutableLiveData() }

    /**
     * Typed as Any because two different attribute types are posted through the
     * postAnalyticsAttributes overloads.
     */
    private val _analyticsAttributes = MutableLiveData<Any>()

    val analyticsAttributes: LiveData<Any>
        get() = _analyticsAttributes

    /**
     * Kept so that a new card lookup can cancel the one still in flight.
     */
    private var cardDetailsJob: Job? = null

    /**
     * A missing purchase model or a response with no mobileLink both end in
     * IllegalArgumentException. Order failures pass through as ProductOrderFailedException, and
     * startSharePaymentAndGetLink maps either one to an error event.
     */
    private suspend fun cratePaymentOrderAndGetPaymentLink(ppId: String, paymentMedium: String): String {
        var paymentLink: String? = null
        val purchaseModel = toPurchaseModelLiveData.value
        if (purchaseModel != null) {
            paymentLink = createProductOrder(purchaseModel, ppId, paymentMedium).paymentLinks?.mobileLink
        }
        return paymentLink ?: throw IllegalArgumentException("JusPay Payment link not found")
    }

    /**
     * Uses <=, so a token whose expiry equals the current millisecond already counts as expired.
     */
    private fun isTokenExpired(expiry: String): Boolean {
        return DateUtil.parseServerTimeNoNull(expiry).time <= System.currentTimeMillis()
    }

    /**
     * Returns the server's orderId, which goes into the SDK payloads. The JusPay order id is kept
     * separately in juspayOrderId by createProductOrder and is used later when the status is
     * reported.
     */
    private suspend fun createPaymentOrderAndGetOrderId(
        model: ToPurchaseModel,
        ppId: String,
        paymentMedium: String,
        cardType: String = "",
        cardBank: String = "",
        cardBrand: String = "",
    ): String {
        return createProductOrder(model, ppId, paymentMedium, cardType, cardBank, cardBrand).orderId
    }

    // Remove a loading key from the loading keys list
    private fun MutableLiveData<ArrayList<String>>.removeLoadingKey(key: String) {
        // ArrayList.remove drops only the first matching entry, so a key added twice needs two
        // removals. Reassigning the same list object still makes LiveData notify its observers.
        val keys = value ?: arrayListOf()
        keys.remove(key)
        value = keys
    }

    /**
     * optBoolean defaults to true, so a result without an error key is also treated as a failure.
     * The status is posted even on error. If no order id is stored yet, getJusPayOrderId throws
     * and the catch only logs.
     */
    private fun handleCardTxnResult(data: JSONObject) {
        if (data.optBoolean("error", true)) {
            errorState.value = PaymentEvent.ErrorEvent("payment_juspay_error")
            lastErrorMessage = data.optString("errorMessage", "")
        }
        try {
            val payload = data.getJSONObject("payload")
            val orderId = payload.getString("orderId")
            val status = payload.getString("status")
            postPaymentStatus(orderId, getJusPayOrderId(), status)
        } catch (e: Exception) {
            Log.e("juspay_log_tag_error", data.toString())
            e.printStackTrace()
        }
    }

    /**
     * Creates the server order for any SDK flow. It chooses the due payment ids from the EMI
     * selection, records the JusPay order id, the student auth and the UPI mandate flag, and sets
     * the event attributes. Every failure posts to errorState and then throws
     * ProductOrderFailedException, so callers stop before reaching the SDK.
     */
    private suspend fun createProductOrder(
        model: ToPurchaseModel,
        ppId: String,
        paymentMedium: String,
        cardType: String = "",
        cardBank: String = "",
        cardBrand: String = "",
    ): ProductOrderDetails {
        // The finally block below removes this key on both success and failure.
        loadingKeys.addLoadingKey("create_product_order_loading")
        // Cleared first, so a failed order cannot leave the previous order's JusPay id in place
        // for status posting.
        juspayOrderId = ""
        paymentEventAttributes = null
        lastErrorMessage = ""
        try {
            val couponCode = model.couponCode ?: ""
            val selection = emiSelectionEvent.value?.peekContent()
            // For example, with an InstalmentSelection the model's duePayments list is sent as it
            // is. With DuePaymentSelection an empty list is sent, and the server gets no
            // instalment ids.
            val duePayments: List<String>? = when (selection) {
                is EmiSelection.InstalmentSelection -> model.instalmentDetails?.duePayments
                is EmiSelection.AmountSelection -> {
                    // For example, instalments A unpaid, B paid, C unpaid, and D unpaid with a
                    // null id give the list [A, C].
                    val unpaidIds = ArrayList<String>()
                    model.instalmentDetails?.instalmentPayments?.forEach { instalment ->
                        if (instalment.status == "unpaid") {
                            instalment.instalmentId?.let { unpaidIds.add(it) }
                        }
                    }
                    unpaidIds
                }
                is EmiSelection.EmiObjectSelection -> getSelectedEMIDuePayments(selection.emi, model, couponCode)
                is EmiSelection.DuePaymentSelection -> ArrayList()
                else -> {
                    // With valbeMex instalments present, only the first unpaid one's id is sent.
                    // If it is missing or has no id, the result is null, which becomes an empty
                    // list below. Otherwise, for a valbeMex EMI payment, the first EMI without
                    // coupon is created on the server.
                    if (!model.valbeMexInstallments.isNullOrEmpty()) {
                        model.getFirstUnpaidValbeMexEmiInstallmentDetail()?.id?.let { arrayListOf(it) }
                    } else if (!model.valbeMexEMIsWithoutCoupon.isNullOrEmpty() && model.isValbeMexEmiPayment) {
                        getSelectedEMIDuePayments(model.valbeMexEMIsWithoutCoupon!![0], model, couponCode)
                    } else {
                        ArrayList()
                    }
                }
            }
            // The coupon is already sent with the EMI creation for a selected EMI
            val orderCouponCode = if (selection is EmiSelection.EmiObjectSelection) "" else couponCode
            // The list is copied into a new ArrayList, and a null list becomes empty, so the repo
            // always gets a non-null list.
            val response = repo.createProductOrder(
                model.productId,
                model.productType,
                orderCouponCode,
                ppId,
                cardType,
                cardBank,
                cardBrand,
                ArrayList(duePayments ?: ArrayList()),
                model.quantity,
                model.addressId,
                model.upiAutoPayEnabled,
            )
            // This throw is caught by the catch below as well. The result is OrderFailedEvent,
            // followed by the generic ProductOrderFailedException.
            if (!response.success) {
                throw ProductOrderFailedException("Product order failed because api failed: $response")
            }
            // The auth from the order response replaces the one fetched by getJusPayAuthDetails,
            // and the SDK payloads that follow use it.
            juspayStudentDetails = JusPayStudentDetails(
                response.productOrderDetails.studentId,
                response.productOrderDetails.customerId,
                response.productOrderDetails.jusPayAuth,
            )
            juspayOrderId = response.productOrderDetails.jusPayOrderId
            // A missing flag means no mandate. The UPI collect and intent payloads pass this value
            // on.
            upiMandateEnabled = response.productOrderDetails.isUPIMandate ?: false
            paymentEventAttributes = PaymentEventAttributes(paymentMedium, cardType, cardBank, cardBrand)
            return response.productOrderDetails
        } catch (e: Exception) {
            e.printStackTrace()
            // For an HTTP error the body is parsed as OrderCouponErrorResponse. The INVALID_COUPON
            // code gets its own coupon error key. Any other code, or a body that fails to parse,
            // becomes OrderFailedEvent.
            if (e is HttpException) {
                try {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: OrderCouponErrorResponse =
                        GSONInstance.getInstance().fromJson(errorBody, OrderCouponErrorResponse::class.java)
                    if ("INVALID_COUPON" == errorResponse.errorDetails.errorCode) {
                        errorState.value = PaymentEvent.ErrorEvent("payment_invalid_coupon_order_error")
                    } else {
                        errorState.value = PaymentEvent.OrderFailedEvent
                    }
                } catch (parseException: Exception) {
                    errorState.value = PaymentEvent.OrderFailedEvent
                }
            } else {
                errorState.value = PaymentEvent.OrderFailedEvent
            }
            // Every failure path ends here. Because this is not a JusPayStudentDataException, the
            // start actions' catch blocks post no auth timeout event on top of it.
            throw ProductOrderFailedException("Product order failed for unknown reason")
        } finally {
            loadingKeys.removeLoadingKey("create_product_order_loading")
        }
    }

    /**
     * Handles the SDK result for a new wallet. The returned wallet is merged into the wallet map
     * in balanceState, so wallets already known stay listed. A failed result posts
     * payment_juspay_error.
     */
    private fun handleCreateWalletResult(data: JSONObject) {
        loadingKeys.addLoadingKey("create_wallet_result_parse_loading")
        if (!data.optBoolean("error", true)) {
            try {
                val payload = data.getJSONObject("payload")
                // The balance arrives in varying JSON types and is truncated to Int. For example,
                // 12.7 becomes 12 and a blank string becomes 0. A non-numeric string throws
                // NumberFormatException, which the catch logs without updating balances.
                val currentBalance = when (val balance = payload.get("currentBalance")) {
                    is Int -> balance
                    is Double -> balance.toInt()
                    is String -> if (balance.isNotBlank()) balance.toInt() else 0
                    is Float -> balance.toInt()
                    is Long -> balance.toInt()
                    else -> 0
                }
                val walletStatus = WalletStatus(
                    payload.getString("wallet"),
                    payload.getString("token"),
                    payload.getBoolean("linked"),
                    currentBalance,
                    payload.getString("id"),
                )
                val value = balanceState.value
                // A Loading or Error state, or data that is not a HashMap, starts a fresh map,
                // which drops any earlier entries.
                val wallets = if (value is RequestResult.Success<*> && value.data is HashMap<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    value.data as HashMap<String, WalletStatus>
                } else {
                    HashMap()
                }
                // Entries are keyed by wallet name, so creating the same wallet again overwrites
                // its earlier status.
                wallets[walletStatus.wallet] = walletStatus
                balanceState.value = RequestResult.Success(wallets)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("juspay_log_tag_error", data.toString())
            }
        } else {
            errorState.value = PaymentEvent.ErrorEvent("payment_juspay_error")
            Log.e("juspay_log_tag_error", data.toString())
        }
        loadingKeys.removeLoadingKey("create_wallet_result_parse_loading")
    }

    /**
     * Unlike the transaction handlers, a missing error key here means success. Null data counts as
     * a failed initiation.
     */
    private fun handleInitiateResult(data: JSONObject?) {
        if (data != null) {
            if (!data.optBoolean("error", false)) {
                // The flag is set before refreshWalletBalances runs, because that method does
                // nothing until the flag is true.
                juspayInitialised = true
                loadingKeys.removeLoadingKey("juspay_initiate_loading")
                refreshWalletBalances()
                fetchUpiApps()
                // The pending action runs after the wallet and UPI requests have been sent, and is
                // then cleared so it runs only once per initiation.
                val callback = pendingInitCallback
                if (callback != null) {
                    callback.invoke()
                    pendingInitCallback = null
                }
            } else {
                errorState.value = PaymentEvent.InitFailedEvent
                juspayInitialised = false
            }
        } else {
            errorState.value = PaymentEvent.InitFailedEvent
            juspayInitialised = false
        }
    }

    /**
     * Same handling as the card result: a missing error key counts as a failure, and the status is
     * still posted when the payload has orderId and status.
     */
    private fun handleNetbankingTxnResult(data: JSONObject) {
        if (data.optBoolean("error", true)) {
            errorState.value = PaymentEvent.ErrorEvent("payment_juspay_error")
            lastErrorMessage = data.optString("errorMessage", "")
        }
        try {
            val payload = data.getJSONObject("payload")
            val orderId = payload.getString("orderId")
            val status = payload.getString("status")
            postPaymentStatus(orderId, getJusPayOrderId(), status)
        } catch (e: Exception) {
            Log.e("juspay_log_tag_error", data.toString())
            e.printStackTrace()
        }
    }

    // Parses the UPI apps cached on the device
    private fun parsePreLoadedUPIApps() {
        // Nothing happens when no cache is stored. If parsing fails, the cache is cleared so the
        // same bad data is not parsed again next time.
        viewModelScope.launch {
            try {
                val upiApps = UpiAppsPrefs.getPreloadedUpiApps() ?: return@launch
                val apps = repo.parseAvailableUPIAppList(JSONArray(upiApps))
                upiAppsState.value = RequestResult.Success(apps)
            } catch (e: Exception) {
                e.printStackTrace()
                UpiAppsPrefs.setPreloadedUpiApps(null)
            }
        }
    }

    /**
     * On success, the list under payload.list is parsed in a coroutine, and balanceState is
     * replaced with whatever repo.parseWalletStatusList returns.
     */
    private fun handleRefreshWalletBalancesResult(data: JSONObject) {
        if (!data.optBoolean("error", true)) {
            viewModelScope.launch {
                balanceState.value = RequestResult.Success(repo.parseWalletStatusList(data.getJSONObject("payload").getJSONArray("list")))
            }
        } else {
            Log.e("juspay_log_tag_error", data.toString())
            balanceState.value = RequestResult.Error(Exception("Refresh Balances failed"))
        }
    }

    /**
     * On error only a log is written, and upiAppsState stays at the Loading value that
     * fetchUpiApps set.
     */
    private fun handleUpiAppsResult(data: JSONObject) {
        if (!data.optBoolean("error", true)) {
            viewModelScope.launch {
                val availableApps = data.getJSONObject("payload").getJSONArray("availableApps")
                upiAppsState.value = RequestResult.Success(repo.parseAvailableUPIAppList(availableApps))
            }
        } else {
            Log.e("juspay_log_tag_error", data.toString())
        }
    }

    /**
     * UPI transaction result: the error flag is treated as in the other transaction handlers, and
     * the status is posted from the payload.
     */
    private fun handleUpiTxnResult(data: JSONObject) {
        if (data.optBoolean("error", true)) {
            errorState.value = PaymentEvent.ErrorEvent("payment_juspay_error")
            lastErrorMessage = data.optString("errorMessage", "")
        }
        try {
            val payload = data.getJSONObject("payload")
            val orderId = payload.getString("orderId")
            val status = payload.getString("status")
            postPaymentStatus(orderId, getJusPayOrderId(), status)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("juspay_log_tag_error", data.toString())
        }
    }

    /**
     * The upiTxn action carries both app lists and transaction results. If availableApps is
     * present it wins, otherwise a payload needs both status and orderId to count as a
     * transaction.
     */
    private fun handleUpiResult(data: JSONObject) {
        try {
            val payload = data.getJSONObject("payload")
            if (payload.has("availableApps")) {
                handleUpiAppsResult(data)
            } else if (payload.has("status") && payload.has("orderId")) {
                handleUpiTxnResult(data)
            } else {
                Log.e("juspay_log_tag_error", data.toString())
            }
        } catch (e: Exception) {
            Log.e("juspay_log_tag_error", data.toString())
        }
    }

    /**
     * The wallet balances are refreshed after every wallet transaction result, whether it
     * succeeded or failed.
     */
    private fun handleWalletTxnResult(data: JSONObject) {
        if (data.optBoolean("error", true)) {
            errorState.value = PaymentEvent.ErrorEvent("payment_juspay_error")
            lastErrorMessage = data.optString("errorMessage", "")
        }
        try {
            val payload = data.getJSONObject("payload")
            val orderId = payload.getString("orderId")
            val status = payload.getString("status")
            postPaymentStatus(orderId, getJusPayOrderId(), status)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("juspay_log_tag_error", data.toString())
        }
        refreshWalletBalances()
    }

    // Add a loading key to the loading keys list
    private fun MutableLiveData<ArrayList<String>>.addLoadingKey(key: String) {
        // The key is appended even if it is already present, so every add needs a matching
        // removeLoadingKey.
        val keys = value ?: arrayListOf()
        keys.add(key)
        value = keys
    }

    /**
     * Empty from the start of createProductOrder until a successful response stores the JusPay
     * order id. The result handlers call this, and their catch blocks absorb the exception.
     */
    private fun getJusPayOrderId(): String {
        if (juspayOrderId.isEmpty()) {
            throw IllegalArgumentException("Accessing JusPayOrderId before creating")
        }
        return juspayOrderId
    }

    /**
     * Reports the SDK outcome to the server, using the SDK's orderId together with the stored
     * JusPay order id. A response with success false posts an Error with an empty message.
     */
    private fun postPaymentStatus(orderId: String, jusPayOrderId: String, status: String) {
        viewModelScope.launch {
            loadingKeys.addLoadingKey("post_payment_status_loading")
            paymentStatusState.value = RequestResult.Loading("")
            try {
                val response = repo.postPaymentStatus(orderId, jusPayOrderId, status)
                if (response.success) {
                    paymentStatusState.value = RequestResult.Success(response)
                } else {
                    paymentStatusState.value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                paymentStatusState.value = RequestResult.Error(e)
            } finally {
                loadingKeys.removeLoadingKey("post_payment_status_loading")
            }
        }
    }

    /**
     * Checks in this order: details present, auth token not blank, then token not expired. Callers
     * turn JusPayStudentDataException into payment_auth_time_out_error.
     */
    @Throws(JusPayStudentDataException::class)
    private fun getJusPayStudentDetails(): JusPayStudentDetails {
        val details = juspayStudentDetails
            ?: throw JusPayStudentDataException("jusPayStudentDetails is null")
        if (details.jusPayAuth.clientAuthToken.isBlank()) {
            throw JusPayStudentDataException("clientAuthToken is empty")
        }
        if (isTokenExpired(details.jusPayAuth.clientAuthTokenExpiry)) {
            throw JusPayStudentDataException("clientAuthToken is expired")
        }
        return juspayStudentDetails!!
    }

    /**
     * Does nothing until both the SDK instance and the initiate result report ready, and in that
     * case balanceState is left unchanged. An auth problem posts Error to balanceState as well as
     * the timeout event.
     */
    private fun refreshWalletBalances() {
        if (hyperInstance.isInitialised() && juspayInitialised) {
            balanceState.value = RequestResult.Loading("")
            try {
                val details = getJusPayStudentDetails()
                hyperInstance.process(JusPayPayloads.getRefreshWalletBalancesPayload(details.jusPayAuth.clientAuthToken))
            } catch (e: Exception) {
                e.printStackTrace()
                balanceState.value = RequestResult.Error(e)
                if (e is JusPayStudentDataException) {
                    errorState.value = PaymentEvent.ErrorEvent("payment_auth_time_out_error")
                }
            }
        }
    }

    /**
     * Checks only that the SDK instance is initialised. The autopay flag comes from the purchase
     * model and defaults to false when there is no model.
     */
    private fun fetchUpiApps() {
        if (hyperInstance.isInitialised()) {
            upiAppsState.value = RequestResult.Loading("")
            val upiAutoPayEnabled = toPurchaseModelLiveData.value?.upiAutoPayEnabled ?: false
            hyperInstance.process(JusPayPayloads.getUpiAppsPayload(upiAutoPayEnabled))
        }
    }

    /**
     * Creates the EMI on the server before the order. The request carries the user id, product,
     * frequency description, coupon and offer id, and the method returns that EMI's due payment
     * ids. A failure propagates into createProductOrder, which turns it into OrderFailedEvent.
     */
    private suspend fun getSelectedEMIDuePayments(
        emi: Emi,
        model: ToPurchaseModel,
        couponCode: String?,
    ): ArrayList<String> {
        val userId: String = AppPrefs.getUserId()
        val body = EMIRequestBody(
            emi.emiId,
            userId,
            model.productId,
            model.title,
            emi.frequencyDescription(emi.frequency),
            EMICoupon(couponCode ?: ""),
            EMIOfferId(model.offerId ?: ""),
            mode = emi.mode,
        )
        return ArrayList(repo.createEMIBeforePayment(body).instalmentDetails.duePayments)
    }

    /**
     * The not-found throw is inside the try block, so the catch rethrows it with the parsing
     * message. Every failure reaches callers as WalletNotFoundException("Wallet parsing issue").
     */
    @Throws(WalletNotFoundException::class)
    private fun findWalletStatus(wallet: String): WalletStatus {
        try {
            val value = balanceState.value
            val status = if (value is RequestResult.Success<*> && value.data is HashMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                (value.data as HashMap<String, WalletStatus>)[wallet]
            } else {
                null
            }
            return status ?: throw WalletNotFoundException("Wallet empty")
        } catch (e: Exception) {
            throw WalletNotFoundException("Wallet parsing issue")
        }
    }

    // Initiates the JusPay SDK for the customer and routes its events
    private fun setJuspayCustId(custId: String?) {
        // Each SDK event is routed here. show_loader and hide_loader are ignored, initiate_result
        // goes to handleInitiateResult, and process_result is dispatched by payload action. Any
        // exception, including a null data object, is caught and logged.
        hyperInstance.initiate(JusPayPayloads.getInitiatePayload(custId), object : HyperPaymentsCallbackAdapter() {
            override fun onEvent(data: JSONObject?, handler: JuspayResponseHandler?) {
                try {
                    val event = data!!.getString("event")
                    when (event) {
                        "show_loader", "hide_loader" -> {
                            // Loader events need no handling
                        }
                        "process_result" -> {
                            // A process_result without a payload object is ignored without
                            // logging.
                            val payload = data.optJSONObject("payload") ?: return
                            // Unknown actions are only logged. upiTxn goes to handleUpiResult
                            // because that action carries both app lists and transaction results.
                            when (payload.optString("action", "")) {
                                "upiTxn" -> handleUpiResult(data)
                                "nbTxn" -> handleNetbankingTxnResult(data)
                                "cardTxn" -> handleCardTxnResult(data)
                                "walletTxn" -> handleWalletTxnResult(data)
                                "createWallet" -> handleCreateWalletResult(data)
                                "refreshWalletBalances" -> handleRefreshWalletBalancesResult(data)
                                else -> Log.e("juspay_log_tag_error", data.toString())
                            }
                        }
                        "initiate_result" -> handleInitiateResult(data)
                    }
                } catch (e: Exception) {
                    Log.e("juspay_log_tag_error", "JusPay onEvent error")
                    e.printStackTrace()
                }
            }
        })
    }

    // get & create free product order
    fun createFreeProductOrder(
        productId: String,
        productType: String,
        coupon: String,
        quantity: Int?,
        addressId: String?,
    ) {
        // Resets the same order state as createProductOrder but does not touch the SDK. The event
        // attributes are set to free_product only when the server reports success.
        viewModelScope.launch {
            loadingKeys.addLoadingKey("free_product_order_loading")
            juspayOrderId = ""
            updatePaymentEventAttributes(null)
            lastErrorMessage = ""
            freeProductOrderState.value = SingleEvent(RequestResult.Loading(""))
            try {
                val response = repo.createFreeProductOrder(productId, productType, coupon, quantity, addressId)
                if (response.success) {
                    updatePaymentEventAttributes(PaymentEventAttributes("free_product"))
                    freeProductOrderState.value = SingleEvent(RequestResult.Success(response))
                } else {
                    freeProductOrderState.value = SingleEvent(RequestResult.Error(Exception("")))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                freeProductOrderState.value = SingleEvent(RequestResult.Error(e))
            } finally {
                loadingKeys.removeLoadingKey("free_product_order_loading")
            }
        }
    }

    /**
     * Returns null unless partner info is a Success that holds PaymentPartnersDetails and its BNPL
     * map contains ppId.
     */
    fun getBNPLPartner(ppId: String): BNPLPartner? {
        val value = paymentPartnersState.value
        if (value is RequestResult.Success<*>) {
            if (value.data is PaymentPartnersDetails) {
                return (value.data as PaymentPartnersDetails).paymentPartner.bnplMap[ppId]
            }
        }
        return null
    }

    /**
     * Only logs: the purchase model and its coupon are left unchanged.
     */
    override fun onError(throwable: Throwable, couponCode: String) {
        Log.e("DraveToBooks", "onCouponAppliedError: $throwable")
    }

    fun getCardDetails(cardNo: String) {
        val existing = cardDetailsLiveData().value
        // A new lookup is skipped only when the last result is a Success whose meta id equals
        // cardNo. Loading, Error or a different card number fetch again.
        if (existing != null && existing.peekContent() is RequestResult.Success<*>) {
            // Check if we already have the card details
            if (cardNo == getCardMetaDetails()?.id) return
        }

        // Cancelling the earlier job keeps a slow response for an older number from overwriting
        // the newer one.
        cardDetailsJob?.let {
            if (it.isActive) it.cancel()
        }

        cardDetailsJob = viewModelScope.launch {
            mutableLiveData.value = SingleEvent(RequestResult.Loading(""))
            try {
                val data = repo.getCardDetails(cardNo)
                mutableLiveData.value = SingleEvent(RequestResult.Success(data))
            } catch (exception: Exception) {
                exception.printStackTrace()
                // Cancellation posts nothing, so the value stays the Loading set by the job that
                // replaced it. HTTP errors are turned into a readable message through
                // NetworkUtils.
                when (exception) {
                    is HttpException -> {
                        // Handle specific HTTP errors
                        val msg = NetworkUtils.getErrorMessage(exception)
                        mutableLiveData.value =
                            SingleEvent(RequestResult.Error(IllegalArgumentException(msg)))
                    }
                    is CancellationException -> {
                    }
                    else -> {
                        // Handle other exceptions
                        mutableLiveData.value = SingleEvent(RequestResult.Error(exception))
                    }
                }
            }
        }
    }

    fun cardDetailsLiveData(): LiveData<SingleEvent<RequestResult<Any>>> = mutableLiveData

    // Retrieve card metadata details if available
    fun getCardMetaDetails(): CardMetaResponse.CardMetaDetails? {
        // Any state other than a Success holding CardMetaResponse makes a cast fail, including
        // null, Loading and Error, and the method returns null.
        return try {
            @Suppress("UNCHECKED_CAST")
            val event = cardDetailsLiveData().value as SingleEvent<RequestResult<Any>>
            @Suppress("UNCHECKED_CAST")
            val result = event.peekContent() as RequestResult.Success<Any>
            (result.data as CardMetaResponse).metaDetails
        } catch (exception: Exception) {
            // Return null on error
            null
        }
    }

    /**
     * Forwards to the SDK only when an Intent is present. Results without one are dropped.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (intent != null) {
            hyperInstance.onActivityResult(requestCode, resultCode, intent)
        }
    }

    // Function to get JusPay authentication details from the server
    fun getJusPayAuthDetails() {
        // Launch a coroutine for async operation
        viewModelScope.launch {
            // Mark the authentication process as loading
            loadingKeys.addLoadingKey("get_juspay_auth_loading")
            // On success it starts the SDK, loads the cached UPI apps and stores the returned
            // auth, in that order. A response with success false and a thrown exception both post
            // AuthFailedEvent.
            try {
                // Making an API call to fetch auth details
                val response = repo.getJusPayAuthDetails()
                // Check if the response is successful
                if (response.success) {
                    // Initiate the JusPay SDK with the customer ID
                    setJuspayCustId(response.jusPayStudentDetails.juspayCustId)
                    parsePreLoadedUPIApps()
                    // Store student details for later use
                    juspayStudentDetails = response.jusPayStudentDetails
                } else {
                    errorState.value = PaymentEvent.AuthFailedEvent
                }
            } catch (e: Exception) {
                // Handle any exceptions during the API call
                e.printStackTrace()
                errorState.value = PaymentEvent.AuthFailedEvent
            } finally {
                // Update loading state
                loadingKeys.removeLoadingKey("get_juspay_auth_loading")
            }
        }
    }

    /**
     * Fire-and-forget: failures are only printed and never reach the UI.
     */
    fun postPaymentPartnerSelectedLead(productId: String, productType: String, goalId: String) {
        viewModelScope.launch {
            try {
                repo.postPaymentPartnerSelectedLead(productId, productType, goalId, "payment_partner_selected")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the last action given to processWhenInitiated again, or does nothing if none was given.
     * It does not check whether the SDK is initiated.
     */
    fun invokeLastProcess() {
        onReadyCallback?.invoke()
    }

    fun updateCouponCode(couponCode: String) {
        couponCodeInput.value = couponCode
    }

    /**
     * Looks ppId up in the netbanking map of the loaded partner details. Returns null before a
     * Success has been posted or when the id is absent.
     */
    fun getNetbankingPartner(ppId: String): NetbankingPartner? {
        val value = paymentPartnersState.value
        if (value is RequestResult.Success<*>) {
            return (value.data as PaymentPartnersDetails).paymentPartner.netbankingMap[ppId]
        }
        return null
    }

    /**
     * With no purchase model the value stays null, and nothing is marked.
     */
    fun markPaymentRetry() {
        toPurchaseModelLiveData.value = toPurchaseModelLiveData.value?.copy(isPaymentRetry = true)
    }

    /**
     * Turns the lookup failure into null, so callers can test for a missing wallet without
     * catching.
     */
    fun getWalletStatus(paymentMethodValue: String): WalletStatus? {
        return try {
            findWalletStatus(paymentMethodValue)
        } catch (e: WalletNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    fun updatePaymentEventAttributes(attributes: PaymentEventAttributes?) {
        paymentEventAttributes = attributes
    }

    /**
     * Looks ppId up in the pay-in-EMI map of the loaded partner details, or returns null before a
     * Success has been posted.
     */
    fun getPayInEMIPartner(ppId: String): PayInEMIPartner? {
        val value = paymentPartnersState.value
        if (value is RequestResult.Success<*>) {
            return (value.data as PaymentPartnersDetails).paymentPartner.payInEMIMap[ppId]
        }
        return null
    }

    fun updatePaymentUi(paymentUI: PaymentUI) {
        paymentUiState.value = paymentUI
    }

    // Runs the process now if JusPay is initiated, otherwise once initiation finishes
    fun processWhenInitiated(process: () -> Unit) {
        // The action runs now if the initiate result has already arrived. Otherwise it waits in
        // pendingInitCallback under the juspay_initiate_loading key, which handleInitiateResult
        // removes on success. A later call before initiation replaces the waiting action.
        onReadyCallback = process
        if (juspayInitialised) {
            process.invoke()
        } else {
            loadingKeys.addLoadingKey("juspay_initiate_loading")
            pendingInitCallback = process
        }
    }

    /**
     * Failed coupon responses are ignored here, and a success with no purchase model loaded is
     * ignored too.
     */
    override fun onCouponApplied(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context?,
        screen: String,
    ) {
        // If coupon response is successful, update the cost and old cost in the purchase model
        if (couponCodeResponse.success) {
            val purchaseModel = toPurchaseModelLiveData.value ?: return
            applyCouponToPurchase(purchaseModel, couponCodeResponse)
        }
    }

    /**
     * Throws until an order or free order has set the attributes, and also right after a new order
     * starts, because that clears them.
     */
    fun requirePaymentEventAttributes(): PaymentEventAttributes {
        return paymentEventAttributes
            ?: throw IllegalArgumentException("Accessing null PaymentEvent attribute before creating")
    }

    // move to bnpl - web-view
    fun startBNPLWebViewProcessAction(
        pg: String?,
        webViewUrl: String?,
        action: String,
        plan: String?,
    ) {
        // Requires a ready SDK. The attributes are set to bnpl before eligibility is fetched, and
        // the bundle is posted only for the bnpl action with a pg and plan. eligible becomes the
        // string true or false, and a missing URL becomes an empty string.
        if (hyperInstance.isInitialised() && juspayInitialised) {
            viewModelScope.launch {
                updatePaymentEventAttributes(PaymentEventAttributes("bnpl"))
                val eligibility = repo.getBNPLEligibility("simpl")
                if (!pg.isNullOrEmpty() && !plan.isNullOrEmpty() && "bnpl" == action) {
                    val params = hashMapOf(
                        "pg" to pg,
                        "plan" to plan,
                        "linking_url" to (eligibility?.redirectionUrl ?: ""),
                        "eligible" to ("eligible" == eligibility?.state).toString(),
                        "fingerPrint" to AppPrefs.getFingerPrint(),
                    )
                    bnplWebViewBundle.value = PaymentsWebViewBundle(webViewUrl ?: "", "", params)
                }
            }
        }
    }

    /**
     * Posts Loading and adds a loading key. This method never removes the key;
     * clearPartnerInfoLoading does. The pay mode and partners for bundles are worked out before
     * the server call, which sends them together with the coupon, product, cost and autopay flag.
     */
    fun getPaymentPartnerInfo() {
        paymentPartnersState.value = RequestResult.Loading("")
        loadingKeys.addLoadingKey("get_payment_partner_info_loading")
        viewModelScope.launch {
            try {
                val purchaseModel = toPurchaseModelLiveData.value
                var payMode = ""
                var partners = ""
                val eligibility = repo.getBNPLEligibility("simpl")
                // With no eligibility response the amount is 0, so bnplUnavailable is true for any
                // cost of 0 or more. For example, state eligible with an amount of 5000 is
                // unavailable for a cost of 5000 but available for 4999.
                val eligibleAmount = eligibility?.eligibleAmount ?: 0
                // BNPL is hidden when not eligible or the limit doesn't cover the cost
                val bnplUnavailable = !("eligible" == eligibility?.state) &&
                    !("linking_required" == eligibility?.state) ||
                    eligibleAmount <= (purchaseModel?.cost ?: 0)
                // Only ZaltetiaCourse and GlobalPass bundles limit the pay mode. If a bundle
                // is BNPL-only while BNPL is unavailable, the ineligible event fires and no pay
                // mode is sent.
                if ("ZaltetiaCourse".equals(purchaseModel?.productCategory, ignoreCase = true)) {
                    if ("bnpl".equals(purchaseModel?.goalBundle?.payMode, ignoreCase = true) && bnplUnavailable) {
                        // The partner request is still sent with an empty pay mode and partners.
                        // Only the ineligible event tells the screen.
                        bnplIneligibleEvent.value = true
                    } else {
                        payMode = purchaseModel?.goalBundle?.payMode ?: ""
                        partners = purchaseModel?.goalBundle?.partners ?: ""
                    }
                } else if ("GlobalPass".equals(purchaseModel?.productCategory, ignoreCase = true)) {
                    if ("bnpl".equals(purchaseModel?.passBundle?.payMode, ignoreCase = true) && bnplUnavailable) {
                        bnplIneligibleEvent.value = true
                    } else {
                        payMode = purchaseModel?.passBundle?.payMode ?: ""
                        partners = purchaseModel?.passBundle?.partners ?: ""
                    }
                }
                val couponCode = purchaseModel?.couponCode ?: ""
                // With no purchase model, the non-null assertion throws, and the catch below posts
                // Error.
                val productId = purchaseModel?.productId!!
                val model = purchaseModel!!
                // The last argument is true only for a valbeMex EMI payment that also has UPI
                // autopay enabled.
                val response = repo.getPaymentPartnerInfo(
                    couponCode,
                    productId,
                    model.cost.toString(),
                    model.productType,
                    payMode,
                    partners,
                    model.isValbeMexEmiPayment && model.upiAutoPayEnabled,
                )
                if (response.success) {
                    // When BNPL is unavailable, the card item with that fixed ppid is removed from
                    // the BNPL items before the details are posted, so it is not offered.
                    if (bnplUnavailable) {
                        val details = response.payPartnerInfoDetails
                        val cardItems = details.bnpl?.cardItems ?: ArrayList()
                        val simplItem = cardItems.firstOrNull { it.ppid == "bnpl_1001" }
                        if (simplItem != null) {
                            cardItems.remove(simplItem)
                        }
                        val bnpl = details.bnpl
                        paymentPartnersState.value = RequestResult.Success(
                            details.copy(bnpl = bnpl?.copy(cardItems = cardItems)),
                        )
                    } else {
                        paymentPartnersState.value = RequestResult.Success(response.payPartnerInfoDetails)
                    }
                    // Saved for the screen's partner ordering. onCleared clears it again.
                    emiSelectionList = response.payPartnerInfoDetails.sequence
                } else {
                    // The server message goes only to the log. Observers get an Error with an
                    // empty message.
                    Log.e("juspay_log_tag_error", response.message)
                    paymentPartnersState.value = RequestResult.Error(Exception(""))
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                Log.e("juspay_log_tag_error", "error", exception)
                paymentPartnersState.value = RequestResult.Error(exception)
            }
        }
    }

    /**
     * Requires a ready SDK. The result arrives as createWallet through handleCreateWalletResult.
     * Expired or missing auth posts the timeout event, and other errors are only printed.
     */
    fun createWallet(walletNameValue: String) {
        if (hyperInstance.isInitialised() && juspayInitialised) {
            try {
                val details = getJusPayStudentDetails()
                hyperInstance.process(
                    JusPayPayloads.getCreateWalletPayload(walletNameValue, details.jusPayAuth.clientAuthToken),
                )
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is JusPayStudentDataException) {
                    errorState.value = PaymentEvent.ErrorEvent("payment_auth_time_out_error")
                }
            }
        }
    }

    fun getPaymentPartnersState(): MutableLiveData<RequestResult<Any>> = paymentPartnersState

    /**
     * Creates the order as netbanking, checks the auth, posts RedirectEvent, and only then starts
     * the SDK flow. Order failures have already posted their own event inside createProductOrder.
     */
    fun startNetbankingProcessAction(ppId: String, paymentMethodValue: String) {
        if (hyperInstance.isInitialised() && juspayInitialised) {
            viewModelScope.launch {
                try {
                    var orderId: String? = null
                    val purchaseModel = toPurchaseModelLiveData.value
                    if (purchaseModel != null) {
                        orderId = createPaymentOrderAndGetOrderId(purchaseModel, ppId, "netbanking")
                    }
                    val details = getJusPayStudentDetails()
                    if (orderId != null) {
                        // Posted before process, so the screen can prepare for leaving the app
                        // before the SDK takes over.
                        errorState.value = PaymentEvent.RedirectEvent
                        hyperInstance.process(
                            JusPayPayloads.getNetbankingPayload(
                                paymentMethodValue,
                                orderId,
                                details.jusPayAuth.clientAuthToken,
                            ),
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  ${toPurchaseModelLiveData.value}, ppId: $ppId",
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        errorState.value = PaymentEvent.ErrorEvent("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * The card type, bank and brand from the meta lookup go into both the order and its event
     * attributes. The type is also passed to the SDK payload. No RedirectEvent is posted for
     * cards.
     */
    fun startNewCardProcessAction(
        newCardDetails: NewCardDetails,
        ppId: String,
        cardMetaDetails: CardMetaResponse.CardMetaDetails,
    ) {
        if (hyperInstance.isInitialised() && juspayInitialised) {
            viewModelScope.launch {
                try {
                    var orderId: String? = null
                    val purchaseModel = toPurchaseModelLiveData.value
                    if (purchaseModel != null) {
                        orderId = createPaymentOrderAndGetOrderId(
                            purchaseModel,
                            ppId,
                            "cards",
                            cardMetaDetails.type,
                            cardMetaDetails.bank,
                            cardMetaDetails.brand,
                        )
                    }
                    val details = getJusPayStudentDetails()
                    if (orderId != null) {
                        hyperInstance.process(
                            JusPayPayloads.getNewCardPayload(
                                newCardDetails,
                                orderId,
                                details.jusPayAuth.clientAuthToken,
                                cardMetaDetails.type,
                            ),
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  ${toPurchaseModelLiveData.value}, ppId: $ppId" +
                                ", cardMetaDetails: $cardMetaDetails",
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        errorState.value = PaymentEvent.ErrorEvent("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    // start pay in emi with l&t web-view
    fun startPayInEMIWebViewProcessAction(
        pg: String?,
        webViewUrl: String?,
        action: String,
        plan: String?,
    ) {
        // Requires a ready SDK. The attributes are set to payInEMI even when the inputs are
        // incomplete and no bundle is posted.
        if (hyperInstance.isInitialised() && juspayInitialised) {
            viewModelScope.launch {
                updatePaymentEventAttributes(PaymentEventAttributes("payInEMI"))
                if (!webViewUrl.isNullOrEmpty() && !pg.isNullOrEmpty() && !plan.isNullOrEmpty() &&
                    "payInEMI" == action
                ) {
                    val params = hashMapOf("pg" to pg, "plan" to plan)
                    payInEmiWebViewBundle.value = PaymentsWebViewBundle(webViewUrl, "", params)
                }
            }
        }
    }

    // start sharing process
    fun startSharePaymentAndGetLink(ppId: String, paymentMedium: String) {
        // No SDK payment starts here: the order's mobile link is published, and linkGenerated
        // records that a link exists. Failures other than auth post the share-specific error key.
        if (hyperInstance.isInitialised() && juspayInitialised) {
            viewModelScope.launch {
                try {
                    val paymentLink = cratePaymentOrderAndGetPaymentLink(ppId, paymentMedium)
                    paymentLinkState.value = paymentLink
                    linkGenerated = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        errorState.value = PaymentEvent.ErrorEvent("payment_auth_time_out_error")
                    } else {
                        errorState.value = PaymentEvent.ErrorEvent("payment_order_create_for_share_error")
                    }
                }
            }
        }
    }

    /**
     * Returns early without an order when no purchase model is loaded. The mandate flag sent is
     * the one stored by the order that was just created.
     */
    fun startUPICollectProcessAction(ppId: String, custVpaValue: String, displayNoteValue: String) {
        if (hyperInstance.isInitialised() && juspayInitialised) {
            viewModelScope.launch {
                try {
                    val purchaseModel = toPurchaseModelLiveData.value ?: return@launch
                    val orderId: String? = createPaymentOrderAndGetOrderId(purchaseModel, ppId, "upi")
                    val details = getJusPayStudentDetails()
                    if (orderId != null) {
                        hyperInstance.process(
                            JusPayPayloads.getUpiCollectPayload(
                                orderId,
                                details.jusPayAuth.clientAuthToken,
                                custVpaValue,
                                displayNoteValue,
                                upiMandateEnabled,
                            ),
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  $purchaseModel, ppId: $ppId",
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        errorState.value = PaymentEvent.ErrorEvent("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * Same sequence as UPI collect, but the payment goes through the chosen UPI app instead of a
     * VPA collect request.
     */
    fun startUPIIntentProcessAction(ppId: String, payWithAppValue: String, displayNoteValue: String) {
        if (hyperInstance.isInitialised() && juspayInitialised) {
            viewModelScope.launch {
                try {
                    val purchaseModel = toPurchaseModelLiveData.value ?: return@launch
                    val orderId: String? = createPaymentOrderAndGetOrderId(purchaseModel, ppId, "upi")
                    val details = getJusPayStudentDetails()
                    if (orderId != null) {
                        hyperInstance.process(
                            JusPayPayloads.getUpiIntentPayload(
                                orderId,
                                details.jusPayAuth.clientAuthToken,
                                payWithAppValue,
                                displayNoteValue,
                                upiMandateEnabled,
                            ),
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  $purchaseModel, ppId: $ppId",
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        errorState.value = PaymentEvent.ErrorEvent("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * The wallet lookup happens after the order is created and before the auth check. A missing
     * wallet throws WalletNotFoundException, which is only printed and posts no error event. The
     * wallet's token is passed to the SDK.
     */
    fun startWalletDirectDebitProcessAction(ppId: String, paymentMethodValue: String, sdkPresentValue: String) {
        if (hyperInstance.isInitialised() && juspayInitialised) {
            viewModelScope.launch {
                try {
                    var orderId: String? = null
                    val purchaseModel = toPurchaseModelLiveData.value
                    if (purchaseModel != null) {
                        orderId = createPaymentOrderAndGetOrderId(purchaseModel, ppId, "upi")
                    }
                    val walletStatus = findWalletStatus(paymentMethodValue)
                    val details = getJusPayStudentDetails()
                    if (orderId != null) {
                        hyperInstance.process(
                            JusPayPayloads.getWalletDirectDebitPayload(
                                orderId,
                                details.jusPayAuth.clientAuthToken,
                                paymentMethodValue,
                                sdkPresentValue,
                                walletStatus.token,
                            ),
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  ${toPurchaseModelLiveData.value}, ppId: $ppId",
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        errorState.value = PaymentEvent.ErrorEvent("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    // start wallet payment process
    fun startWalletRedirectProcessAction(
        ppId: String,
        paymentMethodValue: String,
    ) {
        // Creates a wallet order, checks the auth, posts RedirectEvent, then hands off to the SDK.
        // The wallet result later triggers a balance refresh.
        if (hyperInstance.isInitialised() && juspayInitialised) {
            viewModelScope.launch {
                try {
                    var orderId: String? = null
                    val purchaseModel = toPurchaseModelLiveData.value
                    if (purchaseModel != null) {
                        orderId = createPaymentOrderAndGetOrderId(purchaseModel, ppId, "wallet")
                    }
                    val details = getJusPayStudentDetails()
                    if (orderId != null) {
                        errorState.value = PaymentEvent.RedirectEvent
                        hyperInstance.process(
                            JusPayPayloads.getWalletRedirectPayload(
                                paymentMethodValue,
                                orderId,
                                details.jusPayAuth.clientAuthToken,
                            ),
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  ${toPurchaseModelLiveData.value}, ppId: $ppId",
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        errorState.value = PaymentEvent.ErrorEvent("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    fun postAnalyticsAttributes(attributes: PaymentPageAttributes) {
        _analyticsAttributes.value = attributes
    }

    /** The back-popup click of the EMI retry sheet, for the activity's analytics observer. */
    fun postAnalyticsAttributes(attributes: ZalteTiaBackPopupClickedEventAttributes) {
        _analyticsAttributes.value = attributes
    }

    /**
     * The student took the EMI offer of the retry sheet while paying in full: the purchase goes on
     * as an e-mandate EMI payment, keeping the coupon already applied to it.
     */
    fun markCouponApplied() {
        // Without valbeMexEMIs the model is left unchanged. With isValbeMexEmiPayment set,
        // createProductOrder's default branch can create an EMI from valbeMexEMIsWithoutCoupon
        // when there are no valbeMex instalments. getPaymentPartnerInfo may then also send its
        // autopay flag.
        val model = toPurchaseModelLiveData.value ?: return
        if (model.valbeMexEMIs.isNullOrEmpty()) return
        toPurchaseModelLiveData.value = model.copy(isValbeMexEmiPayment = true)
    }

    /**
     * Terminating the SDK here means no SDK callbacks are expected after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        // Clean up resources when view model is cleared
        hyperInstance.terminate()
        emiSelectionList = null
    }

    /**
     * Only the first coupon product is used, and only if its id matches the purchase's product id.
     * Otherwise the model is posted unchanged.
     */
    fun applyCouponToPurchase(smartBookPurchaseObject: ToPurchaseModel, couponResponse: CouponCodeResponse) {
        var purchaseModel = smartBookPurchaseObject
        if (couponResponse.success) {
            val productDataWithCoupon = couponResponse.couponCodeDetails.couponData.getOrNull(0)
            if (productDataWithCoupon != null && productDataWithCoupon.id == smartBookPurchaseObject.productId) {
                // Cost and old cost are truncated to Int. For example, a cost of 499.99 becomes
                // 499.
                purchaseModel = smartBookPurchaseObject.copy(
                    cost = productDataWithCoupon.cost.toInt(),
                    oldCost = productDataWithCoupon.oldCost.toInt(),
                    couponCode = couponResponse.couponCodeDetails.couponMetaInfo.couponCode,
                    couponPaymentHeader = couponResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader,
                )
            }
        }
        // The model is posted even when nothing changed, so observers are notified either way.
        toPurchaseModelLiveData.value = purchaseModel
    }

    // validate vpa address
    fun validateUPIVpa(vpa: String) {
        // A response with success false becomes an Error with an empty message. An exception is
        // posted as the Error itself.
        viewModelScope.launch {
            // Set state to loading.
            upiValidationState.value = RequestResult.Loading("")
            try {
                val response = repo.validateUPI(vpa)
                if (response.success) {
                    upiValidationState.value = RequestResult.Success(response)
                } else {
                    upiValidationState.value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                upiValidationState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Looks ppId up in the UPI map of the loaded partner details, or returns null before a Success
     * has been posted.
     */
    fun getUpiPartner(ppId: String): UpiPartner? {
        val value = paymentPartnersState.value
        if (value is RequestResult.Success<*>) {
            return (value.data as PaymentPartnersDetails).paymentPartner.upiMap[ppId]
        }
        return null
    }

    /**
     * Looks ppId up in the wallet map of the loaded partner details, or returns null before a
     * Success has been posted.
     */
    fun getWalletPartner(ppId: String): WalletPartner? {
        val value = paymentPartnersState.value
        if (value is RequestResult.Success<*>) {
            return (value.data as PaymentPartnersDetails).paymentPartner.walletMap[ppId]
        }
        return null
    }

    /**
     * Removes the key that getPaymentPartnerInfo adds. That method never removes it, so the caller
     * must call this once the partner info has been handled.
     */
    fun clearPartnerInfoLoading() {
        loadingKeys.removeLoadingKey("get_payment_partner_info_loading")
    }

    /**
     * Setting null makes getCardMetaDetails return null and lets the next getCardDetails fetch
     * again, even for the same card number.
     */
    fun clearCardDetails() {
        mutableLiveData.value = null
    }

    /**
     * Returns whatever the SDK reports for the back press, so the caller can tell whether the SDK
     * consumed it.
     */
    fun handleBackPressed(): Boolean {
        // Handle back button press
        return hyperInstance.onBackPressed()
    }
}
