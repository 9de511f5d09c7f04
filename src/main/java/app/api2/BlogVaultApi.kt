/*
 * Declares Retrofit calls for a student's vault of blog posts: reading it, adding many posts at
 * once, and deleting by pid. The paths have no leading slash, so Retrofit appends them to the base
 * URL's path.
 */
package app.api2

import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.events.EventSyncBlogPosts
import com.dornerio.tbapp.models.misc.BlogPostMetaData
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BlogVaultApi {
    @GET("api/v1/students/{studentId}/vault")
    fun getBlogVault(
            @Path("studentId") studentId: String,
            @Query("availablePids") availablePids: String,
            @Query("deletedPids") deletedPids: String,
            @Query("type") type: String,
            @Query("limit") limit: String
    ): Single<EventSyncBlogPosts>

    /**
     * The array of BlogPostMetaData is serialized as the request body by the configured converter,
     * while type stays in the query.
     */
    @POST("api/v1/students/{studentId}/vault/multiple")
    fun postBlogVaultMultiple(
            @Path("studentId") studentId: String,
            @Query("type") type: String,
            @Body blogPosts: Array<BlogPostMetaData>
    ): Single<EventBlogQuestions>

    /**
     * Deletion is sent as a POST, with every pid packed into one query string.
     */
    @POST("api/v1/students/{studentId}/vault/delete")
    fun deleteBlogVaultPids(
            @Path("studentId") studentId: String,
            @Query("type") type: String,
            @Query("pids") pids: String
    ): Single<EventBlogQuestions>

    /**
     * Returns the unparsed body, which the caller must read and close.
     */
    @GET("blog/mobile_blog_api.php")
    fun getBlogPostById(
            @Query("id") id: String,
            @Query("type") type: String
    ): Single<ResponseBody>
}
