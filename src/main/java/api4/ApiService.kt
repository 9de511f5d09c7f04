/*
 * Declares the Retrofit endpoints for payment logging and verification, subscription validity, OTP
 * generation and validation, module registration, e-cards, student and pass details, payment
 * initiation, EMI creation and BNPL eligibility. The older calls return RxJava Single values that
 * run when subscribed, while the newer ones are suspend functions called from coroutines. Every
 * path is relative, so the final URL depends on the base URL of the Retrofit instance that creates
 * this interface. Most request data travels as query parameters, and only a few calls send a
 * converted body.
 */
package api4

import com.dornerio.tbapp.models.bnpl.BNPLEligibilityResponse
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.payment.events.InitiatePaymentRequestBody
import com.dornerio.tbapp.models.payment.instalment.EMICreateResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import io.reactivex.Single

/**
 *
 * Common APIs
 */

interface ApiService {

    /**
     * Both logPayment methods post to the same path; this one also sends a raw OkHttp body, and
     * the next one sends only the query map.
     */
    @POST("api/v2/payment/log")
    fun logPaymentBody(@QueryMap params: Map<String, String>, @Body requestBody: RequestBody?): Single<EventGsonPaymentResponse>

    @POST("api/v2/payment/log")
    fun logPaymentQuery(@QueryMap params: Map<String, String>): Single<EventGsonPaymentResponse>

    /**
     * Each Razorpay value is a separate query parameter, and Retrofit leaves out any parameter
     * whose value is null.
     */
    @POST("api/v2/payment/razorpay")
    fun verifyRazorpay(
        @Query("ismobile") ismobile: String?, @Query("razorpay_signature") razorpaySignature: String?,
        @Query("razorpay_order_id") razorpayOrderId: String?, @Query("razorpay_payment_id") razorpayPaymentId: String?
    ): Single<EventGsonPaymentRazorpay>

    /**
     * The caller builds the whole query map, so this interface does not fix which keys are sent.
     */
    @POST("api/v2/payment/subscription/validity")
    fun extendValidity(@QueryMap params: Map<String, String>): Single<EventGsonPaymentExtendValidity>

    @POST("api/v2/students/me/paytm/generateotp")
    fun generateOtp(@QueryMap params: Map<String, String>): Single<EventGenerateOtpResponse>

    @POST("api/v2/students/me/paytm/validateotp")
    fun validateOtp(@QueryMap params: Map<String, String>): Single<EventPaytmResponse>

    /**
     * The HashMap is serialized by the converter configured on Retrofit, and the result is typed
     * Any? so the response content is not modelled.
     */
    @POST("api/v2/students/module-register")
    fun registerModule(@Body requestBody: HashMap<String, String>): Single<Any?>

    @GET("api/v2/ecards")
    fun getEcards(@QueryMap params: Map<String, String>?): Single<EventGetEcardDetails>

    /**
     * These suspend calls return nullable models, so callers must handle a null result.
     */
    @GET("api/v2/students/me/pass-details")
    suspend fun getPassDetails(): UserPassDetailsData?

    @GET("api/v2/students/me")
    suspend fun getStudent(): EventGsonStudent?

    @GET("api/v2/students/me")
    suspend fun getStudentProjection(@Query("__projection") projection: String): EventGsonStudent?

    @POST("api/v1/initiate-payment")
    suspend fun initiatePayment(
        @Body initiatePaymentRequest: InitiatePaymentRequestBody
    ): EmptyResponse

    /**
     * The request body is serialized by the Retrofit converter into the EMI creation request.
     */
    @POST("api/v1/emi")
    suspend fun createEmi(
        @Body emiRequestBody: EMIRequestBody
    ): EMICreateResponse

    /**
     * All three parameters are required, and the Boolean is sent as the text true or false.
     */
    @GET("api/v2/payment/bnpl-eligibility")
    suspend fun checkBnplEligibility(
        @Query("partner") partner: String,
        @Query("fingerprint") fingerprint: String,
        @Query("forceEligibilityCheck") forceEligibilityCheck: Boolean
    ): BaseResponse<BNPLEligibilityResponse>
}
