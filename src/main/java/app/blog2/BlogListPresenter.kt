/*
 * Screen-side contract for the blog list: it shows a list, an opened or saved post, empty and
 * sync-done states, and reports whether it is still active.
 */
package app.blog2

import com.dornerio.tbapp.base_question.QuestionView
import com.dornerio.tbapp.models.misc.BlogPost

interface BlogListPresenter : QuestionView<BlogListView> {
    fun showBlogs(blogs: ArrayList<BlogPost>)
    fun showBlogPostDetail(it: BlogPost)
    fun showSavedBlogPost(it: BlogPost)
    fun showEmpty()
    fun showSyncDone()
    fun isActive(): Boolean
}
