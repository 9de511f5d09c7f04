package com.dornerio.tbapp.android.savedArticles

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.misc.BlogPost
import java.util.Date

/**
 * The saved articles: one card per article (the same card as the blog category lists), then a
 * loading row that asks for the next synced page when it comes into view.
 */
class SavedArticlesAdapter(
    private val context: Context,
    private val title: String,
    private var articles: ArrayList<BlogPost>,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onBlogPostClick(blogPost: BlogPost)
        fun showRemoveDialog(blogPost: BlogPost)
        fun onLoadMore()
    }

    fun setArticles(posts: ArrayList<BlogPost>) {
        articles = posts
    }

    /** A post whose saved state was toggled: added when it is not listed, taken out when it is. */
    fun addArticle(post: BlogPost) {
        if (!articles.remove(post)) articles.add(0, post)
    }

    override fun getItemCount(): Int = articles.size + if (articles.isEmpty()) 0 else 1

    override fun getItemViewType(position: Int): Int =
        if (position < articles.size) R.layout.item_blog_article else R.layout.item_blog_article_loading

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= articles.size) {
            listener.onLoadMore()
            return
        }
        val post = articles[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.blog_article_title_tv)?.text = post.title
        view.findViewById<TextView>(R.id.blog_article_meta_tv)?.text = metaText(post)
        view.findViewById<ImageView>(R.id.blog_article_save_iv)?.apply {
            isSelected = true
            setOnClickListener { listener.showRemoveDialog(post) }
        }
        view.setOnClickListener { listener.onBlogPostClick(post) }
    }

    /** "date · N min read", reading at 200 words a minute; [BlogPost.date] is in seconds. */
    private fun metaText(post: BlogPost): String {
        val date = if (post.date > 0) DateFormat.getMediumDateFormat(context).format(Date(post.date * 1000)) else null
        val minutes = if (post.word_count > 0) maxOf(1, post.word_count / 200) else 0
        return listOfNotNull(date, if (minutes > 0) "$minutes min read" else null).joinToString(" · ")
    }
}
