/*
 * Retrofit calls for searching saved items by term, listing recent ones, and reading a student's
 * vault count.
 */
package app.api2

import com.dornerio.tbapp.models.savedItems.vault.api.VaultCountResponse
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedItemsApi {

    /**
     * skip and limit page the search results, and all four values are required on every call.
     */
    @GET("api/v1/saved-entities/search")
    suspend fun searchSavedItems(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("_projection") projection: String
    ): BaseResponse<SavedEntityData>

    /**
     * Called with no arguments, this asks for the first ten recent saved items.
     */
    @GET("api/v1/saved-entities/recent")
    suspend fun getRecentSavedItems(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10
    ): BaseResponse<SavedEntityData>

    /**
     * The student id fills the path, so the count is read for that one student.
     */
    @GET("api/v2/students/{studentId}/vault/count")
    suspend fun getVaultCount(
        @Path("studentId") studentId: String
    ): VaultCountResponse
}
