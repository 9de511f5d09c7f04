/*
 * Declares what a blog screen can ask of its presenter: loading categories, paging, refreshing and
 * searching posts, and saving, updating or opening a single post. Paging values such as skip and
 * limit are passed as strings.
 */
package blog

import com.dornerio.tbapp.base_question.RetryableQuestion
import com.dornerio.tbapp.models.misc.BlogPost
import io.reactivex.Single

interface BlogPresenter: RetryableQuestion {

    fun loadCategories(title: String)

    fun loadPostsByTtid(ttid: String, skip: String, limit: String, type: String)

    fun saveBlogPost(blogPost: BlogPost)

    fun updateBlogPost(blogPost: BlogPost)

    fun openBlogPost(blogPost: BlogPost)

    fun refreshPosts(ttid: String, skip: String, limit: String, type: String)

    fun searchPosts(searchTerm: String, skip: String, limit: String, type: String)

    fun observeSearchPosts(searchTerm: String, skip: String, limit: String, type: String): Single<Array<BlogPost>>

}
