/*
 * Fetches blog categories over the Retrofit instance inherited from BaseRepo and turns the
 * response's data into a category tree with BlogCategory.createTreeFromMap. It also offers a
 * network connectivity check that uses the application held by AppContextHolder.
 */
package com.dornerio.tbapp.repo.repositories

import app.util.AppContextHolder
import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkUtils
import app.api2.BlogCategoryApi
import io.reactivex.Single

/**
 * Repo for Blog Categories
 */
class BlogCategoryRepo2 : BaseRepo() {

    private val blogCategoryService: BlogCategoryApi = retrofit.create(BlogCategoryApi::class.java)

    fun fetchBlogCategories(): Single<List<BlogCategory>> {
        // The endpoint URL is passed on every call together with the fixed "1" argument, so the
        // service call does not depend on Retrofit's base URL.
        return blogCategoryService.getBlogCategories("https://learning-portal.example/blog/mobile_blog_api.php", "1")
            .map { eventBlogCategories: EventGsonBlogCategories ->
                BlogCategory.createTreeFromMap(eventBlogCategories.data)
            }
            .map { blogCategories -> blogCategories }
    }

    fun isConnected(): Boolean {
        return NetworkUtils.isConnected(AppContextHolder.application)
    }
}
