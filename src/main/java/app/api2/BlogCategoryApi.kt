/*
 * One Retrofit GET that fetches blog categories from a caller-supplied @Url, filtered by type and
 * parsed into EventGsonBlogCategories.
 */
package app.api2

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface BlogCategoryApi {
    @GET
    fun getBlogCategories(
        @Url url: String,
        @Query("type") type: String
    ): Single<EventGsonBlogCategories>
}
