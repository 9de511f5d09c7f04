/*
 * Declares the callbacks a presenter uses to drive a blog screen. isActive() is checked before
 * asynchronous results are shown.
 */
package blog

import com.dornerio.tbapp.base_question.QuestionView
import com.dornerio.tbapp.models.misc.BlogPost

interface BlogView: QuestionView<BlogPresenter> {

    fun isActive(): Boolean

    fun showCategory(id: String?)

    fun showPosts(posts: Array<BlogPost>)

    fun showEmptyState()

    fun showRefreshedPosts(posts: Array<BlogPost>)

    fun showSavedPost(post: BlogPost)

    fun onPostUpdated(post: BlogPost)

    fun openBlogPostDetail(post: BlogPost)

}
