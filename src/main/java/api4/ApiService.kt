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
import t01.a_2
import t01.f_2
import t01.o_2
import t01.t
import t01.u_2
import vx0.s_2

/**
 *
 * Common APIs
 */

interface ApiService {

    /**
     * Both log calls post to the same path; this one sends the params as the query and an optional
     * body.
     */
    @o_2("api/v2/payment/log")
    fun logPaymentBody(@u_2 params: Map<String, String>, @a_2 requestBody: RequestBody?): s_2<EventGsonPaymentResponse>

    /**
     * Same path as logPaymentBody, carrying only query params with no body.
     */
    @o_2("api/v2/payment/log")
    fun logPaymentQuery(@u_2 params: Map<String, String>): s_2<EventGsonPaymentResponse>

    /**
     * All four values go as query params and each may be null; the response tells whether the
     * payment is verified.
     */
    @o_2("api/v2/payment/razorpay")
    fun verifyRazorpay(
        @t("ismobile") ismobile: String?, @t("razorpay_signature") razorpaySignature: String?,
        @t("razorpay_order_id") razorpayOrderId: String?, @t("razorpay_payment_id") razorpayPaymentId: String?
    ): s_2<EventGsonPaymentRazorpay>

    @o_2("api/v2/payment/subscription/validity")
    fun extendValidity(@u_2 params: Map<String, String>): s_2<EventGsonPaymentExtendValidity>

    @o_2("api/v2/students/me/paytm/generateotp")
    fun generateOtp(@u_2 params: Map<String, String>): s_2<EventGenerateOtpResponse>

    @o_2("api/v2/students/me/paytm/validateotp")
    fun validateOtp(@u_2 params: Map<String, String>): s_2<EventPaytmResponse>

    /**
     * The body is a plain string map and the response type is left untyped.
     */
    @o_2("api/v2/students/module-register")
    fun registerModule(@a_2 requestBody: HashMap<String, String>): s_2<Any?>

    /**
     * Passing null for params sends the request without any query map.
     */
    @f_2("api/v2/ecards")
    fun getEcards(@u_2 params: Map<String, String>?): s_2<EventGetEcardDetails>

    /**
     * The calls from here on suspend and return the parsed body directly instead of a wrapper that
     * still has to be run.
     */
    @f_2("api/v2/students/me/pass-details")
    suspend fun getPassDetails(): UserPassDetailsData?

    @f_2("api/v2/students/me")
    suspend fun getStudent(): EventGsonStudent?

    @f_2("api/v2/students/me")
    suspend fun getStudentProjection(@t("__projection") projection: String): EventGsonStudent?

    @o_2("api/v1/initiate-payment")
    suspend fun initiatePayment(
        @a_2 initiatePaymentRequest: InitiatePaymentRequestBody
    ): EmptyResponse

    @o_2("api/v1/emi")
    suspend fun createEmi(
        @a_2 emiRequestBody: EMIRequestBody
    ): EMICreateResponse

    /**
     * Setting forceEligibilityCheck to true asks the server to run the check again for this
     * partner and fingerprint.
     */
    @f_2("api/v2/payment/bnpl-eligibility")
    suspend fun checkBnplEligibility(
        @t("partner") partner: String,
        @t("fingerprint") fingerprint: String,
        @t("forceEligibilityCheck") forceEligibilityCheck: Boolean
    ): BaseResponse<BNPLEligibilityResponse>
}
