/*
 * Retrofit calls for the payment flow: logging paid and free orders, Juspay auth and card lookups,
 * UPI validation, Juspay status reports, EMI and lead creation, and partner info. Both
 * order-logging methods POST to the same path. They differ only in which query values they send
 * and how the reply is parsed.
 */
package app.api2

import app.queries.JuspayAuthQuery
import app.queries.PaymentQueries
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.payment.FreeProductOrderResponse
import com.dornerio.tbapp.models.payment.PaymentPartnerInfoResponse
import com.dornerio.tbapp.models.payment.PaymentStatusResponse
import com.dornerio.tbapp.models.payment.ProductOrderResponse
import com.dornerio.tbapp.models.payment.ValidateUPIResponse
import com.dornerio.tbapp.models.payment.instalment.EMICreateResponse
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.models.payment.juspay.JusPayAuthResponse
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentService {
    /**
     * Non-null strings are always sent, so an empty coupon still appears as coupon= in the URL.
     * The pp card fields, bookQuantity and addressId drop out when null, while paymentsEmi and
     * upiAutoPay are always required.
     */
    @POST("api/v2/payment/log")
    suspend fun logPaymentOrder(
        @Query("products") products: String,
        @Query("itemType") itemType: String,
        @Query("coupon") coupon: String,
        @Query("pg") pg: String,
        @Query("ip") ip: String,
        @Query("gaId") gaId: String,
        @Query("ismobile") ismobile: Boolean,
        @Query("ppid") ppid: String?,
        @Query("ppCardType") ppCardType: String?,
        @Query("ppCardBank") ppCardBank: String?,
        @Query("ppCardBrand") ppCardBrand: String?,
        @Query("paymentsEmi") paymentsEmi: String,
        @Query("__projection") projection: String,
        @Query("bookQuantity") bookQuantity: Int?,
        @Query("addressId") addressId: String?,
        @Query("upiAutoPay") upiAutoPay: Boolean,
    ): ProductOrderResponse

    /**
     * Free-order form of the log call with no card, EMI or projection fields. coupon, pg, ip and
     * gaId are optional and left out when null, and the reply is read as FreeProductOrderResponse.
     */
    @POST("api/v2/payment/log")
    suspend fun logFreePaymentOrder(
        @Query("products") products: String,
        @Query("itemType") itemType: String,
        @Query("coupon") coupon: String?,
        @Query("pg") pg: String?,
        @Query("ip") ip: String?,
        @Query("gaId") gaId: String?,
        @Query("ismobile") ismobile: Boolean,
        @Query("bookQuantity") bookQuantity: Int?,
        @Query("addressId") addressId: String?,
    ): FreeProductOrderResponse

    /**
     * The default projection comes from JuspayAuthQuery.getProjection(), evaluated on each call
     * that does not pass one.
     */
    @GET("api/v1/students/juspay-auth")
    suspend fun getJusPayAuthDetails(
        @Query("__projection") projection: String = JuspayAuthQuery.getProjection()
    ): JusPayAuthResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not under any path
     * segment in the base URL.
     */
    @GET("/api/v1/payment/upi-validate")
    suspend fun validateUpi(
        @Query("vpa") vpa: String,
        @Query("__projection") projection: String,
    ): ValidateUPIResponse

    @GET("api/v1/payment/card-details")
    suspend fun getCardDetails(
        @Query("code") code: String,
        @Query("__projection") projection: String
    ): CardMetaResponse

    /**
     * A POST that carries only query values and no body.
     */
    @POST("api/v2/payment/juspay")
    suspend fun postJusPayStatus(
        @Query("order_id") orderId: String,
        @Query("juspay_order_id") juspayOrderId: String,
        @Query("status") status: String,
        @Query("__projection") projection: String,
    ): PaymentStatusResponse

    /**
     * The EMI request body is serialized by whatever converter factory the Retrofit instance uses.
     */
    @POST("api/v1/emi")
    suspend fun createEmi(@Body emiInfo: EMIRequestBody): EMICreateResponse

    @POST("api/v1/leads")
    suspend fun createLead(@Body leadRequest: PostLeadBody): Enroll

    /**
     * All inputs except upiAutoPay and the projection must be given. upiAutoPay defaults to false
     * and is always sent, and the projection falls back to PaymentQueries.schema.
     */
    @GET("api/v1/payment/partner-info")
    suspend fun getPartnerInfo(
        @Query("code") code: String,
        @Query("productId") productId: String,
        @Query("cost") cost: String,
        @Query("productType") productType: String,
        @Query("payMode") payMode: String,
        @Query("partners") partners: String,
        @Query("upiAutoPay") upiAutoPay: Boolean = false,
        @Query("__projection") projection: String = PaymentQueries.schema
    ): PaymentPartnerInfoResponse
}
