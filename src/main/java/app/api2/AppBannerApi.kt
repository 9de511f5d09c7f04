package app.api2

import com.dornerio.tbapp.models.misc.AppBannerData
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import vx0.s_2

interface AppBannerApi {
    @GET
    suspend fun getAppBanners(
        @Url url: String,
        @Query("sid") id: String,
        @Query("page") page: String
    ): AppBannerData

    @GET
    suspend fun getAppBannersSecondary(
        @Url url: String,
        @Query("sid") id: String,
        @Query("page") page: String
    ): AppBannerData

    /**
     * Non-suspending variant that returns an s_2 wrapper and sends no page.
     */
    @GET
    fun getAppBannerObservable(
        @Url url: String,
        @Query("sid") id: String
    ): s_2<AppBannerData>
}
