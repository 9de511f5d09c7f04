/*
 * Declares Retrofit requests for article lists, each taking its full or relative address through
 * @Url and filtering by one key: ttid, category or targetId. The list calls return the raw
 * ResponseBody, which the caller parses and closes. Only postArticleForStudent is converted into a
 * model.
 */
package app.api2

import com.dornerio.tbapp.models.events.EventBlogQuestions
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ArticleApi {

    @GET
    fun getArticlesByTtid(
        @Url url: String,
        @Query("ttid") ttid: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("type") type: String
    ): Single<ResponseBody>

    @GET
    fun getArticlesByCategory(
        @Url url: String,
        @Query("category") category: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("type") type: String
    ): Single<ResponseBody>

    /**
     * The argument named category fills the targetId query. When exclude is null, Retrofit leaves
     * it off the URL.
     */
    @GET
    fun getArticleByTargetId(
        @Url url: String,
        @Query("targetId") category: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("type") type: String,
        @Query("exclude") exclude: String? = null
    ): Single<ResponseBody>

    @POST
    fun postArticleForStudent(
        @Url url: String,
        @Query("type") type: String,
        @Query("pid") pid: String
    ): Single<EventBlogQuestions>
}
