/*
 * Fetches banner data from a URL the caller gives in full: each GET has an empty path, so @Url
 * supplies it. Each request is tagged with sid and, for the suspend calls, page.
 */
package app.api2

import com.dornerio.tbapp.models.misc.AppBannerData
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Single

interface AppBannerApi {
    @GET
    suspend fun getAppBanners(
        @Url url: String,
        @Query("sid") id: String,
        @Query("page") page: String
    ): AppBannerData

    /**
     * Same request shape and result as getAppBanners; only the method name differs.
     */
    @GET
    suspend fun getAppBannersSecondary(
        @Url url: String,
        @Query("sid") id: String,
        @Query("page") page: String
    ): AppBannerData

    /**
     * Non-suspending variant that returns a Single wrapper and sends no page.
     */
    @GET
    fun getAppBannerObservable(
        @Url url: String,
        @Query("sid") id: String
    ): Single<AppBannerData>
}
