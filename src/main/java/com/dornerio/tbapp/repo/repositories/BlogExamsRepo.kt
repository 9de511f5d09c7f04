/*
 * Fetches blog categories from a fixed endpoint, converts the response with
 * EventToCategoriesMapper, then keeps only the children of the category named by the localized
 * exams string. The Resources passed in supply that label, so the match follows the app's current
 * locale.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.BlogCategoryLookupApi
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single

class BlogExamsRepo(private val resources: Resources) : BaseRepo() {
    private val service = retrofit.create(BlogCategoryLookupApi::class.java)

    fun getExams(): Single<List<BlogCategory>> {
        return service.getBlogCategoriesLookup(
            "https://blog-host.example/blog/mobile_blog_api.php",
            "1"
        )
            .map(EventToCategoriesMapper)
            .map { blogCategories -> extractExams(blogCategories) }
    }

    // Returns the children of the last category whose name matches the exams label
    private fun extractExams(categories: List<BlogCategory>): List<BlogCategory> {
        var result: List<BlogCategory> = arrayListOf()

        // The name check ignores case, and a later match overwrites an earlier one; with no match
        // the empty list is returned. For example, [Exams(a,b), News, EXAMS(c)] yields [c].
        categories.forEach { category ->
            result = if (category.name.equals(resources.getString(R.string.exams), true))
                category.children
            else
                result
        }
        return result
    }
}
