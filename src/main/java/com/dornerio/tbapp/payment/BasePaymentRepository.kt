/*
 * Builds the request parameters for payment, coupon, OTP, verification and EMI calls and sends
 * them through a Retrofit service. It returns RxJava Singles, or for suspend functions the result
 * itself, produced on ioDispatcher. Most initiate methods fill a HashMap with the product ids,
 * "ismobile", a pg code, and the ip address and gaId from AppPrefs, then pass it to postPayment.
 * Group pass payments, and coin payments that carry promo JSON, send a JSON body through
 * logPaymentBody instead. Pass fetching and course enrollment are passed on to TbPassRepo and
 * CourseRepo, both built from the same Resources.
 */
package com.dornerio.tbapp.payment

import android.content.res.Resources
import android.text.TextUtils
import api4.ApiService as BasePaymentService
import com.razorpay.PaymentData
import com.dornerio.tbapp.libs.joinWithComma
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.payment.events.InitiatePaymentRequestBody
import com.dornerio.tbapp.models.payment.instalment.EMICreateResponse
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tbpass.GroupPass
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.TbPassRepo
import java.util.HashMap
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.goal.state.AppPrefs
import io.reactivex.Single

class BasePaymentRepository(resources: Resources) : BaseRepo() {
    /**
     * Created from the retrofit instance inherited from BaseRepo; every direct network call in
     * this class goes through it.
     */
    private var service: BasePaymentService = retrofit.create(BasePaymentService::class.java)

    private val courseRepository = CourseRepo(resources)
    private var tbPassRepository = TbPassRepo(resources)

    /**
     * Sends the map alongside a request body; within this class it is reached only from the promo
     * coupon branch of initiateCoinsPayment.
     */
    private fun logPaymentRELoadHashMap(post: HashMap<String, String>, body: RequestBody): Single<EventGsonPaymentResponse> {
        return service.logPaymentBody(post, body)
    }

    fun getEcardDetails(coupon: String): Single<EventGetEcardDetails> {
        val post = HashMap<String, String>()
        // The coupon goes under the key "code" and is the only parameter sent.
        post["code"] = coupon
        return service.getEcards(post)
    }

    /**
     * The shared exit for most initiate methods: the map is sent as query parameters exactly as
     * built.
     */
    fun postPayment(params: HashMap<String, String>) : Single<EventGsonPaymentResponse> {
        return service.logPaymentQuery(params)
    }

    fun initiateGroupPassPayment(groupPass: GroupPass): Single<EventGsonPaymentResponse> {
        val params = java.util.HashMap<String, String>().apply {
            put("products", groupPass.id)
            put("ismobile", "true")
            put("pg", pgCode)
        }
        // The group purchase info is sent as its toString() text in a JSON body, while the id and
        // pg code travel in the map; no ip or gaId is added here.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), groupPass.groupPurchaseInfo.toString())
        return service.logPaymentBody(params, body)
    }

    fun initiateProductPayment(
        productId: String, coupon: String?,
        bookQuantity: Int? = null,
        addressId: String? = null
    ): Single<EventGsonPaymentResponse> {
        val params = HashMap<String, String>().apply {
            put("products", productId)
            put("ismobile", "true")
            // A null coupon becomes an empty string, so the "coupon" key is always present.
            put("coupon", coupon ?: "")
            put("pg", pgCode)
            put("ip_address", AppPrefs.ipAddress)
            put("gaId", AppPrefs.aaid)
            // Optional values are left out entirely when null: bookQuantity 2 adds
            // "bookQuantity"="2", while null adds no key.
            bookQuantity?.let { put("bookQuantity", it.toString()) }
            addressId?.let { put("addressId", it) }
        }
        return postPayment(params)
    }

    fun initiateItemPayment(
        productId: String, coupon: String?, itemId: String,
        itemType: String,
        paymentsEmi: String? = null
    ): Single<EventGsonPaymentResponse> {
        val params = HashMap<String, String>().apply {
            put("products", productId)
            put("ismobile", "true")
            put("coupon", coupon ?: "")
            put("pg", pgCode)
            put("ip_address", AppPrefs.ipAddress)
            put("itemId", itemId)
            put("itemType", itemType)
            put("gaId", AppPrefs.aaid)
            // Added only when non-null and not blank, so "" or "  " sends no "paymentsEmi" key.
            paymentsEmi?.let { if (!it.isBlank()) put("paymentsEmi", paymentsEmi) }
        }
        return postPayment(params)
    }

    fun verifyRazorpayPayment(data: PaymentData?): Single<EventGsonPaymentRazorpay> {
        // With null data all three fields are empty strings, yet the verify request is still made.
        val signature: String = if (data == null) "" else data.signature
        val orderId: String = if (data == null) "" else data.orderId
        val paymentId: String = if (data == null) "" else data.paymentId
        return service.verifyRazorpay("true", signature, orderId, paymentId)
    }

    /**
     * Runs on ioDispatcher and returns the parsed response directly; failures are thrown to the
     * caller rather than delivered through a Single.
     */
    suspend fun createEMIBeforePayment(body: EMIRequestBody): EMICreateResponse = withContext(ioDispatcher) {
        service.createEmi(body)
    }

    fun getExtendValidity(): Single<EventGsonPaymentExtendValidity> {
        val params = HashMap<String, String>()
        params["client"] = "android"
        return service.extendValidity(params)
    }

    fun generateOtp(phoneNo: String): Single<EventGenerateOtpResponse> {
        val params = HashMap<String, String>()
        params["mobile"] = phoneNo

        return service.generateOtp(params)
    }

    fun getTbPass(): Single<EventGsonTBPass> = tbPassRepository.fetchTbPass()

    /**
     * The !! means a null from the service is thrown to the caller as a NullPointerException.
     */
    suspend fun getStudentData(): EventGsonStudent = withContext(ioDispatcher) { service.getStudent()!! }

    suspend fun getStudentPassData(): UserPassDetailsData = withContext(ioDispatcher) { service.getPassDetails()!! }

    fun enrollCourse(courseId: String): Single<Enroll> = courseRepository.postCourseEnrollment(courseId)

    fun getPaymentStatus(params: HashMap<String, String>): Single<Any> {
        @Suppress("UNCHECKED_CAST")
        return service.registerModule(params) as Single<Any>
    }

    fun initiateTestPayment(testId: String): Single<EventGsonPaymentResponse> {
        val params = HashMap<String, String>()
        params["ismobile"] = "true"
        params["tests"] = testId
        // The ip goes under ipKey ("ip"), whereas product and item payments use "ip_address".
        params[ipKey] = AppPrefs.ipAddress
        params["gaId"] = AppPrefs.aaid
        return postPayment(params)
    }

    suspend fun sendInitiatePaymentEvent(body: InitiatePaymentRequestBody): EmptyResponse = withContext(ioDispatcher) { service.initiatePayment(body) }

    suspend fun setStudentDataInSharedPrefs(student: Student) {
        // The AppPrefs write runs on ioDispatcher rather than on the caller's dispatcher.
        withContext(ioDispatcher) { AppPrefs.saveStudent(student) }
    }

    suspend fun setTBPassMetaInSharedPrefs(meta: Student.TBPassMeta) {
        withContext(ioDispatcher) { AppPrefs.setGlobalPassExpiry(meta) }
    }

    fun initiateCoursePayment(coupon: String, courseId: String, bookId: String): Single<EventGsonPaymentResponse> {
        val params = HashMap<String, String>().apply {
            put("coupon", coupon)
            put("courseId", courseId)
            put("bookId", bookId)
            put("ismobile", "true")
            put("pg", pgCode)
            put(ipKey, AppPrefs.ipAddress)
            put("gaId", AppPrefs.aaid)
        }
        return postPayment(params)
    }

    fun initiateEcardPayment(coupon: String, productIds: Array<out String>): Single<EventGsonPaymentResponse> {
        val params = java.util.HashMap<String, String>().apply {
            put("coupon", coupon)
            // All product ids are merged into one "ecardProducts" value by joinWithComma.
            put("ecardProducts", productIds.joinWithComma())
            put("ismobile", "true")
            put("pg", pgCode)
            put(ipKey, AppPrefs.ipAddress)
            put("gaId", AppPrefs.aaid)
        }
        return postPayment(params)
    }

    fun initiateCoinsPayment(liveTestId: String?, coupon: String?, coins: Int, products: Array<String>,
                             tests: Array<String>?, txnId: String, promoCouponJson: String?): Single<EventGsonPaymentResponse> {
        val params = java.util.HashMap<String, String>().apply {
            coupon?.let { put("coupon", it) }
            liveTestId?.let { put("livetestid", it) }
            // The coins count is sent as text, so 50 becomes "50".
            put("coins", "" + coins)
            put("txnId", txnId)
            // TextUtils.join turns ["p1","p2"] into "p1,p2" and an empty array into "".
            put("products", TextUtils.join(",", products))
            // The "tests" key is added only when the array is non-null.
            tests?.let {
                put("tests", TextUtils.join(",", tests))
            }
            put("ismobile", "true")
            // Coin payments send pgCode2, while the other initiate methods here that set "pg" use
            // pgCode.
            put("pg", pgCode2)
        }
        // Non-empty promo JSON sends the map plus that JSON body without ip or gaId. Null or ""
        // falls through to run, which adds ip and gaId and posts the map as query parameters.
        return promoCouponJson?.takeIf { it.isNotEmpty() }?.let {
            logPaymentRELoadHashMap(params, RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(), it))
        } ?: run {
            params[ipKey] = AppPrefs.ipAddress
            params["gaId"] = AppPrefs.aaid
            postPayment(params)
        }
    }

    fun verifyPaytmOtp(otp: String): Single<EventPaytmResponse> {
        val params = HashMap<String, String>()
        params["otp"] = otp
        return service.validateOtp(params)
    }

    /**
     * These values are sent as request strings; ipKey is the parameter name used for the ip in
     * test, course, ecard and coin payments.
     */
    companion object {
        private const val pgCode = "0"
        private const val pgCode2 = "2"
        private const val ipKey = "ip"
    }
}
