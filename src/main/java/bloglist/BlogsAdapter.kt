package bloglist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import de.greenrobot.event.EventBus

/**
 * The posts of one blog list tab, one card per post and, after them, a "load more" row that hands
 * its clicks to [readMoreListener]. Tapping a card posts [EventOpenBlogPostActivity] on the bus (the
 * blog screen opens the article); the bookmark saves the post, or on the saved tab (2) removes it,
 * and posts the matching [EventSuccess] so the lists refresh.
 */
class BlogsAdapter(
    private val activity: Activity?,
    posts: Array<BlogPost>,
    private val readMoreListener: View.OnClickListener,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val posts = posts.toMutableList()
    private var tabPosition = 0

    fun setTabPosition(position: Int) {
        tabPosition = position
    }

    fun setData(posts: List<BlogPost>) {
        this.posts.clear()
        this.posts.addAll(posts)
    }

    fun clearData() {
        posts.clear()
        notifyDataSetChanged()
    }

    /** The post cards plus the "load more" row, which is shown only when there are posts. */
    override fun getItemCount(): Int = if (posts.isEmpty()) 0 else posts.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position < posts.size) TYPE_POST else TYPE_READ_MORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_POST) R.layout.item_blog_article else R.layout.item_blog_read_more
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        if (getItemViewType(position) == TYPE_READ_MORE) {
            itemView.setOnClickListener(readMoreListener)
            return
        }
        val post = posts[position]
        itemView.findViewById<TextView>(R.id.blog_article_title_tv).text = post.title
        itemView.findViewById<TextView>(R.id.blog_article_meta_tv).text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.blog_word_count, post.word_count)
        itemView.setOnClickListener { EventBus.getDefault().post(EventOpenBlogPostActivity(post)) }
        itemView.findViewById<View>(R.id.blog_article_save_iv).setOnClickListener {
            if (tabPosition == 2) {
                SavedArticlesRepository.getInstance().deleteBlogPost(post)
                EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.DELETED_BLOG_POST))
            } else {
                SavedArticlesRepository.getInstance().saveLocally(post, activity ?: recyclerView.context)
                EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.SAVED_BLOG_POST))
            }
        }
    }

    private companion object {
        const val TYPE_POST = 0
        const val TYPE_READ_MORE = 1
    }
}
