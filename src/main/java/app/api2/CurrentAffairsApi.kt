/*
 * Declares two Retrofit calls for current affairs, each carrying an auth_code query. The leading
 * slash in both paths makes them resolve from the host root, not from the base URL's path.
 */
package app.api2

import com.dornerio.tbapp.models.currentAffair.BookmarkResponse
import com.dornerio.tbapp.models.currentAffair.SimpleResponse
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CurrentAffairsApi {

    /**
     * Returns a Call, so nothing is sent until execute or enqueue runs. Any null filter is left
     * off the URL.
     */
    @GET("/api/v2/current-affairs/me/bookmarks")
    fun getBookmarks(@Query("auth_code") authCode: String,
                     @Query("availableIds") availableIds: String?,
                     @Query("availableQIds") availableQIds: String?,
                     @Query("startDate") startDate: String?,
                     @Query("endDate") endDate: String?,
                     @Query("language") language: String
    ): Call<BookmarkResponse>

    @POST("/api/v1/current-affairs")
    fun postCurrentAffairs(@Query("auth_code") authCode: String,
                           @Query("qdata") qdata: String?,
                           @Query("ndata") ndata: String): Single<SimpleResponse>
}
