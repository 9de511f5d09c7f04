/*
 * Fetches blog posts from the network by one of three keys, reads a post's bookmark flag from
 * local storage, and sends vault deletions for the current user. getArticles picks which fetch to
 * run. Each fetch calls the article API, parses the raw body into EventGsonBlogPosts with the
 * service provider's JSON parser, and returns its data array. Every public method returns an
 * RxJava Single.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.Context
import android.text.TextUtils
import app.api2.ArticleApi
import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.events.EventGsonBlogPosts
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.BaseRepo
import app.service.ServiceProvider
import okhttp3.ResponseBody
import app.goal.state.AppPrefs
import app.goal.state.BlogDataStore
import io.reactivex.Single
import io.reactivex.SingleEmitter

class BlogRepository : BaseRepo() {
    private val blogService = retrofit.create<ArticleApi>(ArticleApi::class.java)

    // Category takes precedence over tti; the target id is the fallback.
    fun getArticles(tti: String?, category: String?, targetId: String?, skip: String, limit: String, type: String) = when {
        // TextUtils.isEmpty treats null as empty, so the non-null assertions here and on the next
        // branch cannot throw. For example, category "" and tti "7" goes to fetchByTti. If both
        // are null or empty, targetId must be non-null.
        !TextUtils.isEmpty(category) -> fetchByCategory(category!!, skip, limit, type)
        !TextUtils.isEmpty(tti) -> fetchByTti(tti!!, skip, limit, type)
        else -> fetchByTarget(targetId!!, skip, limit, type)
    }

    /**
     * The three fetch paths differ only in which API method they call. skip and limit are passed
     * through unchanged as strings.
     */
    private fun fetchByTarget(targetId: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return blogService.getArticleByTargetId(
            "https://app.example/blog/mobile_blog_api.php",
            targetId, skip, limit, type
        )
            .map { parseTargetResponse(it) }
            .map { extractTargetPosts(it) }
    }

    private fun parseTargetResponse(res: ResponseBody): EventGsonBlogPosts {
        // string() reads the whole response body into memory, and an OkHttp body can be read only
        // once.
        return ServiceProvider.getService().fromJson(res.string(), EventGsonBlogPosts::class.java)
    }

    private fun extractTargetPosts(eventRes: EventGsonBlogPosts) = eventRes.data

    private fun fetchByCategory(category: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return blogService.getArticlesByCategory(
            "https://app.example/blog/mobile_blog_api.php",
            category, skip, limit, type
        )
            .map { parseCategoryResponse(it) }
            .map { extractCategoryPosts(it) }
    }

    private fun parseCategoryResponse(res: ResponseBody): EventGsonBlogPosts {
        return ServiceProvider.getService().fromJson(res.string(), EventGsonBlogPosts::class.java)
    }

    private fun extractCategoryPosts(eventRes: EventGsonBlogPosts) = eventRes.data

    private fun fetchByTti(tti: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return blogService.getArticlesByTtid("https://app.example/blog/mobile_blog_api.php", tti, skip, limit, type)
            .map { parseTtiResponse(it) }
            .map { extractTtiPosts(it) }
    }

    private fun parseTtiResponse(res: ResponseBody): EventGsonBlogPosts {
        return ServiceProvider.getService().fromJson(res.string(), EventGsonBlogPosts::class.java)
    }

    private fun extractTtiPosts(eventRes: EventGsonBlogPosts) = eventRes.data

    fun observeBlogPostResult(context: Context, blogPost: BlogPost): Single<Boolean> {
        // Single.create runs the bookmark lookup only when the Single is subscribed, on the
        // subscribing thread.
        return Single.create {
            emitBookmarkResult(context, blogPost, it)
        }
    }

    private fun emitBookmarkResult(context: Context, blogPost: BlogPost, emitter: SingleEmitter<Boolean>) {
        // A new BlogDataStore is built for every lookup.
        val dataStore = BlogDataStore(context)
        val isBookmarked = dataStore.isBookmarked(blogPost.id)
        emitter.onSuccess(isBookmarked)
    }


    fun deleteFromVault(blogPost: BlogPost): Single<EventBlogQuestions> {
        // The user id is read when this method is called, not on subscription, and is placed in
        // the URL path.
        val studentId = AppPrefs.getUserId()
        val objectId = blogPost.id
        // The object type is sent as the fixed string "blogPost" along with the post's id.
        return blogService.postArticleForStudent(
            "https://app.example/students/$studentId/vault/delete",
            "blogPost",
            objectId
        )
    }
}
