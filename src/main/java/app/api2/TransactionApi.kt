/*
 * Reads order summaries, a student's transaction history, EMI records for a list of ids, and the
 * detail of one EMI.
 */
package app.api2

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.payment.valbeMexEMI.AllEmis
import com.dornerio.tbapp.models.payment.orderSummary.OrderSummaryData
import com.dornerio.tbapp.models.payment.transaction.TransactionData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import app.queries.EmiDetailQuery
import app.queries.EmiQueries
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionApi {
    @GET("/api/v2/payment/log")
    suspend fun getOrderSummary(
        @Query("txn_id") id: String
    ): OrderSummaryData

    /**
     * The defaults fetch the first 15 transactions. The empty projection and productType are still
     * sent as keys with empty values.
     */
    @GET("/api/v2/students/me/transactions")
    suspend fun getAllTransactions(
        @Query("__projection") projection: String = "",
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 15,
        @Query("productType") productType: String = ""

    ): TransactionData

    /**
     * ids goes out as one string, so several EMI ids must be combined by the caller. The
     * projection defaults to EmiQueries.schema.
     */
    @GET("api/v1/emi")
    suspend fun getEmisDataByIds(
        @Query("ids") ids: String,
        @Query("__projection") projection: String = EmiQueries.schema,
    ): BaseResponse<AllEmis>

    /**
     * The default projection is built by EmiDetailQuery.getProjection() each time the caller omits
     * it.
     */
    @GET("api/v1/emi/{emiId}")
    suspend fun getStudentEmiDataByEmiId(
        @Path("emiId") emiId: String,
        @Query("__projection") projection: String = EmiDetailQuery.getProjection(),
    ): BaseResponse<EmiStatus>
}
