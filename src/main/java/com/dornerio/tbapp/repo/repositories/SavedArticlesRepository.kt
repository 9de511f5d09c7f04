/*
 * Keeps saved blog articles in a local database and syncs them with a remote vault API. Local
 * changes are written first through the DAO and a BlogDataStore, then RxJava requests tell the
 * server, and on success the local row is removed or its operation reset. observeSavedArticles
 * returns the DAO's stream while a background sync merges server deletions and additions into the
 * same table, so subscribers see them. syncArticles replays pending work: missing content, pending
 * saves, then pending deletes. One instance is shared through getInstance.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.Context
import android.text.TextUtils
import app.api2.BlogVaultApi
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.events.EventSyncBlogPosts
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.misc.BlogPostMetaData
import com.dornerio.tbapp.network.BaseRepo
import app.testresponses.BlogDao
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.goal.state.AppPrefs
import app.goal.state.BlogDataStore
import app.util.AppContextHolder

class SavedArticlesRepository private constructor() : BaseRepo() {

    private val api = retrofit.create(BlogVaultApi::class.java)
    /**
     * Resolved once at construction, so AppDatabase.instance and its blogDao must already be
     * non-null when getInstance first builds the repository.
     */
    private var dao: BlogDao = AppDatabase.instance!!.blogDao!!

    fun deleteBlogPost(blogPost: BlogPost) {
        // The clone gets operation -1 and is written locally before any network call; request
        // failures are ignored, so the row then stays marked rather than removed.
        val localBlogPost = blogPost.clone()
        localBlogPost.operation = -1
        updateLocalArticle(localBlogPost)

        val dataStore = BlogDataStore(AppContextHolder.application)
        addIds(dataStore, arrayOf(localBlogPost.id))

        fetchBlogQuestions(localBlogPost)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { AppDatabase.instance!!.blogDao!!.deleteById(localBlogPost.id) },
                { throwable -> }
            )
    }

    /**
     * Sends the delete request for this one post id with type "blogPost"; callers delete the local
     * row only when this Single succeeds.
     */
    fun fetchBlogQuestions(blogPost: BlogPost): Single<EventBlogQuestions> {

        return api.deleteBlogVaultPids(
            AppPrefs.getUserId(),
            "blogPost",
            blogPost.id
        )
    }

    fun downloadContent(blogPost: BlogPost, type: String) {
        // A separate client that copies the shared Retrofit setup but points at another base URL.
        val myApi = retrofit.newBuilder()
            .baseUrl("https://articles.example")
            .build()
            .create(BlogVaultApi::class.java)

        myApi.getBlogPostById(blogPost.id, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { jsonObject ->
                    blogPost.completeContent = jsonObject.string()
                    // Results are observed on the main thread, so this DAO update runs there.
                    blogPost.saved = true
                    AppDatabase.instance!!.blogDao!!.update(blogPost)
                },
                { throwable -> throwable.message }
            )
    }

    /**
     * Returns the DAO stream at once; the sync request is fire-and-forget and its errors are
     * dropped.
     */
    fun observeSavedArticles(context: Context): Flowable<List<BlogPost>> {
        val response = dao.observeSavedArticles()
        fetchSyncData()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { response -> applySyncResponse(context, response) },
                { throwable -> })
        return response
    }

    fun applySyncResponse(context: Context, eventSyncBlogPosts: EventSyncBlogPosts) {
        // Deletions are applied before insertions; a null array in the response skips that step.
        eventSyncBlogPosts.data.deletedPids?.let { removeDeletedPosts(it, context) }
        eventSyncBlogPosts.data.vaultBlogPosts?.let { saveVaultPosts(context, it) }
    }

    private fun saveVaultPosts(context: Context, vaultBlogPosts: Array<BlogPost>) {
        dao.insertAll(vaultBlogPosts.toList())
    }

    private fun removeDeletedPosts(deletedPids: Array<String>, context: Context) {
        dao.deleteByIds(deletedPids)
        val dataStore = BlogDataStore(context)
        // Deleted ids are also recorded in the BlogDataStore, as deleteBlogPost does.
        addIds(dataStore, deletedPids)
    }

    fun fetchSyncData(): Single<EventSyncBlogPosts> {
        // Ids are sent as one comma-separated string, so ids a and b become "a,b".
        val mIds = TextUtils.join(",", dao.getAvailableIds())
        val dIds = TextUtils.join(",", dao.getDeletedIds())

        return api.getBlogVault(
            AppPrefs.getUserId(),
            mIds,
            dIds,
            "blogPost",
            "20"
        )
    }

    /**
     * The local save finishes before returning, but the upload only runs when the caller
     * subscribes to the returned Single.
     */
    fun saveBlogPost(blogPost: BlogPost): Single<EventBlogQuestions> {
        // Save locally
        saveLocally(blogPost, AppContextHolder.application)

        return uploadMetaData(blogPost)
    }

    /**
     * Order matters: the row is inserted before downloadContent later updates that same row with
     * its content.
     */
    fun saveLocally(blogPost: BlogPost, context: Context) {
        BlogDataStore(context).save(blogPost)
        dao.insert(blogPost)
        downloadContent(blogPost, "3")

    }

    fun uploadMetaData(blogPost: BlogPost): Single<EventBlogQuestions> {
        val request = BlogPostMetaData(blogPost, true)

        return api.postBlogVaultMultiple(
            AppPrefs.getUserId(),
            "blogPost",
            arrayOf<BlogPostMetaData>(request)
        )
    }

    /**
     * Each call starts a new scope with no cancellation handle; the three steps start in order,
     * but their Rx subscriptions return at once, so uploads and deletes can overlap.
     */
    fun syncArticles() {
        CoroutineScope(Dispatchers.IO).launch {
            syncSavedArticleContent()
            syncSavedArticles()
            syncDeletedArticles()
        }
    }

    private suspend fun syncSavedArticleContent() {
        withContext(getIoDispatcher()){
            AppDatabase.instance!!.blogDao!!.getArticlesNeedingContent().forEach { post ->
                downloadContent(post, "3")
            }
        }
    }

    private suspend fun syncSavedArticles() {
        val savedArticles = withContext(getIoDispatcher()) { AppDatabase.instance!!.blogDao!!.getSavedArticles()
        }
        savedArticles.forEach { post ->
            uploadMetaData(post)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // Reset only after the server accepts the metadata; on failure the post keeps
                    // its pending operation.
                    post.operation = 0
                    dao.update(post)
                }, { throwable -> })
        }
    }

    private suspend fun syncDeletedArticles() {
        val deletedArticles = withContext(getIoDispatcher()) {
            AppDatabase.instance!!.blogDao!!.getDeletedArticles()
        }
        deletedArticles.forEach { post ->
            fetchBlogQuestions(post)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { AppDatabase.instance!!.blogDao!!.deleteById(post.id) },
                    { throwable -> }
                )
        }
    }

    fun updateLocalArticle(blogPost: BlogPost) {
        AppDatabase.instance!!.blogDao!!.update(blogPost)
    }


    /**
     * Adds each id separately; an empty array adds nothing.
     */
    private fun addIds(blogDataStore: BlogDataStore, ids: Array<String>) {
        for (id in ids) {
            blogDataStore.addId(id)
        }
    }

    companion object {
        @Volatile
        private var instance: SavedArticlesRepository? = null

        fun getInstance(): SavedArticlesRepository =
            instance ?: synchronized(this) {
                instance ?: SavedArticlesRepository().also { instance = it }
            }
    }
}
