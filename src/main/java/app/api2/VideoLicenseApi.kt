/*
 * Fetches a video's offline license as an RxJava Single, with the video id in the path and the
 * class, parent and lesson ids as queries.
 */
package app.api2

import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoLicenseApi {
    @GET("api/v2/entity/{videoId}/offline")
    fun getVideoOfflineLicense(
        @Path("videoId") videoId: String,
        @Query("classId") classId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String
    ): Single<VideoLicenseResponse>
}
