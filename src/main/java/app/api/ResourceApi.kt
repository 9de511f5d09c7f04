/*
 * Retrofit interface that fetches a product's section filters as a suspend call; productId fills
 * the URL path and moduleType is sent as a query parameter.
 */
package app.api

import com.dornerio.tbapp.android.courseResource.data.CResourceTabResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ResourceApi {
    @GET("api/v1/products/{productId}/section-filters")
    suspend fun getSectionFilters(
        @Path("productId") productId: String?,
        @Query("moduleType") moduleType: String?
    ): BaseResponse<CResourceTabResponse>
}
