/*
 * Fetches blog categories through a Retrofit-created service on one lazily built shared instance,
 * mapping the response's data with BlogCategory.createTreeFromMap inside the returned Single.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.BlogCategoryFeedApi
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class BlogCategoryRepo private constructor() : BaseRepo() {

    private val savedArticleFilterService = retrofit.create(BlogCategoryFeedApi::class.java)

    companion object {
        @Volatile
        private var instance: BlogCategoryRepo? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: BlogCategoryRepo().also { instance = it }
            }
    }

    fun fetchBlogCategories(): Single<List<BlogCategory>> {
        return savedArticleFilterService.getBlogCategoriesFeed(
            url = "https://dornerio.com/blog/mobile_blog_api.php",
            type = "1"
        ).map { eventBlogCategories ->
            BlogCategory.createTreeFromMap(eventBlogCategories.data)
        }
    }
}
