package app.install.service

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** Reports an app install to the server, with the install referrer. */
interface AppInstallService {
    @POST("api/v1/app-install")
    suspend fun postAppInstall(
        @Query("auth_code") accessToken: String,
        @Query("platform") platform: String,
        @Query("appName") appName: String,
        @Query("deviceId") deviceId: String
    ): BaseResponse<String>

    /** Repeats a report to the full URL tried before. */
    @POST
    suspend fun postAppInstallWithUrl(@Url url: String): BaseResponse<String>
}
