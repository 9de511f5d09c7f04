/*
 * Turns a product object into server payment calls and publishes each outcome through LiveData for
 * the screen to observe. A purchase normally starts with initiatePayment, which records analytics
 * and fetches the student profile. startPurchase then reports an initiate-payment event and either
 * hands a ToPurchaseModel to toPurchaseModelLiveData or calls the matching purchase method, whose
 * response handler posts Razorpay data, completes a zero-amount order or reports failure. A
 * verified Razorpay result returns through verifyRazorpayPayment and runs onPaymentSuccess. RxJava
 * requests subscribe on the IO scheduler, deliver on the main thread and collect their disposables
 * in compositeDisposable, while suspend repository calls run in viewModelScope; several handlers
 * also broadcast responses on the default EventBus.
 */
package com.dornerio.tbapp.payment

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api2.ResultCallback
import app.analytics.BNPLEligibilityCheckAttributes
import app.common.Dismissible
import app.common.Event2
import app.goal.state.AppPrefs
import app.payment.instalment.frequencyDescription
import app.payment.repo.BnplRepository
import com.razorpay.PaymentData
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.EMICoupon
import com.dornerio.tbapp.models.velviRa.EMIOfferId
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiPayments
import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.misc.PaymentResponse
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.SmartBookPurchaseObject
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject
import com.dornerio.tbapp.models.payment.events.InitiatePaymentRequestBody
import com.dornerio.tbapp.models.payment.events.PageInfo
import com.dornerio.tbapp.models.payment.toPurchaseModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tbpass.GroupPass
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Request methods publish their results on the LiveData fields below instead of returning them, so
 * callers observe fields rather than wait on calls. repository supplies all network and preference
 * access, and eventManager records analytics before a purchase starts.
 */
class BasePaymentViewModel(
    val repository: BasePaymentRepository,
    private val eventManager: PaymentTracker
) : ViewModel() {
    /**
     * Receives the CourseResponse only when a course payment succeeds with missing Razorpay
     * parameters or a zero amount; handleCourseResponse raises bnplLiveData just before posting
     * here.
     */
    val courseLiveData = MutableLiveData<CourseResponse>()
    /**
     * Set by the purchase response handlers when the server returns Razorpay client parameters
     * with a nonzero amount, after the product object has been attached to the PaymentResponse. A
     * group pass response is posted here whenever it has data, with no amount check.
     */
    val paymentResponseLiveData = MutableLiveData<PaymentResponse>()
    /**
     * Receives the product card instead of a purchase when the student has no verified mobile
     * number and remote config turns OTP verification on, so the purchase waits for the observer
     * to act on it.
     */
    val studentEventLiveData = MutableLiveData<Any>()
    /**
     * Holds the EventGsonPaymentRazorpay from a successful verification, with the original
     * PaymentResponse attached to it.
     */
    val razorpayResponseLiveData = MutableLiveData<Any>()
    /**
     * Takes the response of applyCouponForBook, while secondaryEventLiveData on the next line
     * takes the response of applyCouponForProducts.
     */
    val eventPaymentLiveData = MutableLiveData<Any>()
    val secondaryEventLiveData = MutableLiveData<Any>()
    /**
     * Receives the responses of verifyPaytmTransaction, with freeTestIds filled in when the order
     * is free.
     */
    val freeTestsLiveData = MutableLiveData<Any>()
    /**
     * Receives purchaseTest responses, free or not, after enrollment tracking on success.
     */
    val testPaymentLiveData = MutableLiveData<Any>()
    /**
     * Despite its name, fetchTestData posts here, after its callback has run.
     */
    val smartBookLiveData = MutableLiveData<Any>()
    val extendValidityLiveData = MutableLiveData<Any>()
    val ecardLiveData = MutableLiveData<Any>()
    val otpLiveData = MutableLiveData<Any>()
    val paytmLiveData = MutableLiveData<Any>()
    /**
     * Loading start and loading end go to two separate fields, each always set to true, so an
     * observer must watch both; setLoading picks between them.
     */
    val loadingLiveData = MutableLiveData<Any>()
    val loadingDoneLiveData = MutableLiveData<Any>()
    /**
     * errorLiveData is raised from most request error handlers and from unsuccessful Razorpay
     * verification or student responses. failureLiveData, raised by setFailure, marks purchase
     * responses that are unsuccessful or carry no data, and exceptions caught in coroutines.
     */
    val errorLiveData = MutableLiveData<Any>()
    val analyticsLiveData = MutableLiveData<Any>()
    /**
     * Set by onPaymentSuccess after it has launched the pass details reload.
     */
    val paymentCompletedLiveData = MutableLiveData<Any>()
    val failureLiveData = MutableLiveData<Any>()
    val redirectLiveData = MutableLiveData<Any>()

    val installmentLiveData = MutableLiveData<Any>()
    /** The outcome of a goal subscription purchase: true when bought, false when cancelled or failed. */
    val userPassLiveDataAlt = MutableLiveData<Boolean>()
    /**
     * Holds the first unpaid installment of an InstallmentPaymentObject, chosen in startPurchase;
     * both accessors below return this same instance.
     */
    val selectedEmiLiveData = MutableLiveData<EmiPayments>()
    fun getSelectedEmiPayment(): MutableLiveData<EmiPayments> = selectedEmiLiveData
    fun emiPaymentLiveData(): MutableLiveData<EmiPayments> = selectedEmiLiveData
    /**
     * Created on first access. Receives an Event2-wrapped ToPurchaseModel whenever a product has
     * its isJuspayTrans flag set, in place of a direct purchase request.
     */
    val toPurchaseModelLiveData by lazy { MutableLiveData<Event2<ToPurchaseModel>>() }
    /**
     * Receives the result of getStudentPassData after each payment success.
     */
    val userPassDetailsLiveData = MutableLiveData<Any>()

    /***
     * Field related to BNPL eligibility
     */
    private val bnplRepository by lazy {
        // Built on first use from the shared PaymentModule instance, so PaymentModule must be set
        // up before the first eligibility check.
        BnplRepository(PaymentModule.instance.apiServiceGoal)
    }
    /**
     * Carries a non-null eligibility result from verifyBnplEligibility, while bnplLiveData on the
     * next line is set to true by showBnplEligibility.
     */
    val bnplEligibilityLiveData = MutableLiveData<BNPLEligibilityCheckAttributes>()
    val bnplLiveData = MutableLiveData<Any?>()

    /**
     * True after enrollCourse succeeds and false after it fails.
     */
    val processingLiveData = MutableLiveData<Boolean>()
    val pendingLiveData = MutableLiveData<Any>()
    /**
     * Receives the results of fetchTbPass.
     */
    val studentTbPassLiveData = MutableLiveData<Any>()

    /**
     * Each instance has its own container, so clearing it stops only this instance's requests.
     */
    lateinit var compositeDisposable: CompositeDisposable

    init {
        // Created here so the container exists before any request method adds to it.
        compositeDisposable = CompositeDisposable()
    }

    /**
     * Launches the preference write in viewModelScope and returns at once, so callers cannot rely
     * on the write having finished.
     */
    fun setTBPassMetaInSharedPrefs(tbPassMeta: Student.TBPassMeta) {
        viewModelScope.launch {
            repository.setTBPassMetaInSharedPrefs(tbPassMeta)
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading)
            loadingLiveData.value = true
        else
            loadingDoneLiveData.value = true
    }

    fun setFailure() {
        failureLiveData.value = true
    }

    fun setAnalyticsEvent() {
        analyticsLiveData.value = true
    }

    fun setError() {
        errorLiveData.value = true
    }

    /**
     * Called after Razorpay verification, successful coin payments and zero-amount purchases. The
     * pass reload runs in a coroutine, so its result may arrive after paymentCompletedLiveData is
     * set.
     */
    fun onPaymentSuccess() {
        getUserDetailsAfterSuccess()
        paymentCompletedLiveData.value = true
    }


    /**
     * The error handler is empty, so a failed fetch leaves studentTbPassLiveData at its old value
     * and raises no signal.
     */
    fun fetchTbPass() {
        repository.getTbPass()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                studentTbPassLiveData.value = it
            }, {

            })
    }

    private fun showProcessing() {
        processingLiveData.value = true
    }

    private fun hideProcessing() {
        processingLiveData.value = false
    }

    /**
     * Shares the pattern of the other Rx requests: show loading, run on the IO scheduler, deliver
     * on the main thread, clear loading, then post the result or raise errorLiveData. The let
     * skips the add when the repository returned no stream.
     */
    fun extendValidity() {
        setLoading(true)
        val disposable = repository.getExtendValidity()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                postExtendValidity(response)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * A null response posts nothing, leaving extendValidityLiveData unchanged; the other post
     * helpers drop null in the same way.
     */
    private fun postExtendValidity(response: EventGsonPaymentExtendValidity?) {
        if (response != null) extendValidityLiveData.value = response
    }

    fun generateOtp(phoneNo: String) {
        setLoading(true)
        val disposable = repository.generateOtp(phoneNo)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                postOtpResponse(response)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    private fun postOtpResponse(response: EventGenerateOtpResponse?) {
        if (response != null) otpLiveData.value = response
    }

    fun verifyPaytmOtp(otp: String) {
        setLoading(true)
        val disposable = repository.verifyPaytmOtp(otp)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                postPaytmResponse(response)
            }, {
                // An error whose localized message is exactly "HTTP 400 ", trailing space
                // included, is treated as a rejected OTP, so paytmLiveData gets a response with
                // success false instead of errorLiveData being raised. Any other message, such as
                // "HTTP 400" without the space, goes to setError.
                if (it.localizedMessage == "HTTP 400 ") {
                    setLoading(false)
                    postPaytmSuccess(false)
                } else {
                    setLoading(false)
                    setError()
                }
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    private fun postPaytmResponse(response: EventPaytmResponse?) {
        if (response != null) paytmLiveData.value = response
    }

    /**
     * Builds a fresh EventPaytmResponse carrying only the success flag, so its other fields stay
     * at their defaults.
     */
    private fun postPaytmSuccess(success: Boolean) {
        paytmLiveData.value = EventPaytmResponse().apply {
            this.success = success
        }
    }

    /**
     * Pays with coins through initiateCoinsPayment. toBuyProductIds doubles as the free test ids
     * that handlePaymentWithFreeTests copies into a free response.
     */
    fun verifyPaytmTransaction(
        courseId: String?,
        paytmTransactionId: String?,
        paytmCoinsUsed: Int,
        products: Array<String>,
        toBuyProductIds: Array<String>?,
        transaction: String,
        paytmMobile: String?
    ) {
        setLoading(true)
        val disposable = repository.initiateCoinsPayment(
            courseId,
            paytmTransactionId,
            paytmCoinsUsed,
            products,
            toBuyProductIds,
            transaction,
            paytmMobile
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                handlePaymentWithFreeTests(response, toBuyProductIds)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    fun fetchEcardDetails(coupon: String) {
        setLoading(true)
        val disposable = repository.getEcardDetails(coupon)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                postEcardDetails(response)
            }, {
                setLoading(false)
                handleCouponError(it)
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    private fun postEcardDetails(response: EventGetEcardDetails?) {
        if (response != null) ecardLiveData.value = response
    }

    /**
     * Turns an e-card error into an unsuccessful EventGetEcardDetails on ecardLiveData rather than
     * raising errorLiveData, so the coupon screen reads one channel. A null throwable or an empty
     * message falls back to "Incorrect Coupon Code".
     */
    private fun handleCouponError(throwable: Throwable?) {
        val errorMessage = if (throwable != null && !TextUtils.isEmpty(throwable.message)) {
            throwable.message
        } else {
            "Incorrect Coupon Code"
        }
        val eventPaymentResponse = EventGetEcardDetails(false, errorMessage, null)
        ecardLiveData.value = eventPaymentResponse
    }

    /**
     * No loading indicator is shown; the outcome only flips processingLiveData, true on success
     * and false on error.
     */
    fun enrollCourse(courseId: String) {
        val disposable = repository.enrollCourse(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                showProcessing()
            }, {
                hideProcessing()
            })
        disposable?.let { compositeDisposable.add(it) }

    }

    /**
     * Although it applies a coupon, it calls initiateCoursePayment with the coupon, course and
     * book ids and posts the response to eventPaymentLiveData.
     */
    fun applyCouponForBook(coupon: String, courseId: String, bookId: String) {
        setLoading(true)
        val disposable = repository.initiateCoursePayment(coupon, courseId, bookId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                setPaymentResponseValue(response)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    private fun setPaymentResponseValue(response: EventGsonPaymentResponse?) {
        if (response != null) eventPaymentLiveData.value = response
    }

    fun applyCouponForProducts(coupon: String, products: Array<String>) {
        setLoading(true)
        val disposable = repository.initiateEcardPayment(coupon, products)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                setSecondaryEventResponse(response)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    private fun setSecondaryEventResponse(response: EventGsonPaymentResponse?) {
        if (response != null) secondaryEventLiveData.value = response
    }

    /**
     * Cancels the requests added so far but keeps the container usable, so later request methods
     * can still add to it.
     */
    fun clearCompositeDisposable() {
        compositeDisposable.clear()
    }

    /**
     * A null verification response produces no signal. On success the original PaymentResponse is
     * attached and posted and onPaymentSuccess runs; an unsuccessful response raises
     * errorLiveData.
     */
    private fun handleRazorpayResponse(
        paymentResponse: PaymentResponse,
        eventGsonPaymentRazorpay: EventGsonPaymentRazorpay?
    ) {
        if (eventGsonPaymentRazorpay != null) {
            if (eventGsonPaymentRazorpay.success) {
                eventGsonPaymentRazorpay.paymentResponse = paymentResponse
                razorpayResponseLiveData.value = eventGsonPaymentRazorpay
                (onPaymentSuccess())
            } else {
                setError()
            }
        }
    }

    /**
     * Returns before showing loading when Razorpay gave no PaymentData, so nothing is posted in
     * that case.
     */
    fun verifyRazorpayPayment(paymentResponse: PaymentResponse, data: PaymentData?) {
        if (data == null) return
        setLoading(true)
        val disposable = repository.verifyRazorpayPayment(data)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                handleRazorpayResponse(paymentResponse, response)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Results go to the caller's callback and also to smartBookLiveData; network errors only raise
     * errorLiveData and never reach the callback.
     */
    fun fetchTestData(testId: String, dataCallback: ResultCallback<EventGsonPaymentResponse>) {
        setLoading(true)
        val disposable = repository.initiateTestPayment(testId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                handlePaymentWithFreeTestIds(response, testId, dataCallback)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * A null response is dropped. Any other response is posted even when unsuccessful, and
     * onPaymentSuccess runs only on success. For a free order with freeTestIds ["t1", "t2"],
     * data.freeTestIds becomes that array before posting.
     */
    private fun handlePaymentWithFreeTests(
        response: EventGsonPaymentResponse?,
        freeTestIds: Array<String>?
    ) {

        if (response != null) {
            if (response.data != null && response.data.isFree) {
                response.data.freeTestIds = freeTestIds
            }
            freeTestsLiveData.value = response
            if (response.success) {
                onPaymentSuccess()
            }
        }
    }

    /**
     * The free test list is only the requested test, so testId "t9" gives arrayOf("t9"). An
     * unsuccessful response reaches the callback as onError with code 0 and the fixed text
     * "/payment/log", then is still posted to smartBookLiveData.
     */
    private fun handlePaymentWithFreeTestIds(
        response: EventGsonPaymentResponse?,
        testId: String,
        callback: ResultCallback<EventGsonPaymentResponse>
    ) {
        if (response != null) {
            if (response.data != null && response.data.isFree) {
                response.data.freeTestIds = arrayOf(testId)
            }
            if (response.success) {
                callback.onSuccess(response);
            } else {
                callback.onError(0, "/payment/log");
            }
            smartBookLiveData.value = response
        }
    }

    /**
     * The testId array is not sent to the server; it only becomes freeTestIds when the response
     * says the order is free.
     */
    fun purchaseTest(test: Test, testId: Array<String>) {
        val id = test.id
        setLoading(true)
        val disposable = repository.initiateTestPayment(id)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                handlePaymentForTest(response, test, testId)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Tracking uses the Test passed in, not anything taken from the response.
     */
    private fun handlePaymentForTest(
        response: EventGsonPaymentResponse?,
        test: Test,
        freeTestIds: Array<String>?
    ) {
        if (response != null) {
            if (response.data != null && response.data.isFree) {
                response.data.freeTestIds = freeTestIds
            }
            if (response.success) {
                eventManager.trackTestEnrollment(test)
            }
            testPaymentLiveData.value = response
        }
    }

    /**
     * Entry point for a purchase. Each branch records analytics for its product type and then
     * calls verifyStudentNStartPayment, so payment begins only after the student profile has
     * loaded. Any other type falls to else, which builds a string and discards it, so nothing
     * happens.
     */
    fun initiatePayment(any: Any) {
        // A AlnoLia is checked on its own before the when, because the when has no branch
        // for it and its else would otherwise swallow it.
        if (any is AlnoLia) {
            handleAlnoLiaPayment(any)
        }
        when (any) {
            is TBPass -> handleTbPassPayment(any)
            is CourseResponse -> handleCoursePayment(any)
            is GroupPass -> handleGroupPassPayment(any)
            is ValneTro -> handleValneTroPayment(any)
            is TestSeries -> handleTestSeriesPayment(any)
            is SmartBookPurchaseObject -> handleSmartBookPayment(any)
            is InstallmentPaymentObject -> handleInstallmentPurchase(any)
            // unsupported product types are ignored
            else -> "payment not supported for $any"
        }
    }

    /**
     * A type of "globalPass", in any letter case, calls trackPassPurchase and
     * trackFirebasePurchase; any other type calls trackPassCheckout instead. trackFullPassPayment
     * runs in both cases.
     */
    private fun handleTbPassPayment(tbPass: TBPass) {
        if (tbPass.type.equals("globalPass", true)) {
            eventManager.trackPassPurchase(tbPass)
            eventManager.trackFirebasePurchase(tbPass)
        } else {
            eventManager.trackPassCheckout(tbPass)
        }
        eventManager.trackFullPassPayment(tbPass)
        verifyStudentNStartPayment(tbPass)
    }

    private fun handleCoursePayment(courseResponse: CourseResponse) {
        eventManager.trackFirebasePurchase(courseResponse)
        eventManager.trackCoursePurchase(courseResponse)
        verifyStudentNStartPayment(courseResponse)
    }

    private fun handleValneTroPayment(valneTro: ValneTro) {
        eventManager.trackPassPurchase(valneTro)
        eventManager.trackFirebasePurchase(valneTro)
        verifyStudentNStartPayment(valneTro)
    }

    /**
     * TestSeries and SmartBookPurchaseObject purchases skip eventManager entirely and go straight
     * to the student check.
     */
    private fun handleTestSeriesPayment(testSeries: TestSeries) {
        verifyStudentNStartPayment(testSeries)
    }

    private fun handleSmartBookPayment(smartBookPurchaseObject: SmartBookPurchaseObject) {
        verifyStudentNStartPayment(smartBookPurchaseObject)
    }

    private fun handleInstallmentPurchase(installmentPaymentObject: InstallmentPaymentObject) {
        eventManager.trackInstallmentPayment(installmentPaymentObject)
        verifyStudentNStartPayment(installmentPaymentObject)
    }

    /**
     * This is a suspend call. A thrown exception is not caught inside
     * startAlnoLiaCoroutine, so it propagates in viewModelScope.
     */
    private suspend fun getSelectedEMIDuePayments(
        it: Emi,
        toPurchaseModel: ToPurchaseModel,
        couponCode: String?
    ): ArrayList<String> {
        // Creates the EMI on the server before payment. A null coupon or offer id becomes an empty
        // string inside EMICoupon or EMIOfferId, and the frequency is sent as the text from
        // frequencyDescription rather than the raw value.
        val result = repository.createEMIBeforePayment(
            EMIRequestBody(
                it.emiId,
                AppPrefs.getUserId(),
                toPurchaseModel.productId,
                toPurchaseModel.title,
                it.frequencyDescription(it.frequency),
                EMICoupon(couponCode ?: ""),
                EMIOfferId(toPurchaseModel.offerId ?: ""),
                mode = it.mode
            )
        )

        // Copies the due payment ids into a new ArrayList, so the caller gets a list separate from
        // the response object.
        return ArrayList(result.instalmentDetails.duePayments)
    }


    /**
     * Every product passes through here. The student fetch runs in viewModelScope, and any
     * exception from it or from the synchronous part of onStudentResponse is printed and raises
     * failureLiveData rather than errorLiveData. A null result passes through onStudentResponse
     * without any signal.
     */
    private fun verifyStudentNStartPayment(productCard: Any) {
        viewModelScope.launch {
            try {
                val result = repository.getStudentData()
                onStudentResponse(result, productCard)
            } catch (e: Exception) {
                e.printStackTrace()
                setFailure()
            }
        }
    }

    /**
     * On success it stamps the current server token and the remaining token seconds onto the
     * student data, saves the data in a separate coroutine, and posts the response on EventBus
     * without waiting for the save.
     */
    private fun onStudentResponse(response: EventGsonStudent?, productCard: Any) {
        if (response != null) {
            if (response.success) {
                response.data.tbToken = AppPrefs.getServerToken()
                response.data.tokenExpiry = AppPrefs.getTokenRemainingSeconds()
                viewModelScope.launch {
                    repository.setStudentDataInSharedPrefs(response.data)
                }
                EventBus.getDefault().post(response)

                // A nonempty mobileVerified value counts as verified and is stored in AppPrefs
                // before the purchase. An empty or null value leaves the choice to remote config:
                // with OTP on, the product goes to studentEventLiveData; with OTP off, the
                // purchase goes ahead.
                if (!TextUtils.isEmpty(response.data.mobileVerified)) {
                    AppPrefs.setMobileVerified(response.data.mobileVerified)

                    startPurchase(productCard)
                } else {
                    if (RemoteConfigManager.getInstance().otpVerificationOn()) {
                        setAnalyticsEvent()
                        studentEventLiveData.value = productCard
                    } else {
                        startPurchase(productCard)
                    }
                }
            } else {
                setError()
            }
        }
    }

    /**
     * Errors are printed and otherwise ignored, and a null result posts nothing, so a purchase
     * never waits on this check or fails because of it.
     */
    private fun verifyBnplEligibility() {
        viewModelScope.launch {
            try {
                val result = bnplRepository.checkBnplEligibility()
                if (result != null) {
                    bnplEligibilityLiveData.value = result
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showBnplEligibility() {
        bnplLiveData.value = true
    }

    /**
     * Unlike the other handlers, a course with no chargeable Razorpay amount does not complete the
     * payment; it raises bnplLiveData and posts the course to courseLiveData. A free response
     * returns before the final EventBus post, so free orders are not broadcast.
     */
    private fun handleCourseResponse(
        response: EventGsonPaymentResponse,
        courseResponse: CourseResponse
    ) {
        if (response.success) {
            val paymentResponse = response.data
            if (paymentResponse != null) {
                paymentResponse.courseResponse = courseResponse

                if (paymentResponse.isFree) {
                    return
                }

                // Razorpay parameters must exist and carry a nonzero amount for checkout; amount 0
                // takes the else branch even when the parameters are present.
                if (paymentResponse.razorpayClientParams != null && paymentResponse.razorpayClientParams.amount != 0)
                    paymentResponseLiveData.value = paymentResponse
                else {
                    showBnplEligibility()
                    courseLiveData.value = courseResponse
                }
            } else {
                setFailure()
            }
        } else {
            setFailure()
        }

        EventBus.getDefault().post(response)
    }

    /**
     * Fetches pass data after each payment success. An exception here raises failureLiveData even
     * though the payment itself has already succeeded.
     */
    private fun getUserDetailsAfterSuccess() {
        viewModelScope.launch {
            try {
                val result = repository.getStudentPassData()
                userPassDetailsLiveData.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                setFailure()
            }
        }
    }

    /**
     * Sends the goal id as both the first and third arguments, with a fixed item type string.
     * couponCode fills the last argument and may hold a due payment id from the EMI flow rather
     * than a coupon.
     */
    private fun purchaseAlnoLia(goal: AlnoLia, couponCode: String? = null) {
        val keyId = goal.id
        setLoading(true)
        val disposable = repository.initiateItemPayment(
            keyId,
            goal.coupon,
            goal.id,
            "ZaltetiaCourse",
            couponCode
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                handleAlnoLiaResponse(response, goal)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * A free response returns with no broadcast. A nonzero Razorpay amount attaches the AlnoLia
     * and posts to paymentResponseLiveData. Anything else counts as paid: onPaymentSuccess runs
     * and a PaymentStatusKey event is posted before the response itself.
     */
    private fun handleAlnoLiaResponse(
        response: EventGsonPaymentResponse,
        alnoLia: AlnoLia
    ) {
        if (response.success) {
            val paymentResponse = response.data
            if (paymentResponse != null) {
                if (paymentResponse.isFree) {
                    return
                }
                if (paymentResponse.razorpayClientParams != null && paymentResponse.razorpayClientParams.amount != 0) {
                    paymentResponse.alnoLia = alnoLia
                    paymentResponseLiveData.value = response.data
                } else {
                    onPaymentSuccess()
                    EventBus.getDefault().post(PaymentStatusKey(PaymentStatusKey.EVENT_NAME))
                }
            } else {
                setFailure()
            }
        } else {
            setFailure()
        }

        EventBus.getDefault().post(response)
    }

    /**
     * The EMI and purchase steps of the goal subscription, open to buyAlnoLiaWithEmiCoroutine
     * (BuyAlnoLiaWithEmiCoroutine.kt): the due payments of a newly created EMI, and the purchase
     * with a coupon (or due payment) code.
     */
    internal suspend fun getEmiSelections(emi: Emi, toPurchaseModel: ToPurchaseModel, couponCode: String?): List<String> =
        getSelectedEMIDuePayments(emi, toPurchaseModel, couponCode)

    /**
     * Exposes purchaseAlnoLia to other code in the same module; with no coupon it passes null,
     * like a direct call.
     */
    internal fun purchaseAlnoLiaWithCoupon(goal: AlnoLia, couponCode: String? = null) = purchaseAlnoLia(goal, couponCode)

    /**
     * Only the first EMI plan is used, and if emis is null or empty the coroutine ends without
     * purchasing. For example, emis [E1, E2] creates E1 on the server, and if that returns due
     * payments ["d1", "d2"], purchaseAlnoLia receives "d1".
     */
    private fun startAlnoLiaCoroutine(alnoLia: AlnoLia) {
        viewModelScope.launch {
            val emi = alnoLia.emis?.getOrNull(0) ?: return@launch
            val duePayments = getSelectedEMIDuePayments(
                emi,
                alnoLia.toPurchaseModel(),
                alnoLia.coupon
            )
            // The id of the first due payment from the newly created EMI is passed in the
            // couponCode slot of purchaseAlnoLia. If there are no due payments, null is
            // passed.
            purchaseAlnoLia(alnoLia, duePayments.firstOrNull())
        }
    }


    /**
     * Goal EMI tracking and goal tracking both fire before the student check, whether or not the
     * goal has EMIs.
     */
    private fun handleAlnoLiaPayment(goal: AlnoLia) {
        eventManager.trackGoalEmiPayment(goal)
        eventManager.trackAlnoLia(goal)
        verifyStudentNStartPayment(goal)
    }


    /**
     * Picks the first unpaid installment, so [paid, unpaid A, unpaid B] gives A, and sends its id
     * in the last argument with an empty item type. When no installment is unpaid, no request is
     * sent.
     */
    private fun purchaseInstallment(installmentPaymentObject: InstallmentPaymentObject) {
        val due = installmentPaymentObject.allInstallments.firstOrNull { it.isUnPaid() }
        val dueId = due?.id
        setLoading(true)
        if (dueId != null) {
            val disposable = repository.initiateItemPayment(
                installmentPaymentObject.productId,
                null,
                installmentPaymentObject.productId,
                "",
                dueId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    setLoading(false)
                    handleInstallmentResponse(response, installmentPaymentObject)
                }, {
                    setLoading(false)
                    setError()
                })

            compositeDisposable.add(disposable)
        }
    }

    /**
     * Follows handleAlnoLiaResponse, but attaches the installment object instead of the goal
     * before posting to paymentResponseLiveData.
     */
    private fun handleInstallmentResponse(
        response: EventGsonPaymentResponse,
        installmentPaymentObject: InstallmentPaymentObject
    ) {
        if (response.success) {
            val paymentResponse = response.data
            if (paymentResponse != null) {
                if (paymentResponse.isFree) {
                    return
                }
                if (paymentResponse.razorpayClientParams != null && paymentResponse.razorpayClientParams.amount != 0) {
                    paymentResponse.installmentPaymentObject = installmentPaymentObject
                    paymentResponseLiveData.value = paymentResponse
                } else {
                    onPaymentSuccess()
                    EventBus.getDefault().post(PaymentStatusKey(PaymentStatusKey.EVENT_NAME))
                }
            } else {
                setFailure()
            }
        } else {
            setFailure()
        }

        EventBus.getDefault().post(response)
    }

    /**
     * The pass's group purchase JSON is set on the response data before handling, so the observer
     * of paymentResponseLiveData receives it together with the payment data.
     */
    private fun purchaseGroupPass(groupPass: GroupPass) {
        val id = groupPass.id
        setLoading(true)
        val disposable = repository.initiateGroupPassPayment(groupPass)
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                setGroupPurchaseInfo(response, groupPass.groupPurchaseInfo)
                handleGroupPassResponse(response)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    private fun setGroupPurchaseInfo(
        response: EventGsonPaymentResponse?,
        groupPurchaseInfo: JSONObject?
    ) {
        response?.data?.groupPurchaseInfo = groupPurchaseInfo
    }

    /**
     * Group pass responses skip the free and amount checks and are not broadcast on EventBus. A
     * successful response with data is posted; every other case raises failureLiveData.
     */
    private fun handleGroupPassResponse(response: EventGsonPaymentResponse) {
        if (response.success) {
            val paymentResponse = response.data
            if (paymentResponse != null) {
                paymentResponseLiveData.value = paymentResponse
                return
            }
        }
        setFailure()
    }

    private fun handleGroupPassPayment(groupPass: GroupPass) {
        eventManager.trackPassPurchase(groupPass)
        eventManager.trackFirebasePurchase(groupPass)
        verifyStudentNStartPayment(groupPass)
    }

    /**
     * A missing coupon becomes an empty string; the quantity and the address id are sent along
     * with the product id.
     */
    private fun purchaseSmartBook(smartBookPurchaseObject: SmartBookPurchaseObject) {
        val productId = smartBookPurchaseObject.productId
        val couponCode =
            smartBookPurchaseObject.appliedCoupon?.couponMetaInfo?.couponCode ?: ""
        setLoading(true)
        val disposable = repository.initiateProductPayment(
            productId,
            couponCode,
            smartBookPurchaseObject.requiredQuantity,
            smartBookPurchaseObject.addressId
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                handleSmartBookResponse(response, smartBookPurchaseObject)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Same flow as handleTbPassResponse, attaching the smart book object for checkout.
     */
    private fun handleSmartBookResponse(
        response: EventGsonPaymentResponse,
        smartBookPurchaseObject: SmartBookPurchaseObject
    ) {
        if (response.success) {
            val paymentResponse = response.data
            if (paymentResponse != null) {
                if (paymentResponse.isFree) {
                    return
                }
                if (paymentResponse.razorpayClientParams != null && paymentResponse.razorpayClientParams.amount != 0) {
                    paymentResponse.smartbookPurchaseObject = smartBookPurchaseObject
                    paymentResponseLiveData.value = response.data
                } else {
                    onPaymentSuccess()
                    EventBus.getDefault().post(PaymentStatusKey(PaymentStatusKey.EVENT_NAME))
                }
            } else {
                setFailure()
            }
        } else {
            setFailure()
        }

        EventBus.getDefault().post(response)
    }

    /**
     * Sends the pass's _id together with its own itemId and itemType.
     */
    private fun purchaseTbPass(tbPass: TBPass) {
        val id = tbPass._id
        setLoading(true)
        val disposable = repository.initiateItemPayment(
            id,
            tbPass.couponCode,
            tbPass.itemId,
            tbPass.itemType
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                handleTbPassResponse(response, tbPass)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }


    /**
     * A free response returns before the EventBus post. A nonzero Razorpay amount attaches the
     * pass for checkout. A zero or missing amount counts as paid, running onPaymentSuccess and
     * posting PaymentStatusKey before the response.
     */
    private fun handleTbPassResponse(response: EventGsonPaymentResponse, tbPass: TBPass) {
        if (response.success) {
            val paymentResponse = response.data
            if (paymentResponse != null) {
                if (paymentResponse.isFree) {
                    return
                }

                if (paymentResponse.razorpayClientParams != null && paymentResponse.razorpayClientParams.amount != 0) {
                    paymentResponse.tbPass = tbPass
                    paymentResponseLiveData.value = response.data
                } else {
                    onPaymentSuccess()
                    EventBus.getDefault().post(PaymentStatusKey(PaymentStatusKey.EVENT_NAME))
                }
            } else {
                setFailure()
            }
        } else {
            setFailure()
        }

        EventBus.getDefault().post(response)
    }

    /**
     * The coupon is read through pricing, which may be null, so couponCode can be sent as null.
     */
    private fun purchaseTestSeries(testSeries: TestSeries) {
        val productId = testSeries.details.id
        setLoading(true)
        val disposable =
            repository.initiateProductPayment(productId, testSeries.pricing?.couponCode)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ response ->
                    setLoading(false)
                    handleTestSeriesResponse(response, testSeries)
                }, {
                    setLoading(false)
                    setError()
                })

        disposable?.let { compositeDisposable.add(it) }

    }

    /**
     * The test series is attached before the free check, so free data carries it as well. A zero
     * or missing Razorpay amount posts nothing to LiveData and only reaches the EventBus post.
     */
    private fun handleTestSeriesResponse(
        response: EventGsonPaymentResponse,
        testSeries: TestSeries
    ) {
        if (response.success) {
            val paymentResponse = response.data
            if (paymentResponse != null) {
                paymentResponse.testSeries = testSeries

                if (paymentResponse.isFree) {
                    return
                }

                if (paymentResponse.razorpayClientParams != null && paymentResponse.razorpayClientParams.amount != 0)
                    paymentResponseLiveData.value = paymentResponse
            } else {
                setFailure()
            }
        } else {
            setFailure()
        }

        EventBus.getDefault().post(response)
    }

    /**
     * A null couponCode is replaced by "" on the caller's CourseResponse itself, so the object
     * keeps the empty string afterwards.
     */
    private fun purchaseCourse(courseResponse: CourseResponse) {
        val productId = courseResponse.data.product.id
        if (courseResponse.couponCode == null) {
            courseResponse.couponCode = ""
        }
        setLoading(true)
        val disposable = repository.initiateItemPayment(
            productId,
            courseResponse.couponCode,
            courseResponse.itemId,
            courseResponse.itemType
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                setLoading(false)
                handleCourseResponse(response, courseResponse)
            }, {
                setLoading(false)
                setError()
            })

        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Sends passId as the product id, together with the ValneTro's own couponCode.
     */
    private fun purchaseValneTro(valneTro: ValneTro) {
        val valneTroId = valneTro.passId
        setLoading(true)
        val disposable =
            repository.initiateProductPayment(valneTroId, valneTro.couponCode)
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ response ->
                    setLoading(false)
                    handleValneTroResponse(response, valneTro)
                }, {
                    setLoading(false)
                    setError()
                })

        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * The ValneTro is attached before the free check, and a free response returns without the
     * EventBus post.
     */
    private fun handleValneTroResponse(
        response: EventGsonPaymentResponse,
        valneTro: ValneTro?
    ) {
        val paymentResponse = response.data
        // Failure covers both an unsuccessful response and missing data; a ValneTro with zero
        // amount only posts the EventBus event.
        if (response.success && paymentResponse != null) {
            paymentResponse.valneTro = valneTro

            if (paymentResponse.isFree) {
                return
            }

            if (paymentResponse.razorpayClientParams != null && paymentResponse.razorpayClientParams.amount != 0)
                paymentResponseLiveData.value = paymentResponse
        } else {
            setFailure()
        }
        EventBus.getDefault().post(response)
    }

    /**
     * Runs once the student check passes. It starts a BNPL eligibility check, reports an
     * initiate-payment event, and then either posts a ToPurchaseModel or sends a direct purchase
     * request. isGoalPage is true only when the application is Dismissible and canDismiss returns
     * true; in that case TBPass and CourseResponse always take the direct request.
     */
    fun startPurchase(any: Any) {
        val isGoalPage = (PaymentModule.instance.application as? Dismissible)?.canDismiss() ?: false;
        verifyBnplEligibility()
        // These when blocks are separate so each product type matches at most one branch.
        // AlnoLia, InstallmentPaymentObject and SmartBookPurchaseObject are handled here,
        // and every later else branch ignores them.
        when (any) {
            is AlnoLia -> {
                // The remote config flag is written onto the goal object itself before either
                // purchase route runs.
                any.upiAutoPayEnabled =
                    RemoteConfigManager.getInstance().isEmiViaUpiAutoPay
                sendInitiatePaymentEvent(
                    any.id,
                    any.type,
                    any.title,
                    any.coupon ?: "",
                    any.cost,
                    any.goalTitle,
                    any.goalId,
                    PageInfo(
                        any.draveToBundle?.itemType ?: "",
                        any.draveToBundle?.get_for() ?: "",
                    ),
                    extra = if (any.emis.isNullOrEmpty().not()) any.emis?.getOrNull(0)?.emiId else null
                )

                // Checks run in this order: a goal with isJuspayTrans set never creates an EMI
                // here; a goal with at least one EMI creates it first and pays its first due
                // payment; only a goal with no EMIs is bought directly.
                if (any.isJuspayTrans) {
                    toPurchaseModelLiveData.value = Event2(any.toPurchaseModel())
                } else if (any.emis.isNullOrEmpty().not()) {
                    startAlnoLiaCoroutine(any)
                } else {
                    purchaseAlnoLia(any)
                }
            }

        }

        when (any) {
            is InstallmentPaymentObject -> {
                // Installments send an empty coupon. The page type is "Class" only when
                // productType is exactly "Class", case-sensitive, so "class" or any other value
                // gives "goalSubs".
                sendInitiatePaymentEvent(
                    any.productId,
                    any.productType,
                    any.productTitle,
                    "",
                    any.cost,
                    goalId = any.goalId
                        ?: "",
                    pageInfo = PageInfo(
                        if ("Class".equals(any.productType, ignoreCase = false)) "Class" else "goalSubs",
                        any.productId
                    )
                )

                // The first unpaid installment is published before the route is chosen, so the
                // observer sees it on both routes; purchaseInstallment searches again with the
                // same rule.
                val due = any.allInstallments.firstOrNull { it.isUnPaid() }
                due?.let {
                    selectedEmiLiveData.value = it
                }

                if (any.isJuspayTrans) {
                    toPurchaseModelLiveData.value = Event2(any.toPurchaseModel())
                } else {
                    purchaseInstallment(any)
                }
            }
        }

        when (any) {
            is SmartBookPurchaseObject -> {
                // The reported cost is the unit cost times the quantity, so cost 250 with
                // requiredQuantity 3 reports 750, with quantity 3.
                sendInitiatePaymentEvent(
                    any.productId,
                    any.type,
                    any.productTitle,
                    any.appliedCoupon?.couponMetaInfo?.couponCode ?: "",
                    any.cost * any.requiredQuantity,
                    quantity = any.requiredQuantity,
                    pageInfo = PageInfo(any.type, any.productId),
                    addressId = any.addressId ?: ""
                )

                if (any.isJuspayTrans) {
                    toPurchaseModelLiveData.value = Event2(any.toPurchaseModel())
                } else {
                    purchaseSmartBook(any)
                }
            }
        }

        when (any) {
            is TBPass -> {
                sendInitiatePaymentEvent(
                    any._id,
                    any.type,
                    any.title,
                    any.couponCode ?: "",
                    any.cost,
                    pageInfo = PageInfo(
                        any.draveToBundle?.itemType ?: "",
                        any.draveToBundle?.get_for() ?: "",
                    )
                )

                // On a goal page, a pass with isJuspayTrans set is still bought through
                // purchaseTbPass.
                if (any.isJuspayTrans && !isGoalPage) {
                    toPurchaseModelLiveData.value = Event2(any.toPurchaseModel())
                } else {
                    purchaseTbPass(any)
                }
            }
            is CourseResponse -> {
                sendInitiatePaymentEvent(
                    any.itemId,
                    any.itemType,
                    any.data.product.titles,
                    any.couponCode ?: "",
                    any.data.product.cost,
                    pageInfo = PageInfo("Select", any.itemId)
                )

                // For courses, the isJuspayTrans flag is read from the product inside the response
                // data, not from the CourseResponse itself.
                if (any.data.product.isJuspayTrans && !isGoalPage) {
                    toPurchaseModelLiveData.value = Event2(any.toPurchaseModel())
                } else {
                    purchaseCourse(any)
                }
            }
            is GroupPass -> {
                // GroupPass, ValneTro and TestSeries send no initiate-payment event and have no
                // ToPurchaseModel route.
                purchaseGroupPass(any)
            }
            is ValneTro -> {
                purchaseValneTro(any)
            }
            is TestSeries -> {
                purchaseTestSeries(any)
            }
            // unsupported product types are ignored
            else -> {
                "payment not supported for $any"
            }
        }
    }

    /**
     * The request runs in viewModelScope, and exceptions are printed and dropped. The caller goes
     * on to the purchase without waiting, so a failed report never blocks payment. The defaults
     * cover non-goal products: empty goal fields, quantity 1, an empty address and no extra.
     */
    fun sendInitiatePaymentEvent(
        productId: String,
        productType: String,
        productName: String,
        couponCode: String,
        cost: Int,
        goalName: String = "",
        goalId: String = "",
        pageInfo: PageInfo,
        quantity: Int = 1,
        addressId: String = "",
        extra: String? = null
    ) {
        viewModelScope.launch {
            try {
                repository.sendInitiatePaymentEvent(
                    InitiatePaymentRequestBody(
                        productId,
                        productType,
                        productName,
                        couponCode,
                        cost,
                        goalName,
                        goalId,
                        pageInfo,
                        quantity,
                        addressId,
                        extra
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



}
