package app.goal.state

import android.content.Context
import android.content.SharedPreferences
import com.dornerio.tbapp.models.misc.BlogPost
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Blog posts saved on the device, in saving order, with the ids deleted locally that the server
 * still has to drop, the followed categories, and whether a server sync has run.
 */
class BlogDataStore(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    private fun idList(key: String): MutableList<String> =
        prefs.getString(key, null)?.let {
            runCatching { gson.fromJson<MutableList<String>>(it, object : TypeToken<MutableList<String>>() {}.type) }
                .getOrNull()
        } ?: mutableListOf()

    private fun putIdList(key: String, ids: List<String>) = prefs.edit().putString(key, gson.toJson(ids)).apply()

    // region saved posts
    fun getSavedPostIds(): Array<String> = idList(KEY_SAVED_IDS).toTypedArray()

    fun getIds(): Array<String> = getSavedPostIds()

    fun isSaved(id: String?): Boolean = id != null && idList(KEY_SAVED_IDS).contains(id)

    fun isBookmarked(id: String?): Boolean = isSaved(id)

    fun containsId(id: String?): Boolean = isSaved(id)

    /** Adds the post, or replaces the stored copy, and moves its id to the end of the order. */
    @Synchronized
    fun savePost(post: BlogPost) {
        val id = post.id ?: return
        val ids = idList(KEY_SAVED_IDS).apply { remove(id); add(id) }
        prefs.edit().putString(KEY_POST_PREFIX + id, gson.toJson(post)).apply()
        putIdList(KEY_SAVED_IDS, ids)
    }

    fun save(post: BlogPost) = savePost(post)

    fun saveBlogPost(post: BlogPost) = savePost(post)

    /** Replaces the stored copy of a post that is saved; other posts are ignored. */
    @Synchronized
    fun updatePost(post: BlogPost) {
        val id = post.id ?: return
        if (isSaved(id)) prefs.edit().putString(KEY_POST_PREFIX + id, gson.toJson(post)).apply()
    }

    /** The stored post; without [withContent] its complete content is left out. */
    fun getPost(id: String?, withContent: Boolean): BlogPost? {
        val json = id?.let { prefs.getString(KEY_POST_PREFIX + it, null) } ?: return null
        return runCatching {
            val tree = gson.fromJson(json, JsonObject::class.java)
            if (!withContent) tree.remove(CONTENT_FIELD)
            gson.fromJson(tree, BlogPost::class.java)
        }.getOrNull()
    }

    fun getPostById(id: String?, withContent: Boolean): BlogPost? = getPost(id, withContent)

    /** True when the post was saved and is now removed. */
    @Synchronized
    fun removeSavedPost(id: String?): Boolean {
        if (id == null) return false
        val ids = idList(KEY_SAVED_IDS)
        val removed = ids.remove(id)
        if (removed) putIdList(KEY_SAVED_IDS, ids)
        prefs.edit().remove(KEY_POST_PREFIX + id).apply()
        return removed
    }

    fun removePost(id: String?): Boolean = removeSavedPost(id)

    fun removeId(id: String?): Boolean = removeSavedPost(id)

    fun deletePost(id: String?): Boolean = removeSavedPost(id)
    // endregion

    // region ids deleted here and not yet on the server
    fun getUnsyncedPostIds(): Array<String> = idList(KEY_UNSYNCED_IDS).toTypedArray()

    fun getExcludedPostIds(): Array<String> = getUnsyncedPostIds()

    @Synchronized
    fun markUnsynced(ids: Array<String>?) {
        val unsynced = idList(KEY_UNSYNCED_IDS)
        ids.orEmpty().filterNot { it in unsynced }.forEach { unsynced.add(it) }
        putIdList(KEY_UNSYNCED_IDS, unsynced)
    }

    fun addId(id: String) = markUnsynced(arrayOf(id))

    fun updatePostIds(ids: Array<String>?) = markUnsynced(ids)

    /** A server sync answered: it now knows the local deletions, and fetching is no longer due. */
    @Synchronized
    fun beginSync() {
        prefs.edit().putBoolean(KEY_SYNCED, true).remove(KEY_UNSYNCED_IDS).apply()
    }

    fun needsServerFetch(): Boolean = !prefs.getBoolean(KEY_SYNCED, false)

    fun isOnlineMode(): Boolean = needsServerFetch()
    // endregion

    // region followed categories
    fun getFollowedTags(): Array<String> = idList(KEY_CATEGORIES).toTypedArray()

    val followingCategoriesArray: Array<String>
        get() = getFollowedTags()

    @Synchronized
    fun removeCategory(categoryId: String?) {
        val categories = idList(KEY_CATEGORIES)
        if (categories.remove(categoryId)) putIdList(KEY_CATEGORIES, categories)
    }

    fun clearCategory(categoryId: String?) = removeCategory(categoryId)
    // endregion

    fun clear() = prefs.edit().clear().apply()

    private companion object {
        const val PREFS_NAME = "blog_data_store"
        const val KEY_SAVED_IDS = "saved_ids"
        const val KEY_UNSYNCED_IDS = "unsynced_ids"
        const val KEY_CATEGORIES = "followed_categories"
        const val KEY_SYNCED = "synced_once"
        const val KEY_POST_PREFIX = "post_"
        const val CONTENT_FIELD = "completeContent"
    }
}
