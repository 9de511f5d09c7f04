/*
 * Shows one blog post as a list row. The factory inflates the row layout and pairs it with the
 * view model. bind fills the title and the HTML-rendered content, then wires two listeners.
 * Tapping the row opens the post screen, tagged with the first category's name and term id. The
 * save button takes its state from the data store and puts it on the post's saved flag, and its
 * click checks that flag to choose between removing and saving.
 */
package app.examscreen.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import api2.BlogClient
import app.share.CommonUtils
import databinding.PrepReadExamScreenBinding
import app.goal.state.AppPrefs
import app.goal.state.BlogDataStore
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository

class BlogPostViewHolder(
    private val binding: PrepReadExamScreenBinding,
    private val viewModel: ViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: ViewModel): BlogPostViewHolder {
            val binding = DataBindingUtil.inflate<PrepReadExamScreenBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )

            return BlogPostViewHolder(binding, viewModel)
        }

        fun getLayoutId() = R.layout.item_prep_read_exam_screen
    }

    fun bind(item: BlogPost?, bsp: BlogDataStore, blogApi: BlogClient) {
        // A null item returns at once, so the row keeps the text and listeners from any earlier
        // bind.
        if (item == null) return

        bindContent(item)
        bindActions(item, bsp, blogApi)
    }

    private fun bindContent(item: BlogPost) {
        with(binding) {
            title.text = item.title
            subTitle.text = HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    private fun bindActions(blogPost: BlogPost, bsp: BlogDataStore, blogApi: BlogClient) {
        // These defaults stay when there is no category list, when it is empty, or when the first
        // category lacks a name or term id; categories after the first are ignored.
        var ttid = 0
        var categoryName = ""
        val categories = blogPost.blogTerm?.category
        if (categories != null) {
            categories.firstOrNull()?.let { it ->
                categoryName = (it.name ?: "")
                ttid = it.termId?.toInt() ?: 0
            }
        }

        itemView.setOnClickListener {

            BlogPostActivity.start(itemView.context,
                    blogPost.id,
                    blogPost.title,
                    blogPost.categoryId,
                    blogPost.content,
                    "${blogPost.word_count}",
                    "${blogPost.date}",
                    "1",
                    "$ttid",
                    categoryName,
                    blogPost.slug)
        }

        // The stored state is copied onto the post so that the click handler below reads, and
        // later flips, one flag.
        val saved = bsp.isSaved(blogPost.id)

        blogPost.saved = saved

        with(binding.saveBtn) {
            isSelected = saved
            isVisible = true
            setOnClickListener {
                // On the removal branch this handler leaves blogPost.saved unchanged, so the
                // selection set below keeps its current value.
                if (blogPost.saved) {
                    CommonUtils.confirmRemoveBlogPost(
                        itemView.context,
                        "Blog",
                        blogPost,
                        bsp,
                        binding.saveBtn,
                        categoryName
                    )
                } else {
                    // Saving runs the API content load, a toast and the local repository save in
                    // that order. It then sets the flag, so the next tap takes the removal branch.
                    blogApi.loadPostContent(itemView.context, blogPost, AppPrefs.userId, true, false)
                    CommonUtils.showToastLong(
                        itemView.context,
                        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.article_saved)
                    )

                    SavedArticlesRepository.getInstance().saveLocally(blogPost, itemView.context)

                    blogPost.saved = true
                }

                // The button's selected state is set again from the flag after either branch.
                with(binding.saveBtn) {
                    isSelected = blogPost.saved
                }
            }
        }
    }
}
