/*
 * Declares RxJava Retrofit GETs for videos: one by id, lists from the shared entities/videos path,
 * and paged name searches. The list methods differ only in which of categoryId and targetId they
 * add, and showInVideosPage defaults to true in each.
 */
package app.api2

import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.models.video.VideoResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoListApi {

    @GET("api/v2_1/videos/{videoId}")
    fun getVideoById(
            @Path("videoId") videoId: String
    ): Single<VideoResponse>

    /**
     * Kotlin picks among the three getVideosFromCategory overloads by the arguments given: none, a
     * categoryId, or a categoryId with a targetId.
     */
    @GET("api/v2_1/entities/videos")
    fun getVideosFromCategory(
            @Query("showInVideosPage") showInVideosPage: Boolean = true
    ): Single<Videos>

    @GET("api/v2_1/entities/videos")
    fun getVideosFromCategory(
            @Query("categoryId") categoryId: String,
            @Query("showInVideosPage") showInVideosPage: Boolean = true
    ): Single<Videos>

    @GET("api/v2_1/entities/videos")
    fun getVideosFromCategory(
        @Query("categoryId") categoryId: String,
        @Query("targetId") targetId: String,
        @Query("showInVideosPage") showInVideosPage: Boolean = true
    ): Single<Videos>

    /** The videos shown on the videos page, of every category. */
    @GET("api/v2_1/entities/videos")
    fun getVisibleVideos(
            @Query("showInVideosPage") showInVideosPage: Boolean = true
    ): Single<Videos>

    /**
     * Sends the same queries as the categoryId overload of getVideosFromCategory.
     */
    @GET("api/v2_1/entities/videos")
    fun getVideosFromCategoryOnly(
            @Query("categoryId") categoryId: String,
            @Query("showInVideosPage") showInVideosPage: Boolean = true
    ): Single<Videos>

    /**
     * Search pages with integer skip and limit and matches on name. This form also narrows the
     * results by categoryId.
     */
    @GET("api/v2_1/entities/videosearch")
    fun searchVideosInCategory(
            @Query("skip") skip: Int,
            @Query("limit") limit: Int,
            @Query("name") name: String,
            @Query("categoryId") categoryId: String
    ): Single<SearchVideos>

    @GET("api/v2_1/entities/videosearch")
    fun searchVideos(
            @Query("skip") skip: Int,
            @Query("limit") limit: Int,
            @Query("name") name: String
    ): Single<SearchVideos>
}
