/*
 * Connects a BlogView to a BlogRepository2. Each load, refresh or search call runs a repository
 * Single on the io scheduler and delivers its result on the Android main thread. Results reach the
 * view only while isActive() returns true. Those subscriptions are collected in one
 * CompositeDisposable, which stop() disposes. Saving and updating a post go through the
 * SavedArticlesRepository singleton instead of the injected repository.
 */
package blog

import android.content.Context
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import com.dornerio.tbapp.repo.repositories.BlogRepository2
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers.io

class BlogCommonPresenter(
        private var context: Context,
        val repository: BlogRepository2,
        val view: BlogView
) : BlogPresenter {

    init {
        // Kotlin runs initialisers in source order, so this runs before disposables is assigned; a
        // load started synchronously from inside onReceive would find disposables still unset.
        view.onReceive(this)
    }

    /**
     * Collects the subscriptions from the load, refresh and search methods. Once stop() disposes
     * it, RxJava disposes anything added later straight away, so results requested after stop()
     * are never delivered.
     */
    private var disposables = CompositeDisposable()

    override fun stop() {
        disposables.dispose()
    }

    override fun loadCategories(title: String) {
        view.setLoadingVisible(true)

        // If call is null, the safe calls skip subscribing, and nothing clears the loading
        // indicator set just above.
        val call = repository.getArticlesMap(title)

        call?.subscribeOn(io())
                ?.observeOn(mainThread())
                ?.subscribe({ category ->
                    if (view.isActive()) {
                        view.setLoadingVisible(false)
                        // Only the category's id reaches the view; a null category gives
                        // showCategory(null).
                        view.showCategory(category?.id)
                    }
                }, { error ->
                    if (view.isActive()) {
                        // Here the loading indicator is left untouched, and connectivity alone
                        // decides whether content stays shown or is hidden.
                        if (repository.isConnected)
                            view.showContent()
                        else
                            view.hideContent()
                    }
                })
                ?.let { disposables.add(it) }
    }

    override fun loadPostsByTtid(ttid: String, skip: String, limit: String, type: String) {
        val call = repository.fetchArticles(ttid, skip, limit, type)

        // Unlike refreshPosts, this neither shows nor hides the loading indicator.
        call?.subscribeOn(io())
                ?.observeOn(mainThread())
                ?.subscribe({ entries ->
                    if(view.isActive())
                        view.showPosts(entries)
                }, { error ->
                    view.isActive()
                })
                ?.let { disposables.add(it) }
    }

    override fun saveBlogPost(blogPost: BlogPost) {
        val blogRepository = SavedArticlesRepository.getInstance()
        // Saves through the SavedArticlesRepository singleton, not the injected repository, and reports the
        // post saved at once.
        blogRepository.saveLocally(blogPost, context)
        view.showSavedPost(blogPost)
    }

    override fun updateBlogPost(blogPost: BlogPost) {
        // The save and its fallback both work on clonedBlogPost, while the view is told about the
        // original blogPost.
        val clonedBlogPost = blogPost.clone()
        val blogRepository = SavedArticlesRepository.getInstance()
        blogRepository.saveBlogPost(clonedBlogPost)
                .observeOn(io())
                .subscribeOn(io())
                .subscribe({ post ->

                }, {error ->
                    clonedBlogPost.operation = POST_TYPE_LOCAL
                    // Reached only when saveBlogPost fails: the copy is marked POST_TYPE_LOCAL and
                    // stored through updateLocalArticle instead.
                    blogRepository.updateLocalArticle(clonedBlogPost)
                })
        // Called as soon as the save is subscribed, without waiting for it to succeed or fail.
        view.onPostUpdated(blogPost)
    }

    override fun openBlogPost(blogPost: BlogPost) {
        view.openBlogPostDetail(blogPost)
    }

    override fun refreshPosts(ttid: String, skip: String, limit: String, type: String) {
        // Same flow as loadCategories, except that success hides the indicator and passes the
        // posts to showRefreshedPosts.
        view.setLoadingVisible(true)

        val call = repository.fetchArticles(ttid, skip, limit, type)

        call?.subscribeOn(io())
                ?.observeOn(mainThread())
                ?.subscribe({ posts ->
                    if (view.isActive()) {
                        view.setLoadingVisible(false)
                        view.showRefreshedPosts(posts)
                    }
                }, { error ->
                    if (view.isActive()) {
                        if (repository.isConnected)
                            view.showContent()
                        else
                            view.hideContent()
                    }
                })
                ?.let { disposables.add(it) }
    }



    override fun searchPosts(searchTerm: String, skip: String, limit: String, type: String) {

        val call = repository.searchArticles(searchTerm, skip, limit, type)

        call?.subscribeOn(io())
                ?.observeOn(mainThread())
                ?.subscribe({ entries ->
                    if (view.isActive()) {
                        // For example, a search with zero matches calls showEmptyState() instead
                        // of showPosts with an empty array.
                        if (entries.isNotEmpty())
                            view.showPosts(entries)
                        else view.showEmptyState()
                    }
                }, { error ->

                    if (view.isActive()) {
                        if (repository.isConnected)
                            view.showContent()
                        else
                            view.hideContent()
                    }
                })
                ?.let { disposables.add(it) }
    }

    override fun observeSearchPosts(searchTerm: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        // Returns the repository's Single without scheduling or subscribing, so the caller picks
        // the threads and owns the subscription, and stop() does not cancel it.
        return repository.searchArticles(searchTerm, skip, limit, type)
    }

    companion object {
        private val TAG = BlogCommonPresenter::class.java.simpleName
        /**
         * Operation value written to the cloned post when saving it fails.
         */
        private const val POST_TYPE_LOCAL = 1
    }

}
