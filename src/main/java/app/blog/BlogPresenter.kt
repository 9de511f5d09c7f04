/*
 * Contract for loading, paging, saving and showing blog posts and for editing stored categories,
 * extending RetryableQuestion; fetchBlogPosts and fetchMoreBlogPosts take the same query, filter,
 * sort and paging arguments.
 */
package app.blog

import com.dornerio.tbapp.base_question.RetryableQuestion
import com.dornerio.tbapp.models.misc.BlogPost

interface BlogPresenter : RetryableQuestion {
    fun fetchBlogPosts(
        query: String?,
        filter: String?,
        sort: String?,
        skip: String,
        limit: String,
        type: String
    )

    fun loadBlogPostDetails(blogPost: BlogPost)

    fun updateBlogPost(blogPost: BlogPost)

    fun displayBlogPost(blogPost: BlogPost)

    fun removeCategory(categoryId: String)

    fun fetchMoreBlogPosts(
        query: String?,
        filter: String?,
        sort: String?,
        skip: String,
        limit: String,
        type: String
    )

    fun clearCategory(categoryId: String)
}
