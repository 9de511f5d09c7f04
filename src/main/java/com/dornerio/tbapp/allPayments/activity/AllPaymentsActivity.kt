/*
 * Runs one purchase through the payment screen for the ToPurchaseModel passed in the launch
 * intent. It adds the payment list fragment, asks the view model for auth details unless the item
 * is free for a sample user, and watches view-model LiveData to show sheets, card entry, the
 * loading dialog and payment web views. Payment outcomes arrive through paymentStatusState or
 * onActivityResult; they are sent to analytics and end in setResult with a "payment_result" extra
 * before finish(). Back presses go first to the view model, then through a one-time per-product
 * step guarded by backPressHandled, then pop fragments or cancel. Instalment components are
 * enabled in onCreate and disabled again in onDestroy.
 */
package com.dornerio.tbapp.allPayments.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.PaymentFailedEventAttributes
import app.analytics.PurchasedSelectCourseAttributes
import app.analytics.events.AnalyticsEvent
import analyticsevents.GlobalPassEvent
import analyticsevents.PaymentFailedEvent
import events.PurchasedEvent
import app.analytics.events.PurchasedSelectCourseEvent
import app.analytics.events.PurchasedZalteTiaEvent
import app.analytics2.ZalteTiaBackPopupClickedEventAttributes
import app.common.ConsumingEventObserver
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.identity
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.goal.state.BestCouponPopupManager
import app.goal.state.ComponentStateCache
import app.goal.state.CouponPromotionCache
import app.goal.state.PromotionStateCache
import app.goal.state.PromotionStateHolder
import instalment.InstalmentComponentManager
import analytics.event.SupercoachingBackPopupEvent
import com.dornerio.tbapp.allPayments.fragment.AllPaymentFragment
import com.dornerio.tbapp.allPayments.fragment.MorePaymentMediumBottomSheet
import com.dornerio.tbapp.allPayments.fragment.NewCardFragment
import com.dornerio.tbapp.allPayments.fragment.PaymentErrorBottomSheet
import com.dornerio.tbapp.allPayments.fragment.PaymentLoadingDialog
import com.dornerio.tbapp.allPayments.fragment.PaymentRetryCouponBottomSheet
import com.dornerio.tbapp.allPayments.fragment.talneVik.TalneVikPurchasedDialog
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.PaymentEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedZalteTiaEventAttributes
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.valbeMexEMI.bottomSheetsAndDialogs.TbPaymentRetryWithEmiBottomSheet
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.PaymentBridgeResponse
import com.dornerio.tbapp.models.passes.models.PassPaymentRetryDataBundle
import com.dornerio.tbapp.models.payment.PaymentStatusResponse
import com.dornerio.tbapp.models.payment.PurchasePassBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.paymentsWebView.PaymentsWebViewBundle
import com.dornerio.tbapp.models.paymentRetryWithEmi.PaymentRetryWithEmiBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.payment.R
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory
import allpayments.viewmodel.AllPaymentsViewModel.EmiSelection
import allpayments.viewmodel.AllPaymentsViewModel.EmiState
import allpayments.viewmodel.AllPaymentsViewModel.PaymentEvent

class AllPaymentsActivity : BaseActivity() {

    /**
     * Built lazily on first use with a factory that receives this activity; ViewModelProvider
     * returns the same instance for this owner across configuration changes, so
     * toPurchaseModelLiveData survives rotation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, AllPaymentsViewModelFactory(this))[AllPaymentsViewModel::class.java]
    }

    /**
     * References to the dialogs and sheets shown by this class, kept so that later events and
     * lifecycle callbacks can dismiss them and drop them.
     */
    private var loadingDialog: PaymentLoadingDialog? = null
    private var morePaymentMediumSheet: MorePaymentMediumBottomSheet? = null
    private var errorSheet: PaymentErrorBottomSheet? = null
    private var retryCouponSheet: PaymentRetryCouponBottomSheet? = null
    private var retryEmiSheet: TbPaymentRetryWithEmiBottomSheet? = null

    /**
     * Once true, later back presses skip the per-product step and go straight to popping the
     * fragment back stack or finishCanceledByUser; nothing in this class sets it back to false.
     */
    private var backPressHandled = false

    companion object {
        /**
         * FLAG_ACTIVITY_SINGLE_TOP means that a relaunch while this screen is on top is delivered
         * to onNewIntent, which re-reads the "to_purchase" extra, and no second instance is
         * created.
         */
        fun createIntent(context: Context, toPurchaseModel: ToPurchaseModel) =
            Intent(context, AllPaymentsActivity::class.java).apply {
                putExtra("to_purchase", toPurchaseModel)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_payments)

        // Order matters: setupInitialFragment calls handleIntentPurchase first, so
        // toPurchaseModelLiveData is set before initPaymentIfNeeded reads its cost. When the extra
        // is missing, finishNoProduct runs, but finish() does not stop onCreate, so the remaining
        // steps still run.
        setupInitialFragment()
        initPaymentIfNeeded()
        initViewModelObservers()

        val instalmentComponentManager = InstalmentComponentManager

        // Paired with the disable calls in onDestroy, so the instalment receivers and activities
        // are enabled only while this screen exists.
        instalmentComponentManager.enableReceivers(packageManager, packageName)
        instalmentComponentManager.enableActivities(packageManager, packageName)
    }

    private fun setupInitialFragment() {
        handleIntentPurchase(intent)
        supportFragmentManager.beginTransaction().apply {
            // Added without addToBackStack, so it stays as the base layer; backStackEntryCount in
            // onBackPressed counts only NewCardFragment additions.
            add(R.id.container, AllPaymentFragment.newInstance(), "allPaymentFragment")
            commit()
        }

        // Created against this activity's lifecycle; it is shown or dismissed only from the
        // loadingKeys observer and dismissed again in onDestroy.
        loadingDialog = PaymentLoadingDialog.create(this@AllPaymentsActivity, lifecycle)
    }

    private fun initPaymentIfNeeded() {
        // True only when cost is exactly 0 and prefs mark a sample user. Cost 0 for a sample user
        // skips the auth fetch, while cost 499 fetches it. A null model gives null == 0, which is
        // false, so the fetch still runs.
        val isSampleUser = viewModel.toPurchaseModelLiveData.value?.cost == 0 && AppPrefs.isSampleUser()
        if (!isSampleUser) {
            viewModel.getJusPayAuthDetails()
        }
    }

    private fun initViewModelObservers() {
        // One LiveData carries every PaymentEvent kind, and each one first hides the global
        // loader. The when is used as an expression (its value goes to identity()), so Kotlin
        // requires every case to be covered.
        viewModel.errorState.observe(this) {
            BaseUtilities.hideLoader(this)
            when (it) {
                is PaymentEvent.SavedCardEvent -> showNewCardFragment(it.cardPPId)
                is PaymentEvent.PaymentUiEvent -> showMorePaymentMediumSheet(it.paymentUi)
                is PaymentEvent.ErrorEvent -> showPaymentErrorSheet(it.paymentErrorType)
                is PaymentEvent.IdleEvent -> revertCouponAndClose()
                is PaymentEvent.OrderFailedEvent -> showServerError()
                is PaymentEvent.InitFailedEvent -> finishJuspayInitFailed()
                is PaymentEvent.AuthFailedEvent -> finishWithStudentAuthFailure()
                is PaymentEvent.RedirectEvent -> {
                    // A redirect closes the more-payment-options sheet and drops the reference, so
                    // onPause and onStop find nothing left to dismiss.
                    morePaymentMediumSheet?.dismiss()
                    morePaymentMediumSheet = null
                }
            }.identity()
        }

        // The EMI outcome always removes the card-entry fragment when it is present; other states
        // are ignored.
        viewModel.emiStateEvent.observe(this, ConsumingEventObserver { state ->
            when (state) {
                is EmiState.EmiReady -> removeNewCardFragment()
                is EmiState.EmiFailed -> {
                    removeNewCardFragment()

                    // Keeps every field but clears goal id and name, which happens only when
                    // goalBundle is non-null, and replaces the pass bundle with empty values. A
                    // null model stays null.
                    viewModel.toPurchaseModelLiveData.value =
                        viewModel.toPurchaseModelLiveData.value?.run {
                            copy(
                                goalBundle = goalBundle?.copy(goalId = "", goalName = ""),
                                passBundle = PurchasePassBundle("", "")
                            )
                        }
                }
                else -> {}
            }
        })

        // Status results are routed by type in handleRequestResult: a failure finishes the screen,
        // and a success only records analytics before finishWithSuccess.
        viewModel.paymentStatusState.observe(this) { handleRequestResult(it) }

        // A non-empty key list shows the loading dialog for those keys, an empty list dismisses
        // it, and a null value does nothing.
        viewModel.loadingKeys.observe(this) {
            it?.let {
                if (it.size > 0) {
                    loadingDialog?.showForLoadingTypes(it)
                } else {
                    loadingDialog?.dismiss()
                }

                it.toString()
            }
        }


        // When progress becomes visible after a failed attempt, at most one retry sheet opens: the
        // EMI retry sheet when the model has an EMI entry, otherwise the coupon retry sheet when
        // its component allows it.
        viewModel.progressVisible
            .mirror()
            .observe(this) { show ->
                if (show) {
                    val purchaseModel = viewModel.toPurchaseModelLiveData.value
                    // Kotlin's String?.equals returns false for a null receiver here, so a null
                    // model or category reads from ComponentStateCache. "globalpass" in any case
                    // uses CouponPromotionCache.
                    val componentStateItems = if (purchaseModel?.productCategory.equals("GlobalPass", true)) {
                        CouponPromotionCache.findComponentItem("txnFailPopup")
                    } else {
                        ComponentStateCache.findComponentState(
                            itemType = "txnFailPopup"
                        )
                    }

                    // Only the first EMI entry is offered in the retry sheet, and an empty or null
                    // list falls through to the coupon path.
                    val valbeMexEMI = purchaseModel?.valbeMexEMIs?.firstOrNull()
                    if (purchaseModel != null && valbeMexEMI != null) {
                        // isFullPayment is the inverse of isValbeMexEmiPayment, and a missing goal
                        // id is sent as an empty string.
                        val paymentRetryWithEmiBundle =
                            PaymentRetryWithEmiBundle(
                                isFullPayment = !purchaseModel.isValbeMexEmiPayment,
                                productCost = purchaseModel.cost,
                                productName = purchaseModel.title,
                                emiData = valbeMexEMI,
                                from = "Juspay Screen",
                                goalId = purchaseModel.goalBundle?.goalId ?: "",
                            )

                        retryEmiSheet = TbPaymentRetryWithEmiBottomSheet.newInstance(paymentRetryWithEmiBundle)
                        retryEmiSheet?.let {
                            if (!it.isAdded && !it.isVisible) {
                                retryEmiSheet?.show(
                                    supportFragmentManager,
                                    "TbPaymentRetryWithEmiBottomSheet"
                                )
                            }
                        }
                        // Returning here skips the coupon retry sheet, so the EMI offer takes
                        // priority whenever both would apply.
                        return@observe
                    }

                    // The coupon sheet needs the component to be visible and to have a non-blank
                    // image; a hidden component or a blank image shows nothing.
                    if (componentStateItems?.isVisible == true && !componentStateItems.image.isNullOrBlank()) {
                        retryCouponSheet = PaymentRetryCouponBottomSheet.create(purchaseModel?.productCategory)
                        retryCouponSheet?.show(
                            supportFragmentManager,
                            "PaymentRetryCouponBottomSheet"
                        )
                    }
                }
            }

        // Each non-null bundle opens its web view; the outcome returns to onActivityResult with
        // request code 1001 (pay-in-3) or 1002 (BNPL).
        viewModel.payInEmiWebViewBundle
            .mirror()
            .observe(this) {
                if (it != null) {
                    launchPayIn3WebView(it)
                }
            }
        viewModel.bnplWebViewBundle
            .mirror()
            .observe(this) {
                if (it != null) {
                    launchBnplWebView(it)
                }
            }


        // analytics observers
        viewModel.analyticsAttributes.observe(this, object : Observer<Any> {
            // Only back-popup click attributes produce an event here; any other attribute type
            // posted to this LiveData is dropped.
            override fun onChanged(t: Any) {
                when (t) {
                    is ZalteTiaBackPopupClickedEventAttributes -> {
                        trackAnalyticsEvent(SupercoachingBackPopupEvent(t))
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Without a network it only shows a toast. With a network it needs a model with a non-empty
     * productId, and otherwise returns without feedback.
     */
    private fun launchPayIn3WebView(paymentsWebViewBundle: PaymentsWebViewBundle) {
        if (NetworkUtils.isNetworkAvailable(this@AllPaymentsActivity)) {
            val purchaseModel = viewModel.toPurchaseModelLiveData.value

            val urlParams = paymentsWebViewBundle.urlParams
            val productId = purchaseModel?.productId

            if (purchaseModel == null || productId.isNullOrEmpty()) {
                return
            }

            // These entries are written into the bundle's own map, so the "pid", "coupon",
            // "goalId" and "appVersion" keys stay in urlParams when getParamsAsBundle packs it.
            urlParams["pid"] = productId

            // A null coupon or goal id is left out, but an empty string is still added as an empty
            // query value.
            purchaseModel.couponCode?.let { urlParams["coupon"] = it }
            purchaseModel.goalBundle?.goalId?.let { urlParams["goalId"] = it }
            urlParams["appVersion"] = AppUtils.getVersionCode(applicationContext).toString()
            paymentsWebViewBundle.urlParams = urlParams
            var webUrl = paymentsWebViewBundle.webUrl
            // With an empty webUrl the params are still written, but no activity is started.
            // appendQueryParameter adds after any existing query, so a base URL that already has
            // "pid" ends up with it twice.
            if (webUrl.isNotEmpty()) {
                val builder = Uri.parse(webUrl).buildUpon()
                for ((key, value) in urlParams) {
                    builder.appendQueryParameter(key, value)
                }
                webUrl = builder.build().toString()

                paymentsWebViewBundle.webUrl = webUrl

                val intent = Intent(this@AllPaymentsActivity, PaymentsWebViewActivity::class.java)
                intent.putExtras(paymentsWebViewBundle.getParamsAsBundle())
                // 1001: pay-in-3 request code
                startActivityForResult(intent, 1001)
            }
        } else {
            showNetworkError()
        }
    }

    /**
     * Same steps as launchPayIn3WebView, differing only in request code 1002, which
     * onActivityResult maps to the "bnpl" method label.
     */
    private fun launchBnplWebView(webViewBundle: PaymentsWebViewBundle) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val purchaseModel = viewModel.toPurchaseModelLiveData.value
            val urlParams = webViewBundle.urlParams
            val productId = purchaseModel?.productId

            if (purchaseModel == null || productId.isNullOrEmpty()) return

            urlParams["pid"] = productId

            purchaseModel.couponCode?.let { urlParams["coupon"] = it }
            purchaseModel.goalBundle?.goalId?.let { urlParams["goalId"] = it }

            val appVersion = AppUtils.getVersionCode(applicationContext).toString()
            urlParams["appVersion"] = appVersion
            webViewBundle.urlParams = urlParams
            var webUrl = webViewBundle.webUrl
            if (webUrl.isNotEmpty()) {
                val builder = Uri.parse(webUrl).buildUpon()
                for ((key, value) in urlParams) {
                    builder.appendQueryParameter(key, value)
                }
                webUrl = builder.build().toString()

                webViewBundle.webUrl = webUrl

                val intent = Intent(this, PaymentsWebViewActivity::class.java)
                intent.putExtras(webViewBundle.getParamsAsBundle())
                // 1002: BNPL request code
                startActivityForResult(intent, 1002)
            }
        } else {
            showNetworkError()
        }
    }


    /**
     * Chooses the message from the current connectivity: a server-error text when a network
     * exists, otherwise the network-not-found toast.
     */
    private fun showServerError() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val msg = getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred)
            showErrorToast(msg)
        } else {
            showNetworkError()
        }
    }

    private fun showNetworkError() {
        ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Error results also finish the activity through handleNetworkErrorResult, while Success
     * decides between success and failure tracking.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleNetworkErrorResult()
            is RequestResult.Success<*> -> handleSuccessResult(result)
        }
    }

    /**
     * The cost and payment type reported on success come from the current EMI selection, read
     * without consuming it. EmiObjectSelection uses the first structure's amount, for example
     * 1500, with "EMI-Installment1". InstalmentSelection uses ratio, and indexes [1, 2] give
     * "EMI-Installment1-2". AmountSelection gives "FullRemaining". No selection keeps the full
     * cost and "FullPayment".
     */
    private fun handleSuccessResult(success: RequestResult.Success<*>) {
        val data = success.data
        // Without a model nothing is tracked and the activity is not finished.
        val purchaseModel = viewModel.toPurchaseModelLiveData.value ?: return
        var cost = purchaseModel.cost.toDouble()
        var paymentType = "FullPayment"

        viewModel.emiSelectionEvent.value?.peekContent()?.let {
            when (it) {
                is EmiSelection.NoSelection,
                is EmiSelection.DuePaymentSelection -> cost = purchaseModel.cost.toDouble()
                is EmiSelection.EmiObjectSelection -> {
                    cost = it.emi.emiPaymentStructures[0].amount.toDouble()
                    paymentType = "EMI-Installment1"
                }
                is EmiSelection.InstalmentSelection -> {
                    cost = it.ratio
                    paymentType = "EMI-Installment${it.indexes.joinToString("-")}"
                }
                is EmiSelection.AmountSelection -> {
                    cost = it.amount
                    paymentType = "FullRemaining"
                }
                else -> {}
            }
        }
        // Counted as paid only for a PaymentStatusResponse with success set and a status exactly
        // equal to "CHARGED", compared case-sensitively. Any other data, including a non-status
        // type, is tracked as failed, and failure tracking reports the model cost, not the derived
        // one.
        if (data is PaymentStatusResponse &&
            data.success &&
            data.paymentStatusDetails.paymentStatus.equals("CHARGED")
        ) {
            trackPaymentSuccess(purchaseModel, data.paymentStatusDetails.transactionId, cost, paymentType)
        } else {
            val txnId = if (data is PaymentStatusResponse) data.paymentStatusDetails.transactionId else ""
            trackPaymentFailed(purchaseModel, txnId, paymentType)
        }
    }

    /**
     * Shows a toast matched to connectivity and then always finishes with
     * "payment_network_error_result", so a status error ends the payment screen.
     */
    private fun handleNetworkErrorResult() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val msg = getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred)
            showErrorToast(msg)
        } else {
            showNetworkError()
        }
        finishNetworkError()
    }

    private fun showErrorToast(msg: String) {
        ToastUtils.showToast(this, msg)
    }

    private fun showLoading() {
    }

    /**
     * A null error type is passed to the sheet as an empty string.
     */
    private fun showPaymentErrorSheet(paymentErrorType: String?) {
        BaseUtilities.hideLoader(this)
        errorSheet = PaymentErrorBottomSheet.newInstance(paymentErrorType.orEmpty())
        errorSheet?.show(supportFragmentManager, "PaymentErrorBottomSheet")
    }

    private fun showMorePaymentMediumSheet(paymentUi: String?) {
        morePaymentMediumSheet = MorePaymentMediumBottomSheet.newInstance(paymentUi.orEmpty())
        morePaymentMediumSheet?.show(
            supportFragmentManager,
            "MorePaymentMediumBottomSheet"
        )
    }

    /**
     * Placed over AllPaymentFragment and pushed on the back stack, so a back press after
     * backPressHandled is set pops it before the screen cancels.
     */
    private fun showNewCardFragment(cardFirst6Digit: String?) {
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, NewCardFragment.create(cardFirst6Digit), "NewCardFragment")
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Does nothing when no fragment has the "NewCardFragment" tag; it removes the fragment
     * directly rather than popping the back stack.
     */
    private fun removeNewCardFragment() {
        supportFragmentManager.findFragmentByTag("NewCardFragment")?.let {
            supportFragmentManager.beginTransaction().apply {
                remove(it)
                commit()
            }
        }
    }

    /**
     * True only for a non-blank coupon that matches the remote-config code, ignoring case; a null
     * or blank coupon gives false.
     */
    private fun isCouponApplied(): Boolean {
        val validCoupon = RemoteConfigManager.getInstance().ratingDialogTalneVikCouponCode()
        return viewModel.toPurchaseModelLiveData.value?.couponCode?.let {
            if (it.isNotBlank()) {
                it.equals(validCoupon, true)
            } else false
        } ?: false
    }

    /**
     * API 33 and above use the typed getParcelableExtra overload, and older versions use the
     * generic one. A null intent or a missing extra finishes with
     * "payment_failed_result_no_product"; otherwise the model replaces the current LiveData value.
     */
    private fun handleIntentPurchase(intent: Intent?) {
        val toPurchaseModel = intent?.run {
            if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(
                "to_purchase",
                ToPurchaseModel::class.java
            ) else getParcelableExtra<ToPurchaseModel>("to_purchase")
        }

        if (toPurchaseModel == null) {
            finishNoProduct()
        } else {
            viewModel.toPurchaseModelLiveData.value = toPurchaseModel
        }
    }

    /**
     * Each cancel finisher below follows one pattern: RESULT_CANCELED with a distinct
     * "payment_result" string for the caller, then finish().
     */
    private fun finishNetworkError() {
        Intent().apply {
            putExtra("payment_result", "payment_network_error_result")
            setResult(RESULT_CANCELED, this)
        }
        finish()
    }

    fun finishCanceledByUser() {
        Intent().apply {
            putExtra("payment_result", "payment_canceled_by_user")
            setResult(RESULT_CANCELED, this)
        }
        finish()
    }

    private fun finishWithStudentAuthFailure() {
        Intent().apply {
            putExtra("payment_result", "payment_failed_result_student_auth")
            setResult(RESULT_CANCELED, this)
        }
        finish()
    }

    fun finishStudentAuthTimeout() {
        Intent().apply {
            putExtra("payment_result", "payment_failed_result_student_auth_time_out")
            setResult(RESULT_CANCELED, this)
        }
        finish()
    }

    private fun finishJuspayInitFailed() {
        Intent().apply {
            putExtra("payment_result", "payment_juspay_init_failed")
            setResult(RESULT_CANCELED, this)
        }
        finish()
    }

    fun finishNoProduct() {
        Intent().apply {
            putExtra("payment_result", "payment_failed_result_no_product")
            setResult(RESULT_CANCELED, this)
        }
        finish()
    }

    /**
     * Besides the cancel code, it returns goal id, goal name and coupon code when a model exists;
     * these extras may carry null values.
     */
    fun finishValbemexEmiCancelled() {
        val purchaseModel = viewModel.toPurchaseModelLiveData.value
        val intent = Intent()
        intent.putExtra("payment_result", "payment_cancelled_view_all_valbemex_emi_plans")
        purchaseModel?.let {
            intent.putExtra("payment_result_goal_id", it.goalBundle?.goalId)
            intent.putExtra("payment_result_goal_name", it.goalBundle?.goalName)

            intent.putExtra("payment_result_goal_coupon_code", it.couponCode)
        }
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * isEmi is put only for selectCourse and ZaltetiaCourse results. The result is set before the
     * branch below, so even when the dialog keeps the screen open, a later finish returns
     * RESULT_OK with these extras. For example, "talneVik" with the matching coupon and the remote
     * flag on shows the dialog instead of finishing here.
     */
    fun finishWithSuccess(productCategory: String, isEmi: Boolean = false) {
        Intent().apply {
            // "ZaltetiaCourse" is matched case-sensitively while every other category ignores
            // case; an unmatched category still returns RESULT_OK with no "payment_result" extra.
            if (productCategory.equals("selectCourse", true)) {
                putExtra("payment_result", "payment_successful_for_select_result")
                putExtra("payment_successful_is_installment", isEmi)
            } else if (productCategory.equals("GlobalPass", true)) {
                putExtra("payment_result", "payment_successful_for_tbpass_result")
            } else if (productCategory.equals(
                    "ZaltetiaCourse",
                    false
                )
            ) {
                putExtra("payment_result", "payment_successful_for_goal_subscription_result")
                putExtra("payment_successful_is_installment", isEmi)
            } else if (productCategory.equals("talneVik", true)) {
                putExtra("payment_result", "payment_successful_for_pass_pro_result")
            } else if (productCategory.equals("book", true)) {
                putExtra("payment_result", "payment_successful_for_smartbook_result")
            }
            setResult(RESULT_OK, this)
        }
        if (shouldShowTalneVikDialog(productCategory)) {
            TalneVikPurchasedDialog.show(supportFragmentManager)
        } else {
            finish()
        }
    }

    /**
     * Restores costWithoutCoupon and clears the coupon in a fresh copy so that observers see a new
     * value; it also removes the card fragment, but the activity stays open.
     */
    private fun revertCouponAndClose() {
        viewModel.toPurchaseModelLiveData.value?.apply {
            viewModel.toPurchaseModelLiveData.value =
                copy(cost = costWithoutCoupon, couponCode = "")
        }
        removeNewCardFragment()
    }

    /**
     * Records the success events and finishes through finishWithSuccess. The category events after
     * that call still run, because finish() does not return early.
     */
    private fun trackPaymentSuccess(
        purchaseModel: ToPurchaseModel,
        txnId: String?,
        finalAmount: Double,
        paymentType: String
    ) {
        PurchasedEventAttributes().apply {
            setTransID(txnId.orEmpty())
            setProductName(purchaseModel.title)
            setProductID(purchaseModel.productId)
            setFinalAmount(finalAmount)
            setEcard("false")
            setCoupon(purchaseModel.couponCode ?: "")
            setCurrency("INR")
            setScreen(purchaseModel.screen)
            setProductCategory(purchaseModel.productCategory)
            setProductType(purchaseModel.productType)
            setPaymentCategory("Juspay")
            setPaymentEventAttributes(viewModel.paymentEventAttributes)
            setPaymentType(paymentType)
            setTabName(purchaseModel.tabName)
            setAppId(applicationContext.packageName)
            // The Purchased event is skipped only for a skill course whose amount is at most 1.0:
            // a 1.0 skill course is not tracked, a 1.5 one is, and non-skill products always are.
            if (!purchaseModel.isSkillCourse || finalAmount > 1.0) {
                AnalyticsTracker.trackEvent(PurchasedEvent(this), this@AllPaymentsActivity)
            }
        }
        if (purchaseModel.productCategory.equals("selectCourse", true)) {
            trackSelectCourse(purchaseModel, txnId)
        }

        // isEmi comes from valbeMexInstallments, not from the EMI selection used to build
        // paymentType.
        finishWithSuccess(
            purchaseModel.productCategory,
            isEmi = !purchaseModel.valbeMexInstallments.isNullOrEmpty()
        )

        // Compared here ignoring case, while finishWithSuccess matches "ZaltetiaCourse" exactly.
        // So "zaltetiacourse" is tracked as a ZalteTia purchase but returns RESULT_OK without a
        // "payment_result" extra.
        if (purchaseModel.productCategory.equals(
                "ZaltetiaCourse",
                true
            )
        ) {
            trackZalteTia(purchaseModel, txnId)
        } else if (purchaseModel.productCategory.equals("GlobalPass", true) ||
            purchaseModel.productCategory.equals("talneVik", true)
        ) {
            trackGlobalPassEvent()
        }
    }

    /**
     * The discount is oldCost minus cost, so 1000 and 800 give 200.0. The label falls back to
     * "unknown_juspay_error" when the view model's last error message is blank.
     */
    private fun trackPaymentFailed(purchaseModel: ToPurchaseModel, txnId: String?, paymentType: String) {
        val totalDiscount = purchaseModel.oldCost - purchaseModel.cost
        val attributes = PaymentFailedEventAttributes(
            currency = "INR",
            finalAmount = purchaseModel.cost.toDouble(),
            productCategory = purchaseModel.productCategory,
            coupon = purchaseModel.couponCode?:"",
            productName = purchaseModel.title,
            productID = purchaseModel.productId,
            label = if (!viewModel.lastErrorMessage.isBlank()) viewModel.lastErrorMessage else "unknown_juspay_error",
            paymentCategory = "Juspay",
            paymentEventAttributes = viewModel.paymentEventAttributes,
            discountValue = totalDiscount.toDouble(),
            transactionId = txnId.orEmpty(),
            paymentType = paymentType,
            screen = purchaseModel.screen
        )
        AnalyticsTracker.trackEvent(
            PaymentFailedEvent(attributes),
            this
        )
    }

    private fun trackGlobalPassEvent() {
        AnalyticsTracker.trackEvent(GlobalPassEvent(), this)
    }

    /**
     * All three must hold: category "talneVik" ignoring case, the matching coupon applied, and the
     * remote flag on.
     */
    private fun shouldShowTalneVikDialog(productCategory: String?): Boolean {
        val isRatingDialogFlagEnabled = RemoteConfigManager.getInstance().showRatingDialogAfterTalneVikPurchase()
        return productCategory.equals("talneVik", true) &&
            isCouponApplied() && isRatingDialogFlagEnabled
    }

    /**
     * Uses the model cost as the final amount and oldCost, as a string, as the product cost, with
     * a fixed quantity of 1.
     */
    private fun trackSelectCourse(purchaseModel: ToPurchaseModel, txnId: String?) {
        PurchasedSelectCourseAttributes().apply {
            setTransactionId(txnId.orEmpty())
            setCoupon(purchaseModel.couponCode ?: "")
            setCurrency("INR")
            setFinalAmount(purchaseModel.cost.toDouble())
            setProductId(purchaseModel.productId)
            setProductName(purchaseModel.title)
            setScreen(purchaseModel.screen)
            setQuantity(1)
            setProductCost(purchaseModel.oldCost.toString())

            AnalyticsTracker.trackEvent(PurchasedSelectCourseEvent(this), this@AllPaymentsActivity)
        }
    }

    /**
     * The "cost" attribute carries oldCost, finalAmount carries the charged cost, and duration
     * comes from the goal bundle's validity; missing goal fields become empty strings.
     */
    private fun trackZalteTia(purchaseModel: ToPurchaseModel, txnId: String?) {
        val attributes = PurchasedZalteTiaEventAttributes(
            transactionId = txnId,
            coupon = purchaseModel.couponCode ?: "",
            costWithoutCoupon = purchaseModel.costWithoutCoupon.toString(),
            productId = purchaseModel.productId,
            productName = purchaseModel.title,
            cost = purchaseModel.oldCost.toString(),
            appPlatform = "Android",
            finalAmount = purchaseModel.cost.toDouble(),
            goalName = purchaseModel.goalBundle?.goalName?:"",
            goalId = purchaseModel.goalBundle?.goalId?:"",
            duration = purchaseModel.goalBundle?.validity?:"",
            eventAttributes = viewModel.paymentEventAttributes,
            appVersion = "7.16.5.1"
        )
        AnalyticsTracker.trackEvent(
            PurchasedZalteTiaEvent(attributes),
            this
        )
    }

    /**
     * Handles the web-view payment results here and then forwards every result that has data to
     * the view model for its own result processing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1001: pay-in-3, 1002: BNPL
        if (requestCode == 1001 || requestCode == 1002) {
            val paymentMethod = when (requestCode) {
                1001 -> "payIn3"
                1002 -> "bnpl"
                else -> ""
            }

            // The outcome is a PaymentBridgeResponse parcel under "paymentJsBridgeResponse", read
            // with the typed getter on API 33 and above. Null data, a missing parcel or success
            // set to false all take the failure branch.
            val bundle: Bundle? = data?.extras

            val reqCode = bundle?.getInt("requestCode")
            val paymentJsCallbackData = bundle?.let {
                if (Build.VERSION.SDK_INT >= 33)
                    it.getParcelable(
                        "paymentJsBridgeResponse",
                        PaymentBridgeResponse::class.java
                    )
                else
                    it.getParcelable<PaymentBridgeResponse>("paymentJsBridgeResponse")
            }

            // On success it tracks with the full model cost and type "pay_in_parts_simpl", then
            // calls finishWithSuccess for the model's category, or for an empty string when the
            // category is null.
            if (paymentJsCallbackData != null && paymentJsCallbackData.success) {
                val purchaseModel = viewModel.toPurchaseModelLiveData.value

                if (purchaseModel != null) {
                    val productCategory = purchaseModel.productCategory ?: ""
                    trackPaymentSuccess(
                        purchaseModel,
                        paymentJsCallbackData.transactionId ?: "",
                        purchaseModel.cost.toDouble(),
                        "pay_in_parts_simpl"
                    )
                    finishWithSuccess(productCategory)
                }
            } else {
                // Posting ErrorEvent to errorState makes its observer open
                // PaymentErrorBottomSheet. The method label ("payIn3" or "bnpl") is stored in the
                // event attributes before the failure is tracked with an empty transaction id.
                viewModel.errorState.value = PaymentEvent.ErrorEvent("payment_error_pay_in_three_error")
                val purchaseModel = viewModel.toPurchaseModelLiveData.value
                viewModel.updatePaymentEventAttributes(PaymentEventAttributes(paymentMethod))
                if (purchaseModel != null) {
                    trackPaymentFailed(
                        purchaseModel,
                        "",
                        "pay_in_parts_simpl"
                    )
                }
            }
        }

        // propagate the result to viewModel for juspay result processing
        if (data != null) {
            // Request codes 1001 and 1002 are forwarded too, and results with null data never
            // reach the view model.
            viewModel.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * If the view model consumes the press, nothing else runs. On the first press, a null model
     * returns without setting backPressHandled. Later presses pop NewCardFragment entries and then
     * cancel.
     */
    override fun onBackPressed() {
        if (viewModel.handleBackPressed()) return

        if (!backPressHandled) {
            val purchaseModel = viewModel.toPurchaseModelLiveData.value ?: return

            // ZaltetiaCourse is chosen by productCategory, while the pass branches below test
            // productType, so a product goes through at most one per-product step.
            if (purchaseModel.productCategory.equals("ZaltetiaCourse", true)) {
                val errorSheetAlreadyShown = purchaseModel.valbeMexInstallments.isNullOrEmpty().not()
                if (errorSheetAlreadyShown) {
                    backPressHandled = true
                    onBackPressed()
                }

                val goalId = purchaseModel.goalBundle?.goalId ?: ""
                // When a popup-enabled coupon exists for this goal and product, it is applied and
                // the screen stays open; the next press then pops or cancels. Without one, the
                // recursive call with the flag set pops the back stack or finishes.
                val coupon = BestCouponPopupManager.findCouponForProduct(goalId, purchaseModel.productId)
                if (coupon != null && coupon.campaignDetails?.showPopup == true) {
                    viewModel.updateCouponCode(coupon.code)
                    backPressHandled = true
                } else {
                    backPressHandled = true
                    onBackPressed()
                }
            } else if (purchaseModel.productType.equals("passPage", true)) {
                handleGlobalPassBack(purchaseModel)
            } else if (purchaseModel.productType.equals("talneVik", true)) {
                handleTalneVikBack(purchaseModel)
            } else {
                backPressHandled = true
                onBackPressed()
            }
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finishCanceledByUser()
        }
    }

    /**
     * Sets the flag first so the recursive onBackPressed goes straight to pop or cancel. The retry
     * is skipped when the txnFailPopup component is not visible or the user already has an active
     * pass. Otherwise the activity and the retry bundle are posted to PaymentModule and the screen
     * stays.
     */
    private fun handleGlobalPassBack(purchaseModel: ToPurchaseModel) {
        backPressHandled = true
        val componentStateItems = PromotionStateHolder.findComponentItem(
            "txnFailPopup"
        )

        val shouldSkipReTry = componentStateItems?.isVisible != true || AppPrefs.hasActivePass()
        if (shouldSkipReTry) {
            onBackPressed()
        } else {
            val bundle = PassPaymentRetryDataBundle(
                productType = "globalPass",
                isFromPaymentPage = true,
                componentType = "txnFailPopup",
                productId = purchaseModel.productId,
                includeCoupon = !purchaseModel.couponCode.isNullOrEmpty(),
                screen = "Juspay Screen"
            )

            PaymentModule.postPaymentChannelData(Pair(this, bundle))
        }
    }

    /**
     * Same as handleGlobalPassBack, but it reads the component from PromotionStateCache, skips
     * when a global pass is active, and sends productType "talneVik".
     */
    private fun handleTalneVikBack(purchaseModel: ToPurchaseModel) {
        backPressHandled = true
        val componentStateItems = PromotionStateCache.findComponentItem(
            "txnFailPopup"
        )

        val shouldSkipReTry = componentStateItems?.isVisible != true || AppPrefs.isGlobalPassActive()
        if (shouldSkipReTry) {
            onBackPressed()
        } else {
            val bundle = PassPaymentRetryDataBundle(
                productType = "talneVik",
                isFromPaymentPage = true,
                componentType = "txnFailPopup",
                productId = purchaseModel.productId,
                includeCoupon = !purchaseModel.couponCode.isNullOrEmpty(),
                screen = "Juspay Screen"
            )

            PaymentModule.postPaymentChannelData(Pair(this, bundle))
        }
    }

    /**
     * The more-options sheet is dismissed in both onPause and onStop, so it is not restored when
     * the screen returns.
     */
    override fun onStop() {
        super.onStop()
        if (morePaymentMediumSheet?.isAdded == true) morePaymentMediumSheet?.dismiss()
        morePaymentMediumSheet = null
    }

    override fun onPause() {
        super.onPause()
        morePaymentMediumSheet?.dismiss()
        morePaymentMediumSheet = null
    }

    /**
     * Only the purchase model is replaced; the base fragment is not added again and
     * initPaymentIfNeeded is not rerun for the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent.let {
            handleIntentPurchase(it)
        }
    }

    /**
     * Sheet dismissals are wrapped so that an exception is only printed and teardown continues.
     * The instalment components are then disabled, matching the enable calls in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog = null

        try {
            if (errorSheet?.isAdded == true) {
                if (!errorSheet!!.isDetached)
                    errorSheet?.dismiss()
            }
            errorSheet = null

            if (retryCouponSheet?.isAdded == true) {
                if (!retryCouponSheet!!.isDetached) {
                    retryCouponSheet?.dismiss()
                }
            }

            retryCouponSheet = null

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val instalmentComponentManager = InstalmentComponentManager

        instalmentComponentManager.disableReceivers(packageManager, packageName)
        instalmentComponentManager.disableActivities(packageManager, packageName)
    }

    private fun trackAnalyticsEvent(event: AnalyticsEvent) {
        AnalyticsTracker.trackEvent(event, this)
    }


}
