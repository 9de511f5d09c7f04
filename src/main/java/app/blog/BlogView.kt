/*
 * Callbacks BlogPresenterImpl invokes to render post lists, single posts, category changes and the
 * empty state; isActive() gates the presenter's asynchronous updates.
 */
package app.blog

import com.dornerio.tbapp.base_question.QuestionView
import com.dornerio.tbapp.models.misc.BlogPost

interface BlogView : QuestionView<BlogPresenter?> {
    fun showPosts(posts: Array<BlogPost>)
    fun showPost(post: BlogPost)

    fun onCategoryRemoved()
    fun onCategoryCleared()
    fun refreshView()

    fun showMorePosts(posts: Array<BlogPost>)

    fun showUpdatedPost(post: BlogPost)
    fun onLatestTtid(latest_ttid: String)
    fun showEmptyState()
    fun isActive(): Boolean
}
