/*
 * Declares the Retrofit endpoints for EMI data: plan previews, partial EMI listings for a goal or
 * product, mandate links for an EMI, and a guide document. Each suspend call returns a
 * BaseResponse wrapper. Each also sends a __projection query whose default comes from a query
 * object, so callers usually pass only identifiers and paging values.
 */
package app.remote.emi

import app.queries.ContentPdfQuery
import app.queries.EmiPlanQuery
import app.queries.EmiQueries
import app.queries.MandateQueries
import app.queries.PaymentScheduleQuery
import com.dornerio.tbapp.models.valbeMexEMI.digioEnableGuide.ValbeMexDigioGuide
import com.dornerio.tbapp.models.valbeMexEMI.emiMandateLink.ValbeMexLinkData
import com.dornerio.tbapp.models.valbeMexEMI.emiPreview.EmiPreviewData
import com.dornerio.tbapp.models.valbeMexEMI.getDigioLink.ValbeMexDigioData
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.StudentEMIsData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EmiApiService {

    @GET("api/v1/emi/preview")
    suspend fun getEmiPreviewData(
        @Query("planId") planId: String,
        @Query("couponCode") couponCode: String? = null,
        @Query("productId") productId: String,
        @Query("__projection") projection: String = PaymentScheduleQuery.getQuery()
    ): BaseResponse<EmiPreviewData>

    /**
     * Shares its path with getStudentEMIs but asks for one item by default and projects with
     * EmiPlanQuery, so the two calls read differently shaped data from one endpoint.
     */
    @GET("api/v1/student/partial-emis")
    suspend fun getValbeMexLinkForGoal(
        @Query("goalId") goalId: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 1,
        @Query("__projection") projection: String = EmiPlanQuery.getQuery()
    ): BaseResponse<ValbeMexLinkData>

    /**
     * The emiId fills the path segment, while name and mobile travel as query parameters alongside
     * the mandate projection.
     */
    @GET("api/v1/emi/{emiId}/mandate")
    suspend fun getValbemexDigioLink(
        @Path("emiId") emiId: String,
        @Query("name") name: String,
        @Query("mobile") mobile: String,
        @Query("__projection") projection: String = MandateQueries.schema
    ): BaseResponse<ValbeMexDigioData>

    @GET("api/v1/common/data")
    suspend fun getDigioEnableGuide(
        @Query("type") type: String,
        @Query("__projection") projection: String = ContentPdfQuery.getQuery()
    ): BaseResponse<ValbeMexDigioGuide>

    /**
     * All three filters are nullable and Retrofit leaves out null query values, so a call with no
     * filters sends only skip, limit and the projection.
     */
    @GET("api/v1/student/partial-emis")
    suspend fun getStudentEMIs(
        @Query("goalId") goalId: String? = null,
        @Query("pid") productId: String? = null,
        @Query("productType") productType: String? = null,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 2,
        @Query("__projection") projection: String = EmiQueries.schema
    ): BaseResponse<StudentEMIsData>

}
