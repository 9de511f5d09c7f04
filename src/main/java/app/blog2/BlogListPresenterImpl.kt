/*
 * Drives the blog list screen. It registers itself with the screen interface when constructed,
 * loads saved articles from SavedArticlesRepository on an IO thread and delivers them on the main
 * thread, and syncs with the server in the background. Every UI call is guarded by
 * view.isActive(), so results that arrive after the screen is gone are dropped. The load
 * subscription is held in a CompositeDisposable that stop() clears; the sync subscription is not
 * added to it, so stop() does not cancel a sync.
 */
package app.blog2

import android.content.Context
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BlogListPresenterImpl(
    private val context: Context,
    private val repository: SavedArticlesRepository,
    private val view: BlogListPresenter
) : BlogListView {

    companion object {
        private val TAG = BlogListPresenterImpl::class.java.simpleName
    }

    private var disposables = CompositeDisposable()

    init {
        // Runs in init so the screen can call syncBlogs, refresh and the post actions on this
        // object before any load has started.
        view.setPresenter(this)
    }

    override fun syncBlogs() {
        val single = repository.fetchSyncData()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
        // Because observeOn is the IO scheduler, applySyncResponse runs off the main thread, and
        // every UI touch is posted to the main thread through scheduleDirect.
        single.subscribe(
            { result ->
                repository.applySyncResponse(context, result)
                AndroidSchedulers.mainThread().scheduleDirect {
                    if (view.isActive()) {
                        // The done message appears only when both deletedPids and vaultBlogPosts
                        // are null; a response that carries either of them shows nothing here.
                        if (result.data.deletedPids == null && result.data.vaultBlogPosts == null) {
                            view.showSyncDone()
                        }
                    }
                }
            },
            { err ->
                AndroidSchedulers.mainThread().scheduleDirect {
                    if (view.isActive()) {
                        view.showError("Failed to load more articles. Please try again.")
                    }
                }
            })
    }

    override fun saveBlogPost(blogPost: BlogPost) {
        // The screen is updated first, without waiting for the repository save to finish.
        view.showSavedBlogPost(blogPost)
        repository.saveBlogPost(blogPost)
    }

    override fun showBlogPost(blogPost: BlogPost) {
        view.showBlogPostDetail(blogPost)
    }

    override fun refresh() {
        loadBlogs()
    }


    fun loadBlogs() {
        view.setLoadingVisible(true)
        val r = repository.observeSavedArticles(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(r.subscribe(
            { result ->
                if (view.isActive()) {
                    view.setLoadingVisible(false)
                    // The cast needs the repository to emit an ArrayList; any other List type
                    // fails here.
                    val blogs = result as ArrayList<BlogPost>
                    if (result.size > 0) {
                        view.showBlogs(blogs)
                    } else {
                        view.showEmpty()
                    }
                }
            },
            {
                if (view.isActive()) {
                    view.setLoadingVisible(false)
                    view.showError("Failed to load articles. Please try again.")
                }
            }, {
            }))

    }

    override fun stop() {
        // Clearing cancels a running load but keeps the container usable, so a later loadBlogs can
        // add to it again.
        disposables.clear()
    }
}
