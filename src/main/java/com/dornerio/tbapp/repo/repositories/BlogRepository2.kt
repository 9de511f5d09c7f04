/*
 * Fetches blog posts and categories through a Retrofit service and returns them as RxJava Singles.
 * Both post requests, by ttid or by search key, return a raw ResponseBody. That body is read as a
 * string, deserialized into EventGsonBlogPosts through ServiceProvider's service, and unwrapped to
 * its data array. The category request instead yields EventGsonBlogCategories. Its map is turned
 * into a BlogCategory tree, and one entry is then picked by name regardless of case. Each request
 * passes the same fixed endpoint URL, and network availability is exposed separately through
 * isConnected.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.BlogPostApi
import app.service.ServiceProvider
import app.util.AppContextHolder
import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import com.dornerio.tbapp.models.events.EventGsonBlogPosts
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkUtils
import okhttp3.ResponseBody
import io.reactivex.Single

class BlogRepository2 : BaseRepo() {
    /**
     * Created once per repository from the retrofit instance inherited from BaseRepo.
     */
    private val service: BlogPostApi = retrofit.create(BlogPostApi::class.java)
    
    companion object {
        object ArticlesParser {
            operator fun invoke(response: ResponseBody): EventGsonBlogPosts {
                // string() reads the whole body into memory and consumes it, so each response can
                // be parsed only once.
                return ServiceProvider.getService().fromJson(response.string(), EventGsonBlogPosts::class.java)
            }
        }
        
        object ArticlesExtractor {
            operator fun invoke(event: EventGsonBlogPosts): Array<BlogPost> {
                return event.data
            }
        }
        
        object CategoriesExtractor {
            operator fun invoke(event: EventGsonBlogCategories): List<BlogCategory> {
                // The category list comes from createTreeFromMap, and selectCategory searches only
                // the list it returns.
                return BlogCategory.createTreeFromMap(event.data)
            }
        }
        
        object SearchParser {
            operator fun invoke(response: ResponseBody): EventGsonBlogPosts {
                // Same parsing as ArticlesParser, applied to search responses.
                return ServiceProvider.getService().fromJson(response.string(), EventGsonBlogPosts::class.java)
            }
        }
        
        object SearchExtractor {
            operator fun invoke(event: EventGsonBlogPosts): Array<BlogPost> {
                return event.data
            }
        }
    }
    
    fun fetchArticles(ttid: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        // skip and limit are passed through unchanged as strings, and a failed request or parse
        // surfaces as the Single's error.
        return service.getBlogPostsByTtid("https://learning-portal.example/blog/mobile_blog_api.php", ttid, skip, limit, type)
            .map(ArticlesParser::invoke)
            .map(ArticlesExtractor::invoke)
    }
    
    fun getArticlesMap(name: String): Single<BlogCategory?> {
        return service.getBlogTypeList("https://learning-portal.example/blog/mobile_blog_api.php", "1")
            .map(CategoriesExtractor::invoke)
            .map { blogArticles: List<BlogCategory> -> selectCategory(blogArticles, name) }
    }
    
    // First category whose name matches, ignoring case; null when none does.
    private fun selectCategory(categories: List<BlogCategory>, name: String): BlogCategory? {
        return categories.firstOrNull { it.name.equals(name, true) }
    }
    
    fun searchArticles(searchTerm: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return service.getBlogPostsBySkey("https://learning-portal.example/blog/mobile_blog_api.php", searchTerm, skip, limit, type)
            .map(SearchParser::invoke)
            .map(SearchExtractor::invoke)
    }
    
    val isConnected: Boolean
        get() {
            // Re-evaluated on every read using the application context; the result is never
            // cached.
            return NetworkUtils.isNetworkAvailable(AppContextHolder.application)
        }
}
