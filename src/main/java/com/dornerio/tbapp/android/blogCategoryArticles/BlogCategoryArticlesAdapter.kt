package com.dornerio.tbapp.android.blogCategoryArticles

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.models.misc.BlogPost
import java.util.Date

/**
 * The articles of a blog category (or of a search): one card per article and, after them, a
 * loading row that asks for the next page when it comes into view, or the empty-state row. A tap
 * on a card opens the article.
 */
class BlogCategoryArticlesAdapter(
    private val context: Context,
    private val title: String,
    private val ttid: String,
    posts: Array<BlogPost>,
    private val listener: ArticleActionListener,
    private val screenName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * What the article cards report. Screens name these steps differently; each implements one
     * name of each step and the defaults pass the others on to it.
     */
    interface ArticleActionListener {
        fun onArticleOpen(article: BlogPost) = deleteArticle(article)
        fun deleteArticle(blogPost: BlogPost) = bookmarkArticle(blogPost)
        fun bookmarkArticle(blogPost: BlogPost) {}

        fun onArticleSave(article: BlogPost) = saveArticle(article)
        fun saveArticle(blogPost: BlogPost) = unbookmarkArticle(blogPost)
        fun unbookmarkArticle(blogPost: BlogPost) {}

        fun loadMoreArticles() = loadMore()
        fun loadMore() {}
    }

    private val articles = posts.toMutableList()
    private var showEmpty = false

    fun addArticles(posts: Array<BlogPost>) {
        showEmpty = false
        articles.addAll(posts)
    }

    fun clearItems() {
        articles.clear()
    }

    fun clearArticles() = clearItems()

    fun showEmptyState() {
        articles.clear()
        showEmpty = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = articles.size + 1

    override fun getItemViewType(position: Int): Int = when {
        position < articles.size -> R.layout.item_blog_article
        showEmpty || articles.isEmpty() -> R.layout.item_blog_article_empty
        else -> R.layout.item_blog_article_loading
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_blog_article -> bindArticle(holder.itemView, articles[position])
            R.layout.item_blog_article_loading -> listener.loadMoreArticles()
        }
    }

    private fun bindArticle(view: View, post: BlogPost) {
        view.findViewById<TextView>(R.id.blog_article_title_tv)?.text = post.title
        view.findViewById<TextView>(R.id.blog_article_meta_tv)?.text = metaText(post)
        view.findViewById<ImageView>(R.id.blog_article_save_iv)?.apply {
            isSelected = post.saved
            setOnClickListener { listener.onArticleSave(post) }
        }
        view.setOnClickListener {
            BlogPostActivity.start(context, post.id, post.title, post.getCategoryId(), post.content, "" + post.word_count,
                "" + post.date, "1", post.ttid ?: ttid, post.title, post.slug)
        }
    }

    /** "date · N min read", reading at 200 words a minute; [BlogPost.date] is in seconds. */
    private fun metaText(post: BlogPost): String {
        val date = if (post.date > 0) DateFormat.getMediumDateFormat(context).format(Date(post.date * 1000)) else null
        val minutes = if (post.word_count > 0) maxOf(1, post.word_count / 200) else 0
        return listOfNotNull(date, if (minutes > 0) "$minutes min read" else null).joinToString(" · ")
    }
}
