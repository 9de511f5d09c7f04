/*
 * Retrofit suspend calls: a string POST to a caller-given URL with an optional type query, and a
 * lead POST to a fixed path.
 */
package app.api3

import com.dornerio.tbapp.models.tb_super.PostLeadBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LeadApi {

    @POST
    suspend fun fetchByType(@Url jwt: String, @Query("type") type: String?, @Body body: String)

    @POST("api/v1/leads")
    suspend fun postLead(@Body body : PostLeadBody): Any
}
