/*
 * Drives a BlogView from a BlogRepository: fetches run on the io scheduler, deliver on the main
 * thread and reach the view only while isActive() is true. The two fetch methods put their
 * subscriptions in one CompositeDisposable, so stop() ends them and any fetch started afterwards
 * is disposed as soon as it is added. Category edits go synchronously through a BlogDataStore
 * built per call.
 */
package app.blog

import android.content.Context
import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.BlogRepository
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.goal.state.BlogDataStore

class BlogPresenterImpl(
    val context: Context,
    private val repository: BlogRepository,
    val view: BlogView
) : BlogPresenter {

    /**
     * The view receives this presenter while it is still being constructed; disposables, declared
     * below, is not assigned until after this block runs because Kotlin initializes in declaration
     * order.
     */
    init {
        view.onReceive(this)
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearCategory(categoryId: String) {
        val dataStore = BlogDataStore(context)
        dataStore.clearCategory(categoryId)
        view.onCategoryRemoved()
    }

    override fun removeCategory(categoryId: String) {
        val dataStore = BlogDataStore(context)
        dataStore.removeCategory(categoryId)
        view.onCategoryCleared()
    }

    override fun fetchBlogPosts(
        query: String?,
        filter: String?,
        sort: String?,
        skip: String,
        limit: String,
        type: String
    ) {
        view.setLoadingVisible(true)
        val observable = repository.getArticles(query, filter, sort, skip, limit, type)
        observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({

                if (view.isActive()) {
                    view.setLoadingVisible(false)
                    view.showPosts(it)
                    if (it.isNotEmpty())
                        // The first post's ttid is reported as the latest, e.g. posts [a, b]
                        // report a.ttid; an empty page reports nothing.
                        view.onLatestTtid(it[0].ttid)
                }

            }, { _ ->
                if (view.isActive()) {
                    // On failure the view shows or hides its content depending on whether the
                    // device currently has a connection.
                    if (NetworkUtils.isConnected(context))
                        view.showContent()
                    else
                        view.hideContent()
                }
            })?.apply {
                disposables.add(this)
            }
    }

    override fun loadBlogPostDetails(blogPost: BlogPost) {

        // Both results arrive one after the other on a single stream
        Single.merge<Any>(
            checkPostAvailability(blogPost),
            fetchQuestionsForPost(blogPost)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Items are told apart by type: any Boolean, true or false, refreshes the view,
                // and the EventBlogQuestions item is received without action.
                when (it) {
                    is Boolean -> {
                        if (view.isActive())
                            view.refreshView()
                    }
                    is EventBlogQuestions -> {

                    }
                }
            }, {
                // An error from either source ends the merged stream, and the post's id is then
                // written to the data store.
                val blogDataStore = BlogDataStore(context)
                blogDataStore.updatePostIds(arrayOf(blogPost.id))
            }, {
            })
    }

    override fun updateBlogPost(blogPost: BlogPost) {
        // The clone, not the caller's post, is what gets saved and, on failure, marked and written
        // locally.
        val freshPost = blogPost.clone()
        val savedArticlesRepository = SavedArticlesRepository.getInstance()
        savedArticlesRepository.saveBlogPost(freshPost)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({

            }, {
                freshPost.operation = 1
                savedArticlesRepository.updateLocalArticle(freshPost)
            })

        // The view is updated right away with the original post, without waiting for the save to
        // finish.
        view.showUpdatedPost(blogPost)
    }

    override fun displayBlogPost(blogPost: BlogPost) {
        view.showPost(blogPost)
    }

    override fun fetchMoreBlogPosts(
        query: String?,
        filter: String?,
        sort: String?,
        skip: String,
        limit: String,
        type: String
    ) {
        val observable = repository.getArticles(query, filter, sort, skip, limit, type)
        observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                if (view.isActive()) {
                    // An empty page triggers the empty state rather than an append.
                    if (it.isNotEmpty())
                        view.showMorePosts(it)
                    else
                        view.showEmptyState()
                }
            }, {
                view.isActive()
            })?.apply {
                disposables.add(this)
            }
    }

    fun checkPostAvailability(blogPost: BlogPost): Single<Boolean> {
        return repository.observeBlogPostResult(context, blogPost)
    }

    fun fetchQuestionsForPost(blogPost: BlogPost): Single<EventBlogQuestions> {
        return repository.deleteFromVault(blogPost)
    }

    override fun stop() {
        disposables.dispose()
    }

    companion object {
        private val TAG = BlogPresenterImpl::class.java.simpleName
    }


}
