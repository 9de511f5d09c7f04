/*
 * Declares Retrofit endpoints for test passes and the pass screen. Each returns an RxJava Single
 * that emits one parsed response or an error. getTBPass and getTBPassEvent call the same path but
 * parse the reply into different models.
 */
package app.api2

import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.pageScreen.PassesPageResponse
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface PassesApi {

    @GET("api/v2/products/tbpasses")
    fun getTBPasses(): Single<EventGsonTBPasses>

    @GET("api/v1/pass-screen")
    fun getPassPageResponse(
        @Query("__projection") projection: String = "",
    ): Single<PassesPageResponse>

    @GET("api/v2/students/me/tbpass")
    fun getTBPass(): Single<TBPassResponse>

    @GET("api/v2/students/me/tbpass")
    fun getTBPassEvent(): Single<EventGsonTBPass>
}
