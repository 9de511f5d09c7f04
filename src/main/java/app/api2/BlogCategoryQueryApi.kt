/*
 * Defines one Retrofit GET, addressed through @Url, whose type query picks the blog categories
 * returned as EventGsonBlogCategories.
 */
package app.api2

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface BlogCategoryQueryApi {
    @GET
    fun getBlogCategoriesQuery(
        @Url url: String,
        @Query("type") type: String
    ): Single<EventGsonBlogCategories>
}
