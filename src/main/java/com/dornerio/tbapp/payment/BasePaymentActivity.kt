/*
 * Base class for purchase screens. Public methods send purchase, coupon, OTP and test requests to
 * a shared BasePaymentViewModel, and the observers registered in subscribeUI receive each result,
 * type-check it, and post it on EventBus, toggle the loading dialog or show a toast. Razorpay
 * checkout is opened from a PaymentResponse, and its outcome comes back through the listener
 * callbacks. Results from AllPaymentsActivity come back through onActivityResult and are
 * dispatched on a result string. Several fields carry state between calls: paymentResponse and
 * razorpayObject are written at checkout and read by the success and wallet callbacks, and
 * shouldFreeCheckout links a BNPL flag to the next course response. onCreate must run before any
 * public method, because the view model and dialog are lateinit.
 */
package com.dornerio.tbapp.payment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.razorpay.Checkout
import com.razorpay.ExternalWalletListener
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_question.SourceExceededEvent
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.events.EventBusPaymentByDeeplink
import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.misc.PaymentResponse
import com.dornerio.tbapp.models.misc.TbPaymentObject
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.paytm.PaytmPaymentActivity
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import app.analytics.BNPLEligibilityCheckAttributes
import events.BNPLEligibilityEvent
import app.common.ConsumingEventObserver
import com.dornerio.tbapp.base.utils.ToastUtils
import app.ixmevex.ui.UpiAppsHelper
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.goal.state.BestCouponPopupManager
import app.goal.state.PurchaseStateCache
import state.ViewModelFactory
import installment.InstallmentManager
import app.service.ServiceProvider
import api2.ResultCallback
import de.greenrobot.event.EventBus
import org.json.JSONObject
import java.util.ArrayList

/**
 * Subclasses must supply openAllPaymentActivity and may override the empty hooks to react to
 * specific purchase outcomes. Razorpay reports its results to this class through the two listener
 * interfaces.
 */
abstract class BasePaymentActivity : BaseActivity(), PaymentResultWithDataListener,
        ExternalWalletListener {

    /**
     * Assigned only inside the try block of setupRazorpayCheckout. onExternalWalletSelected reads
     * it, and a read before assignment throws UninitializedPropertyAccessException, which that
     * method's catch logs.
     */
    lateinit var razorpayObject: RazorpayObject
    /**
     * Holds the last response given to setupRazorpayCheckout, and is stored even when checkout is
     * not opened because client params are missing. onPaymentSuccess unwraps it with !!, and
     * productIds reads it first.
     */
    var paymentResponse: PaymentResponse? = null
    /**
     * One-shot flag. A true value on bnplLiveData sets it, and the next CourseResponse consumes
     * and clears it; course responses arriving while it is false are ignored.
     */
    private var shouldFreeCheckout = false

    lateinit var basePaymentViewModel: BasePaymentViewModel

    /** The spinner of payment steps; created in onCreate. */
    lateinit var progressDialog: dialogs.LoadingDialog
    /**
     * Initialised when the activity is constructed, so a startPayment call within 500 ms of
     * creation is dropped.
     */
    var clickTime: Long = System.currentTimeMillis()
    /**
     * Read here only by productIds, as the third source for the product id.
     */
    var baseCourseResponse: CourseResponse? = null

    /**
     * Keeps the last non-null value from studentEventLiveData. The mobile-verification callback
     * reads it with !!, so a product must have arrived before verification succeeds.
     */
    private val product = MutableLiveData<Any?>()
    /**
     * Empty hooks called from onActivityResult. This one runs after a TB pass result only when the
     * concrete class's simple name is CourseActivity; the next one runs for three other named
     * classes, then smart book and pass pro results.
     */
    open fun enrollAndOpenCourse() {}
    open fun tbPassPurchased() {}
    open fun onSmartBookPurchased() {}
    open fun onTalneVikPurchased() {}
    /**
     * Called through ConsumingEventObserver for values on toPurchaseModelLiveData. A subclass can
     * use openAllPaymentIntentContract here so that the result returns under PAYMENT_REQUEST_CODE.
     */
    abstract fun openAllPaymentActivity(toPurchaseModel :ToPurchaseModel)

    /**
     * Empty by default. onActivityResult calls it on user cancel, on EMI-plan cancel, and on every
     * success result except the select one.
     */
    open fun removeAppliedCoupon(){

    }


    /**
     * The dialog and view model must exist before subscribeUI, because observers can fire and use
     * both. UPI apps load only while the static cache is null, so later activities reuse the
     * loaded list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = dialogs.LoadingDialog(this)

        initViewModel()
        subscribeUI()

        InstallmentManager.setApplication(application)

        if (UpiAppsHelper.upiAppsJson == null) {
            UpiAppsHelper.loadUpiApps(this)
        }
    }

    private fun initViewModel() {
        // The provider returns the same view model instance across configuration changes of this
        // activity, which is why onDestroy can skip clearing it then.
        basePaymentViewModel = ViewModelProvider(this,
                BasePaymentViewModelFactory(this)).get(BasePaymentViewModel::class.java)
    }

    /**
     * Each LiveData is bound to one handler for this activity's lifecycle. Most handlers accept
     * Any? and check the runtime type, so a value of an unexpected type is ignored rather than
     * failing.
     */
    private fun subscribeUI() {
        basePaymentViewModel.courseLiveData.observe(this, {
            onCourseResponse(it)
        })

        basePaymentViewModel.paymentResponseLiveData.observe(this, {
            onPaymentResponse(it)
        })

        basePaymentViewModel.studentEventLiveData.observe(this, {
            onProductResponse(it)
        })

        basePaymentViewModel.razorpayResponseLiveData.observe(this, {
            onCompletePaymentResponse(it)
        })

        basePaymentViewModel.eventPaymentLiveData.observe(this, {
            onPaymentForBookResponse(it)
        })

        basePaymentViewModel.secondaryEventLiveData.observe(this, {
            onPaymentForEcardResponse(it)
        })

        basePaymentViewModel.freeTestsLiveData.observe(this, {
            onPaymentPaytmResponse(it)
        })

        basePaymentViewModel.testPaymentLiveData.observe(this, {
            onRegisterTestsResponse(it)
        })

        basePaymentViewModel.smartBookLiveData.observe(this, {
            onRegisterLiveTestResponse(it)
        })

        basePaymentViewModel.failureLiveData.observe(this, {
            onExtendValidityResponse(it)
        })

        basePaymentViewModel.pendingLiveData.observe(this, {
            onApplyEcardCouponResponse(it)
        })

        basePaymentViewModel.otpLiveData.observe(this, {
            onGeneratePaytmOtpResponse(it)
        })

        basePaymentViewModel.paytmLiveData.observe(this, {
            onVerifyPaytmOtpResponse(it)
        })

        // all ui responses

        basePaymentViewModel.loadingLiveData.observe(this, {
            onUiChangeShowProgressDialog(it)
        })

        basePaymentViewModel.loadingDoneLiveData.observe(this, {
            onUiChangeHideProgressDialog(it)
        })

        basePaymentViewModel.errorLiveData.observe(this, {
            onUiChangeShowServerError(it)
        })

        basePaymentViewModel.analyticsLiveData.observe(this, {
            onUiChangeShowMobileVerificationDialog(it)
        })

        basePaymentViewModel.paymentCompletedLiveData.observe(this, {
            onUiChangeShowTransactionSuccess(it)
        })

        basePaymentViewModel.userPassLiveDataAlt.observe(this, {
            onUiChangeShowGoalTransactionSuccess(it)
        })

        basePaymentViewModel.installmentLiveData.observe(this, {
            onUiChangeShowInstallmentTransactionSuccess(it)
        })

        basePaymentViewModel.redirectLiveData.observe(this, {
            onUiChangeShowSmartBookTransactionSuccess (it)
        })

        basePaymentViewModel.userPassDetailsLiveData.observe(this, {
            setDataInPreferences(it)
        })

        basePaymentViewModel.extendValidityLiveData.observe(this, {
            onUiChangeShowErrorMessage(it)
        })

        basePaymentViewModel.bnplLiveData.observe(this, {
            onUiChangeDoFreeCheckout(it)
        })

        // Unlike the other handlers, this one uses the value directly as a Boolean: true calls the
        // overridable success hook, and false shows the enrollment-failed message.
        basePaymentViewModel.processingLiveData.observe(this, {
            if (it) {
                onPostCourseEnrollmentSuccess()
            } else {
                onPostCourseEnrollmentFailure()
            }
        })

        // The TB pass event goes onto EventBus, where this class's own
        // onEventMainThread(EventGsonTBPass) can store the current pass if the activity is
        // registered.
        basePaymentViewModel.studentTbPassLiveData.observe(this, {
            if (it is EventGsonTBPass) {
                EventBus.getDefault().post(it)
            }
        })

        basePaymentViewModel.toPurchaseModelLiveData.observe(this, ConsumingEventObserver(this::openAllPaymentActivity))

        // Each attributes value is sent to analytics as a BNPLEligibilityEvent.
        basePaymentViewModel.bnplEligibilityLiveData.mirror().observe(this, {
            triggerBNPLEligibilityCheckEvent(it)
        })
    }

    private fun triggerBNPLEligibilityCheckEvent(attributes: BNPLEligibilityCheckAttributes) {
        AnalyticsTracker.track(BNPLEligibilityEvent(attributes), this)
    }

    private fun createMobileVerificationDialog() {
        // The dialog is tied to this activity's lifecycle and is tagged with the concrete class
        // name.
        MobileVerificationUtil.showMobileVerificationDialog(this, lifecycle, javaClass.simpleName,
                callback = object : MobileVerificationUtil.VerificationCallback {
                    override fun onResult(isVerified: Boolean) {
                        // A verified user goes straight to buy with the stored product. In both
                        // outcomes the spinner is dismissed, so it does not stay up after a failed
                        // verification.
                        if (isVerified) {
                            buy(product.value!!)
                        }
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    }
                })
    }

    /**
     * Unlike the other handlers, this one casts without a type check, so userPassDetailsLiveData
     * must only carry UserPassDetailsData or a ClassCastException is thrown.
     */
    private fun setDataInPreferences(response: Any?) {
        AppPrefs.setGlobalPassExpiryFromPass((response as UserPassDetailsData).data)
    }

    open fun postCourseEnrollment(courseId: String) {
        basePaymentViewModel.enrollCourse(courseId)
    }

    /**
     * Starts a purchase with no debounce, unlike startPayment.
     */
    fun buy(any: Any) {
        basePaymentViewModel.startPurchase(any)
    }

    /**
     * Debounce: a call is dropped unless more than 500 ms have passed since the previous call.
     * clickTime updates even on dropped calls, so taps at 1000, 1400 and 1800 ms pass only the
     * first; a gap of exactly 500 ms is also dropped.
     */
    fun startPayment(any: Any) {
        if (System.currentTimeMillis() - clickTime > 500) {
            basePaymentViewModel.initiatePayment(any)
        }
        clickTime = System.currentTimeMillis()
    }

    fun showTestPassesPopUp(showTestPassesStartEvent: ShowTestPassesStartEvent) {
        // Copies the event's fields into the bottom-sheet bundle, replacing a null productName
        // with an empty string.
        val data = TBPassBottomSheetBundle(showTestPassesStartEvent.module,
                showTestPassesStartEvent.clickText, showTestPassesStartEvent.onOffer,
                showTestPassesStartEvent._for, showTestPassesStartEvent.itemType,
                showTestPassesStartEvent.itemId, showTestPassesStartEvent.itemId,
                showTestPassesStartEvent.goalId, showTestPassesStartEvent.productName
                ?: "", showTestPassesStartEvent.eventAttribute_category,
                showTestPassesStartEvent.eventAttribute_duration,
                showTestPassesStartEvent.eventAttribute_screen,
                showTestPassesStartEvent.eventAttribute_userStage)
        // The activity travels with the bundle as its context on the payment channel.
        val contextChannelData = Pair(this, data)
        PaymentModule.postPaymentChannelData(contextChannelData)
    }

    fun startPaymentForEcards(coupon: String, products: Array<String?>) {
        // Null product ids are removed before the call, so [a, null, b] is sent as [a, b].
        basePaymentViewModel.applyCouponForProducts(coupon, products.filterNotNull().toTypedArray())
    }

    fun startPaymentForBooks(coupon: String, courseId: String, bookId: String) {
        basePaymentViewModel.applyCouponForBook(coupon, courseId, bookId)
    }

    fun generatePaytmOTP(phoneNumber: String) {
        basePaymentViewModel.generateOtp(phoneNumber)
    }

    fun verifyPaytmOtp(otp: String) {
        basePaymentViewModel.verifyPaytmOtp(otp)
    }

    fun startPaymentPaytm(name: String?, phone: String?, zip: Int, products: Array<String?>, authorIds: Array<String?>?,
                          transaction: String, couponCode: String?) {
        // Null entries are removed from both arrays, but a null authorIds array is passed as null.
        basePaymentViewModel.verifyPaytmTransaction(name, phone, zip, products.filterNotNull().toTypedArray(),
                authorIds?.filterNotNull()?.toTypedArray(), transaction,
                couponCode)
    }

    fun applyEcardCoupon(coupon: String) {
        basePaymentViewModel.fetchEcardDetails(coupon)
    }

    fun extendValidity() {
        basePaymentViewModel.extendValidity()
    }

    fun registerLiveTest(testId: String, dataCallback: ResultCallback<EventGsonPaymentResponse>) {
        basePaymentViewModel.fetchTestData(testId, dataCallback)
    }

    fun registerTests(test: Test, testIds: Array<String>) {
        basePaymentViewModel.purchaseTest(test, testIds)
    }

    private fun onCourseResponse(response: Any?) {
        // A course response triggers free checkout only while the BNPL flag is set. The flag is
        // cleared afterwards, so each true flag yields at most one free checkout.
        if(response is CourseResponse && shouldFreeCheckout) {
            setupFreeCheckout(response)
            shouldFreeCheckout = false
        }
    }

    private fun onPaymentResponse(response: Any?) {
        if (response is PaymentResponse) {
            setupRazorpayCheckout(response)
        }
    }

    private fun onProductResponse(response: Any?) {
        response?.let {
            product.value = it
        }
    }

    /**
     * Receives values from razorpayResponseLiveData; anything other than EventGsonPaymentRazorpay
     * is ignored.
     */
    open fun onCompletePaymentResponse(response: Any?) {
        if(response is EventGsonPaymentRazorpay) {
            val paymentResponse = response.paymentResponse
            // Order matters: a response carrying a tbPass is treated as a TB pass purchase even if
            // it also has a valneTro or courseResponse. If none is set, nothing is posted.
            when {
                paymentResponse.tbPass != null -> {
                    onCompletePaymentResponseForTbPass(response)
                }
                paymentResponse.valneTro != null -> {
                    onCompletePaymentResponseForValneTro(response)
                }
                paymentResponse.courseResponse != null -> {
                    onCompletePaymentResponseForCourse(response)
                }
            }
        }
    }

    private fun onPaymentForBookResponse(response: Any?) {
        postPaymentResponse(response)
    }

    private fun onPaymentForEcardResponse(response: Any?) {
        postPaymentResponse(response)
    }

    private fun onPaymentPaytmResponse(response: Any?) {
        postPaymentResponse(response)
    }

    private fun onRegisterTestsResponse(response: Any?) {
        postPaymentResponse(response)
    }

    private fun onRegisterLiveTestResponse(response: Any?) {
        postPaymentResponse(response)
    }

    /**
     * Five LiveData share this handler, so EventBus subscribers get the same event type whichever
     * request produced it.
     */
    private fun postPaymentResponse(response: Any?) {
        if (response is EventGsonPaymentResponse) {
            EventBus.getDefault().post(response)
        }
    }

    private fun onExtendValidityResponse(response: Any?) {
        if (response is EventGsonPaymentExtendValidity) {
            EventBus.getDefault().post(response)
        }
    }

    private fun onApplyEcardCouponResponse(response: Any?) {
        if (response is EventGetEcardDetails) {
            // Coupon and book are cleared in the shared ViewModelFactory before the post, and only
            // on success; the event is posted whether or not it succeeded.
            if(response.success) {
                ViewModelFactory.getInstance(this).setCoupon("")
                ViewModelFactory.getInstance(this).setBook("")
            }
            EventBus.getDefault().post(response)
        }
    }

    private fun onGeneratePaytmOtpResponse(response: Any?) {
        if (response is EventGenerateOtpResponse) {
            EventBus.getDefault().post(response)
        }
    }

    private fun onVerifyPaytmOtpResponse(response: Any?) {
        if (response is EventPaytmResponse) {
            EventBus.getDefault().post(response)
        }
    }

    private fun onUiChangeShowProgressDialog(response: Any?) {
        // Showing only when hidden avoids repeat show calls when true arrives several times.
        if (response is Boolean && response) {
            if (progressDialog != null && !progressDialog.isShowing) {
                progressDialog.show()
            }
        }
    }

    private fun onUiChangeHideProgressDialog(response: Any?) {
        if (response is Boolean && response) {
            if (progressDialog != null && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    private fun onUiChangeShowServerError(response: Any?) {
        if (response is Boolean && response) {
            ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.unexpected_error_occured))
        }
    }

    private fun onUiChangeDoFreeCheckout(response: Any?) {
        // Only arms the flag; the free checkout itself happens when the next CourseResponse
        // arrives.
        if(response is Boolean && response) {
            shouldFreeCheckout = true
        }
    }

    private fun onUiChangeShowErrorMessage(response: Any?) {
        if (response is Boolean && response) {
            ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.unexpected_error_occured))
        }
    }

    /**
     * The four open success handlers show the same toast in the base class, and subclasses
     * override them to react per purchase type.
     */
    open fun onUiChangeShowTransactionSuccess(response: Any?) {
        if (response is Boolean && response) {
            ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull))
        }
    }

    open fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        if(response is Boolean && response) {
            ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull))
        }
    }

    open fun onUiChangeShowSmartBookTransactionSuccess(response: Any?) {
        if(response is Boolean && response) {
            ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull))
        }
    }

    open fun onUiChangeShowInstallmentTransactionSuccess(response: Any?) {
        if(response is Boolean && response) {
            ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull))
        }
    }

    private fun onUiChangeShowMobileVerificationDialog(response: Any?) {
        if (response is Boolean && response) {
            createMobileVerificationDialog()
        }
    }

    private fun setupFreeCheckout(response: CourseResponse) {
        // Both branches post PAYMENT_COMPLETED_FREE. The deeplink branch keeps the activity open
        // and shows a message, while the other finishes the activity right after posting.
        if (response.fromModuleStateDeepLink) {
            ToastUtils.showMessage(this, "Congrats, you have been enrolled!")
            EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED_FREE))
        } else {
            EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED_FREE))
            finish()
        }
    }

    open fun onPostCourseEnrollmentSuccess() {}

    /**
     * Not open, unlike the success hook, so every subclass shows the same failure message.
     */
    fun onPostCourseEnrollmentFailure() {
        ToastUtils.showMessage(this, getString(com.dornerio.tbapp.resource_module.R.string.enrollment_failed))
    }

    /**
     * Maps an AllPaymentsActivity result to a string key. A null intent, a missing extra, or a
     * result code other than OK or CANCELED gives "payment_failed_result_unknown", which
     * onActivityResult handles in its else branch.
     */
    private fun parsePaymentResult(resultCode: Int, data: Intent?): String {
        if (data == null) return "payment_failed_result_unknown"

        return when (resultCode) {
            Activity.RESULT_OK ->
                data.getStringExtra("payment_result") ?: "payment_failed_result_unknown"
            Activity.RESULT_CANCELED ->
                data.getStringExtra("payment_result") ?: "payment_failed_result_unknown"
            else -> "payment_failed_result_unknown"
        }
    }

    /**
     * The installment flag is read only on RESULT_OK, so a cancelled result yields false even if
     * the extra is true.
     */
    private fun parseIsInstallmentPayment(resultCode: Int, data: Intent?): Boolean {
        if (data == null) return false
        return when (resultCode) {
            Activity.RESULT_OK ->
                data.getBooleanExtra("payment_successful_is_installment", false)
            else -> false
        }
    }

    /**
     * Starts AllPaymentsActivity with PAYMENT_REQUEST_CODE so that its result is routed to the
     * branch in onActivityResult.
     */
    inner class AllPaymentsLauncher() {
        @Suppress("DEPRECATION")
        fun launch(input: ToPurchaseModel) {
            val intent = AllPaymentsActivity.createIntent(this@BasePaymentActivity, input)
            this@BasePaymentActivity.startActivityForResult(intent, PAYMENT_REQUEST_CODE)
        }

    }

    /**
     * One launcher per activity instance, created with the activity.
     */
    val openAllPaymentIntentContract = AllPaymentsLauncher()


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PAYMENT_REQUEST_CODE) {
            when (parsePaymentResult(resultCode, data)) {
                "payment_canceled_by_user" -> {
                    removeAppliedCoupon()
                    // A user cancel reports failure on EventBus and sets the goal flag to false,
                    // which the base handler ignores because it reacts only to true.
                    EventBus.getDefault().post(EventBusPaymentByDeeplink("payment_fail", null))
                    basePaymentViewModel.userPassLiveDataAlt.value = false
                }
                "payment_successful_for_pass_pro_result" -> {
                    removeAppliedCoupon()
                    closeTalneVikPopUp()
                    onTalneVikPurchased()
                }

                "payment_successful_for_smartbook_result" -> {
                    removeAppliedCoupon()
                    onSmartBookPurchased()
                }

                "payment_successful_for_goal_subscription_result" -> {
                    // Installment payments go to installmentLiveData and the rest to
                    // userPassLiveDataAlt, so exactly one success handler fires for each goal
                    // purchase.
                    if (!parseIsInstallmentPayment(resultCode, data)) {
                        basePaymentViewModel.userPassLiveDataAlt.value = true
                    } else {
                        basePaymentViewModel.installmentLiveData.value = true
                    }
                    // Caches are cleared before the sticky post. Because the post is sticky,
                    // subscribers that register later still receive GoalPurchasedEvent.
                    BestCouponPopupManager.clearAll()
                    PurchaseStateCache.clear()
                    removeAppliedCoupon()
                    EventBus.getDefault().postSticky(GoalPurchasedEvent())
                    // Matching is on the runtime simple name, so a subclass of
                    // TestSeriesSectionsActivity does not match and keeps its test-pass sheet.
                    if (javaClass.simpleName == "TestSeriesSectionsActivity") {
                        closeTestPassesPopUp()
                    }
                }

                "payment_successful_for_select_result" -> {
                    if (!parseIsInstallmentPayment(resultCode, data)) {
                        basePaymentViewModel.paymentCompletedLiveData.value = true
                    } else {
                        basePaymentViewModel.installmentLiveData.value = true
                    }
                    AppPrefs.setShouldShowRatingPopup(true)
                }

                "payment_successful_for_tbpass_result" -> {
                    closeTestPassesPopUp()
                    removeAppliedCoupon()

                    // Only CourseActivity enrolls and only the three listed classes get
                    // tbPassPurchased; every class still closes the sheet and posts
                    // PAYMENT_COMPLETED.
                    if(javaClass.simpleName == "CourseActivity") {
                        enrollAndOpenCourse()
                    } else if(javaClass.simpleName == "TestSeriesSectionsActivity" || javaClass.simpleName == "TestPromotionActivity" || javaClass.simpleName == "TestAnalysis2Activity") {
                        tbPassPurchased()
                    }

                    EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED))
                    AppPrefs.setShouldShowRatingPopup(true)
                }

                "payment_cancelled_view_all_valbemex_emi_plans" -> {
                    // Unlike the user-cancel branch, this one posts no payment_fail event.
                    removeAppliedCoupon()
                    basePaymentViewModel.userPassLiveDataAlt.value = false
                }
                else -> {
                    // Covers unknown results too. A true value on extendValidityLiveData makes
                    // onUiChangeShowErrorMessage show the error toast.
                    basePaymentViewModel.extendValidityLiveData.value = true
                    EventBus.getDefault().post(EventBusPaymentByDeeplink("payment_fail", null))
                    basePaymentViewModel.userPassLiveDataAlt.value = false
                }
            }
        }
    }

    /**
     * The three completion paths each post an EventSuccess type and then the raw Razorpay event,
     * and set the rating-popup flag.
     */
    fun onCompletePaymentResponseForCourse(any: EventGsonPaymentRazorpay) {
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED))
        EventBus.getDefault().post(any)
        AppPrefs.setShouldShowRatingPopup(true)
    }

    fun onCompletePaymentResponseForValneTro(any: EventGsonPaymentRazorpay) {
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED_COURSE_PASS))
        EventBus.getDefault().post(any)
        AppPrefs.setShouldShowRatingPopup(true)
    }

    fun onCompletePaymentResponseForTbPass(any: EventGsonPaymentRazorpay) {
        // The TB pass path also closes the pass sheet first and asks the view model to fetch the
        // pass again.
        closeTestPassesPopUp()
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED))
        EventBus.getDefault().post(any)
        AppPrefs.setShouldShowRatingPopup(true)
        basePaymentViewModel.fetchTbPass()
    }

    fun closeTestPassesPopUp() {
        // A dismiss bundle with true, sent with this activity as context, closes the test-pass
        // sheet.
        val data = TBPassBottomSheetDismissBundle(true)
        val contextChannelData = Pair(this, data)
        PaymentModule.postPaymentChannelData(contextChannelData)
    }

    private fun openCourse(response: CourseResponse) {
        val product = response.data.product
        val data = SelvoLiaBundle(product.id, product.titles)
        val contextChannelData = Pair(this, data)
        PaymentModule.postPaymentChannelData(contextChannelData)
    }

    private fun closeTalneVikPopUp() {
        // Marks the TalneVik subscription as just purchased, with isFrom false.
        val data = OpenTalneVikSubscriptionActivityBundle(isFrom = false, talneVikJustPurchased = true)
        val contextChannelData = Pair(this, data)
        PaymentModule.postPaymentChannelData(contextChannelData)
    }

    override fun onDestroy() {
        // Disposables are cleared before super.onDestroy so pending requests stop posting to
        // observers of a destroyed activity. On a configuration change the view model survives,
        // so its requests are kept running.
        if (!isChangingConfigurations) {
            basePaymentViewModel.clearCompositeDisposable()
        }
        super.onDestroy()
    }

    override fun onPaymentSuccess(s: String?, razorpayPaymentData: PaymentData?) {
        // Razorpay success callback: the stored response and the payment data are sent to the view
        // model for verification. Any exception, including a null paymentResponse, is only logged.
        try {
            completePayment(paymentResponse!!, razorpayPaymentData)
        } catch(e: Exception) {
            Log.e("CourseActivity", "onPaymentSuccessError")
        }
    }

    fun completePayment(paymentResponse: PaymentResponse, data: PaymentData?) {
        basePaymentViewModel.verifyRazorpayPayment(paymentResponse, data)
    }

    /**
     * The error code and description are not used; the user sees a generic toast.
     */
    override fun onPaymentError(i: Int, s: String?, razorpayPaymentData: PaymentData?) {
        ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed))
    }

    override fun onExternalWalletSelected(walletCode: String?, razorpayPaymentData: PaymentData?) {
        try {
            // Only the paytm wallet with non-null payment data is handled; any other wallet
            // selection does nothing.
            if (walletCode == "paytm" && razorpayPaymentData != null) {
                overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                        com.dornerio.tbapp.resource_module.R.anim.slide_out_left)
                val intent = Intent(this, PaytmPaymentActivity::class.java)
                intent.putExtra("productName", razorpayObject.description)
                intent.putExtra("mobile", razorpayPaymentData.userContact)
                // The checkout amount is divided by 100 for the Paytm screen, so an amount of
                // 49900 is passed as 499.
                intent.putExtra("productPrice", razorpayObject.amount / 100)

                val tbPaymentObject = TbPaymentObject()
                tbPaymentObject.transaction = razorpayObject.transId
                // Product ids come from the productIds getter, which picks one source in priority
                // order.
                tbPaymentObject.products = productIds
                tbPaymentObject.couponCode = AppPrefs.getCouponCode()
                if (razorpayObject.groupPurchaseInfo != null) tbPaymentObject.groupPurchaseInfo = razorpayObject.groupPurchaseInfo.toString()

                intent.putExtra("productDetails", tbPaymentObject)

                // When the remote-config string is exactly "true", the intent's parcel size is
                // measured and tracked before launch.
                if ("true" == RemoteConfigManager.getInstance().remoteConfig.getString("accept_parcelable_event")) {
                    val intentSize = AppUtils.getParcelSize(intent)
                    AnalyticsTracker.track(SourceExceededEvent(this.javaClass.simpleName, PaytmPaymentActivity::class.java.simpleName, intentSize), baseContext)
                }

                startActivityForResult(intent, 600)
            }
        } catch(e: Exception) {
            Log.e("BasePaymentActivity", "onExternalWalletSelected throwing error" + e.localizedMessage)
        }
    }

    //Product ids of the products being bought, used in paytm payment
    private val productIds: Array<String>
        get() = if(paymentResponse != null && paymentResponse?.tbPass != null && !TextUtils.isEmpty(paymentResponse?.tbPass?._id)) {
            // Sources are tried in order: TB pass id, valneTro passId, course product id, then the
            // first key of groupPurchaseInfos, else an empty array. For example, an empty TB pass
            // id with valneTro passId "p1" gives ["p1"].
            arrayOf(paymentResponse!!.tbPass?._id!!)
        } else if(paymentResponse != null && paymentResponse?.valneTro != null && !TextUtils.isEmpty(paymentResponse?.valneTro?.passId)) {
            arrayOf(paymentResponse?.valneTro?.passId!!)
        } else if(baseCourseResponse?.data?.product != null) {
            arrayOf(baseCourseResponse?.data?.product?.id!!)
        } else if ((paymentResponse?.groupPurchaseInfo as? JSONObject)?.opt("groupPurchaseInfos") != null) {
            // Only the first key returned by keys() is used. An object with no keys gives a
            // one-element array holding an empty string rather than an empty array.
            val productId = (paymentResponse?.groupPurchaseInfo as? JSONObject)?.opt("groupPurchaseInfos") as JSONObject
            val iterator = productId.keys()
            val groupCourseId = if (iterator.hasNext()){
                iterator.next() as String
            } else {
                ""
            }
            arrayOf(groupCourseId)
        } else arrayOf()

    protected fun setupRazorpayCheckout(response: PaymentResponse) {
        InstallmentManager.checkInstaller(packageManager, packageName)
        InstallmentManager.checkCertificate(packageManager, packageName)
        // Stored before the null check, so a response without client params still replaces
        // paymentResponse even though no checkout opens.
        paymentResponse = response;
        val checkout = Checkout();
        checkout.setImage(com.dornerio.tbapp.analytics.R.mipmap.ic_launcher);
        // Without client params there is no key or amount to send, so checkout is never opened.
        if (response.razorpayClientParams == null) {
            return
        }
        checkout.setPublicKey(response.razorpayClientParams.key);
        try {
            razorpayObject = RazorpayObject();
            razorpayObject.name = response.razorpayClientParams.name;
            razorpayObject.description = response.razorpayClientParams.description;
            razorpayObject.currency = "INR";
            razorpayObject.key = response.razorpayClientParams.key;
            razorpayObject.amount = response.razorpayClientParams.amount;
            razorpayObject.order_id = response.razorpayClientParams.order_id;
            razorpayObject.theme = RazorpayObject.Theme();
            razorpayObject.theme.color = "#16D4D9"
            razorpayObject.transId = response.transaction;
            razorpayObject.productId = response.productId;
            razorpayObject.prefill = RazorpayObject.UserPrefill();
            // Contact and email are prefilled from stored preferences, and the contact is cut with
            // lastTenChars.
            razorpayObject.prefill.contact = AppUtils.lastTenChars(AppPrefs.getMobile());
            razorpayObject.prefill.email = AppPrefs.getEmail();
            razorpayObject.groupPurchaseInfo = paymentResponse?.groupPurchaseInfo;
            val wallets: MutableList<String> = ArrayList()
            razorpayObject.external = RazorpayObject.ExternalWallets()
            razorpayObject.external.wallets = wallets

            checkout.setFullScreenDisable(true)
            // Each optional purchase object is copied only when the response carries it.
            if (response.tbPass != null) {
                razorpayObject.setTbPass(response.tbPass)
            }

            if (response.getValneTro() != null) {
                razorpayObject.valneTro = response.valneTro
            }

            if (response.getCourseResponse() != null) {
                razorpayObject.setCourseResponse(response.courseResponse)
            }

            if (response.getTestSeries() != null) {
                razorpayObject.setTestSeries(response.testSeries)
            }

            if (response.getAlnoLia() != null) {
                razorpayObject.alnoLia = response.alnoLia
            }

            if (response.getSmartbookPurchaseObject() != null) {
                razorpayObject.smartBookPurchaseObject = response.smartbookPurchaseObject
            }

            if (response.getInstallmentPaymentObject() != null) {
                razorpayObject.installmentPaymentObject = response.installmentPaymentObject
            }

            val service = ServiceProvider.getService()
            // The object is serialized to JSON text by the app service and parsed back into a
            // JSONObject, the form Checkout.open takes. Any exception up to here is logged, and
            // checkout stays closed.
            val data = JSONObject(service.toJson(razorpayObject))
            checkout.open(this, data);
        } catch (ex: Exception) {
            Log.e("RAZORPAY ISSUE", "Error in starting Razorpay Checkout", ex);
        }
    }

    fun showPaymentSuccessDialog(context: Context, paymentDialogConfig: PaymentDialogConfig,
                                 listener: View.OnClickListener): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_payment_success)
        val transactionIdText = dialog.findViewById<TextView>(R.id.transaction_id)
        val transactionIdMessage = dialog.findViewById<TextView>(R.id.transaction_id_message)
        val transactionMessage = dialog.findViewById<TextView>(R.id.transaction_message)
        val viewInvoiceText = dialog.findViewById<TextView>(R.id.view_invoice_text)
        val goToTests = dialog.findViewById<TextView>(R.id.go_to_tests)
        dialog.findViewById<TextView>(R.id.referral_amount_text).visibility = View.GONE
        throw NullPointerException()
    }

    /**
     * Copies itemType and itemId onto the pass object in the event before paying, so the 500 ms
     * debounce of startPayment applies to these events.
     */
    open fun onEventMainThread(purchaseTestPassEvent: PurchaseTestPassEvent) {
        purchaseTestPassEvent.testPass.itemType = purchaseTestPassEvent.itemType
        purchaseTestPassEvent.testPass.itemId = purchaseTestPassEvent.itemId
        startPayment(purchaseTestPassEvent.testPass)
    }

    open fun onEventMainThread(purchaseTestSeriesEvent: PurchaseTestSeriesEvent) {
        throw NullPointerException()
    }

    /**
     * The success toast shows only for TB_PASS_START, but the test-pass sheet is closed for every
     * key.
     */
    open fun onEventMainThread(basePaymentEvent: PaymentStatusKey) {
        if (basePaymentEvent.key == PaymentStatusKey.TB_PASS_START) {
            ToastUtils.showMessage(this, getString(com.dornerio.tbapp.resource_module.R.string.payment_successful))
        }
        closeTestPassesPopUp()
    }

    open fun onEventMainThread(showTestPassesStartEvent: ShowTestPassesStartEvent) {
        showTestPassesPopUp(showTestPassesStartEvent)
    }

    open fun onEventMainThread(event: EventGsonTBPass) {
        // Events without data are ignored; otherwise the current pass is written to shared prefs
        // by the view model.
        if (event.data != null) {
            basePaymentViewModel.setTBPassMetaInSharedPrefs(event.data.currentPass)
        }
    }

    companion object {
        /**
         * Shared by AllPaymentsLauncher and onActivityResult, so subclasses must not reuse this
         * value for other requests.
         */
        const val PAYMENT_REQUEST_CODE = 1124
    }
}
