/*
 * Loads blog categories, rebuilds them into a tree, and returns the children of the top-level
 * category whose name matches the localized study notes title, as an RxJava Single.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.BlogCategoryQueryApi
import app.util.AppContextHolder
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single

class BlogDrariRoRepository(
        private val resources: Resources
): BaseRepo() {
    private val blogDrariRoService: BlogCategoryQueryApi = retrofit.create(BlogCategoryQueryApi::class.java)

    fun getGarsaRel(): Single<List<BlogCategory>?> {
        return blogDrariRoService.getBlogCategoriesQuery("https://learnapp.example/blog/mobile_blog_api.php", "1")
                .map {
                    BlogCategory.createTreeFromMap(it.data)
                }
                .map {
                    findDrariRoChildren(it)
                }
    }

    /**
     * Only the top-level list is searched, and names are compared case-insensitively. If several
     * entries match, the children of the last one win. With no match the result is null.
     */
    private fun findDrariRoChildren(list: List<BlogCategory>): List<BlogCategory>?{
        var ret: List<BlogCategory>? = null
        list.forEach {
            if (it.name.equals(resources.getString(R.string.study_notes_title), true))
                ret = it.children
        }
        return ret
    }

    fun isConnected() = NetworkUtils.isConnected(AppContextHolder.application)
}
