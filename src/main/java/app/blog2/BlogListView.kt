/*
 * Actions the blog screen asks of its controller: sync, save or open a post, plus
 * RetryableQuestion's calls.
 */
package app.blog2

import com.dornerio.tbapp.base_question.RetryableQuestion
import com.dornerio.tbapp.models.misc.BlogPost

interface BlogListView : RetryableQuestion {
    fun syncBlogs()
    fun saveBlogPost(blogPost: BlogPost)
    fun showBlogPost(blogPost: BlogPost)
}
