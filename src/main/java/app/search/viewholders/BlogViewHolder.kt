/*
 * Renders one blog search result into a data-bound card and wires up its card tap, bookmark and
 * share buttons. bind fills in the title, an extract with its line breaks stripped, a date and the
 * bookmark icon. It then attaches listeners that close over the same BlogPost and over the
 * category name and term id it worked out at bind time. A card tap reports search analytics and
 * asks SearchModule's search channel to open the post. Saving sets blogPost.saved in place, so the
 * next tap on the same bound post opens the remove dialog instead.
 */
package app.search.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.blogs.BlogPostActions
import app.goal.state.AppPrefs
import app.goal.state.BlogDataStore
import api2.BlogClient
import app.search.databinding.SearchBlogItemBinding
import app.analytics.SearchAnalyticsEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.params.BlogPostActivityParams
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.search.SearchModule
import org.greenrobot.eventbus.EventBus

class BlogViewHolder(private val binding: SearchBlogItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun createViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup): BlogViewHolder {
            val binding = DataBindingUtil.inflate<SearchBlogItemBinding>(
                inflater, com.dornerio.tbapp.search.R.layout.search_blog_item, viewGroup, false
            )
            return BlogViewHolder(binding)
        }
    }

    fun bind(blogPost: BlogPost, bsp: BlogDataStore, blogApi: BlogClient) {
        // These defaults of an empty name and term id 0 are what the click listener passes on when
        // the post has no category.
        var categoryName = ""
        var ttid = 0
        // Only the first category counts, and getOrNull yields null for an empty list instead of
        // throwing.
        val categoryItem = blogPost.blogTerm?.category?.getOrNull(0)
        if (categoryItem != null) {
            categoryItem.name?.let { categoryName = it }
            categoryItem.termId?.let { ttid = it.toInt() }
        }
        binding.sbiClBlogWrap.setOnClickListener(View.OnClickListener {         //Set Click Listener
            openBlogPost(blogPost, ttid, categoryName, it) })
        // A null title falls back to the generic blog title string resource.
        val postTitle: String = blogPost.title ?: itemView.getContext().getString(R.string.blog_title)
        binding.sbiTvPostTitle.setText(postTitle)

        var postExtract = ""
        val content = blogPost.content
        if(content != null){
            // Carriage returns and newlines are removed without putting in a space, so
            // "Hi\r\nthere" becomes "Hithere".
            postExtract = content.replace("\r","")
            postExtract = postExtract!!.replace("\n","")
        } else{
            // A missing body is logged to Crashlytics as a non-fatal exception tagged with the
            // post id, and the card shows an empty extract.
            val key = "Null content for blog post: " + blogPost.id
            FirebaseCrashlytics.getInstance().recordException(Exception(key))
        }
        binding.sbiTvPostExtract.setText(postExtract)

        // A date of 0 counts as unset and falls back to saved_time, then to 0; for example, date 0
        // with saved_time 1700 formats 1700.
        val date = BlogPostActions.formatDate(if (blogPost.date != 0L) blogPost.date else blogPost.saved_time?.toLong() ?: 0L)
        binding.sbiTvDate.setText(date)

        // Hidden on every bind so that a recycled card never shows a leftover progress indicator.
        binding.sbiPbBookmark.setVisibility(View.GONE)

        // The saved flag is re-read from the store on each bind, overwriting whatever value the
        // post object carried.
        blogPost.saved = bsp.isSaved(blogPost.id)        //Set Saved Status
        if (blogPost.saved) {
            binding.blogSaveImage.setImageResource(R.drawable.ic_blog_bookmarked)
        } else {
            binding.blogSaveImage.setImageResource(R.drawable.ic_blog_bookmark)
        }

        binding.blogSaveImage.setVisibility(View.VISIBLE)

        binding.sbiBtnSave.setOnClickListener(View.OnClickListener {            //Set Click Listener
            onSaveClick(blogPost, bsp, categoryName, blogApi, it) })

        binding.sbiBtnShare.setOnClickListener(View.OnClickListener {           //Set Click Listener
            onShareClick(blogPost, it) })

        if (blogPost.saved) {                                               //Set Saved Status
            binding.blogSaveImage.setImageResource(R.drawable.ic_blog_bookmarked)
        } else {
            binding.blogSaveImage.setImageResource(R.drawable.ic_blog_bookmark)
        }

    }

    /**
     * Only posts SearchClickedEvent when both searchId and searchPage are set; the position is
     * read at click time. The null title, category id, content and slug are each sent as "".
     */
    private fun openBlogPost(blogPost: BlogPost, ttid: Int, categoryName: String, view: View) {
        if (blogPost.searchId != null && blogPost.searchPage != null) {
            EventBus.getDefault().post(SearchClickedEvent(blogPost.searchId.toString(), blogPost.id, blogPost.title,
                blogPost.searchPage.toString(), getLayoutPosition(), "Articles"))
        }
        trackBlogSearchClick(blogPost)
        SearchModule.sendToSearchChannel(Triple(itemView.getContext(),
            BlogPostActivityParams(
                blogPost.id, if (blogPost.title != null) blogPost.title else "",
                if (blogPost.getCategoryId() != null) blogPost.getCategoryId() else "",
                if (blogPost.content != null) blogPost.content else "", blogPost.word_count.toString(), blogPost.date.toString(),
                "1", ttid.toString(), categoryName,
                if (blogPost.slug != null) blogPost.slug else ""
            ),
            SearchModule.Destination.START_BLOG_POST_ACTIVITY
        ))
    }

    /**
     * A saved post goes to the remove dialog, which gets the icon view. Otherwise the post is
     * fetched through the API, saved locally and marked saved, and the icon is swapped at once
     * without waiting for either call.
     */
    private fun onSaveClick(blogPost: BlogPost, bsp: BlogDataStore, categoryName: String, blogApi: BlogClient, view: View) {
        if (blogPost.saved) {
            BlogPostActions.showRemoveDialog(itemView.getContext(), "Blog", blogPost, bsp, binding.blogSaveImage, categoryName)
        } else {
            blogApi.loadPostContent(itemView.getContext(), blogPost, AppPrefs.getUserId(), true, false)
            ToastUtils.showToast(itemView.getContext(), itemView.getContext().getString(R.string.article_saved))
            SavedArticlesRepository.getInstance().saveLocally(blogPost, itemView.getContext())
            blogPost.saved = true
            binding.blogSaveImage.setImageResource(R.drawable.ic_blog_bookmarked)
        }
    }

    private fun onShareClick(blogPost: BlogPost, view: View) {
        BlogPostActions.shareBlogPost(itemView.getContext(), blogPost, binding.shareProgress, binding.blogShareImage)
    }

    /**
     * Only these two page names produce an event; any other value, including null, posts nothing.
     */
    private fun trackBlogSearchClick(blogPost: BlogPost) {
        when(blogPost.searchPage) {
            "AllResultsPage" -> {
                EventBus.getDefault().post(SearchAnalyticsEvent(blogPost, "search"))
            }
            "IndividualBlogsSearchPage" -> {
                EventBus.getDefault().post(SearchAnalyticsEvent(blogPost, "search_blog_click"))
            }
        }

    }
}
