package blog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.BlogDataStore
import app.share.CommonUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.models.misc.BlogPost
import databinding.PrepReadExamScreenBinding

/**
 * A saved article row of the vault: title and excerpt; a tap opens the article, the save button
 * (always selected here) asks to remove it from the saved articles.
 */
class BlogPostViewHolder(
    private val binding: PrepReadExamScreenBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(blogPost: BlogPost) {
        binding.title.text = blogPost.title
        binding.subTitle.text = HtmlCompat.fromHtml(blogPost.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Only the first category supplies the name and term id.
        val category = blogPost.blogTerm?.category?.firstOrNull()
        val categoryName = category?.name ?: ""
        val ttid = category?.termId?.toInt() ?: 0

        itemView.setOnClickListener {
            BlogPostActivity.start(
                itemView.context,
                blogPost.id,
                blogPost.title,
                blogPost.categoryId,
                blogPost.content,
                "${blogPost.word_count}",
                "${blogPost.date}",
                "1",
                "$ttid",
                categoryName,
                blogPost.slug
            )
        }

        binding.saveBtn.isSelected = true
        binding.saveBtn.setOnClickListener {
            CommonUtils.confirmRemoveBlogPost(
                itemView.context,
                "Blog",
                blogPost,
                BlogDataStore(itemView.context),
                binding.saveBtn,
                categoryName
            )
        }
    }

    companion object {
        /** The layout id doubles as the adapter view type. */
        val layoutId = R.layout.item_prep_read_exam_screen

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            BlogPostViewHolder(
                DataBindingUtil.inflate(inflater, layoutId, parent, false),
                fragmentManager
            )
    }
}
