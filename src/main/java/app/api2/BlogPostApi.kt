/*
 * Declares Retrofit GETs for blog posts at a caller-supplied @Url, keyed by ttid or skey, with
 * skip and limit passed as text. Those two calls return a raw ResponseBody that the caller must
 * parse and close.
 */
package app.api2

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface BlogPostApi {
    @GET
    fun getBlogPostsByTtid(
        @Url blogPostUrl: String,
        @Query("ttid") ttid: String,
        @Query("skip") skipBlogPost: String,
        @Query("limit") limitBlogPost: String,
        @Query("type") type: String
    ): Single<ResponseBody>

    @GET
    fun getBlogPostsBySkey(
        @Url blogPostUrl: String,
        @Query("skey") skey: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("type") type: String
    ): Single<ResponseBody>

    /**
     * Unlike the post lists, this reply is converted into EventGsonBlogCategories rather than
     * returned raw.
     */
    @GET
    fun getBlogTypeList(
        @Url blogPostUrl: String,
        @Query("type") type: String
    ): Single<EventGsonBlogCategories>
}
