/*
 * Renders each term as a plain TextView built in code, numbered by its position and parsed as
 * HTML. Items can be of any type: their toString() is the text, and equality alone identifies them
 * in the diff.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.DimenResolver

/**
 * The referral terms and conditions, one numbered row per term (the sheet's texts, which may hold
 * HTML).
 */
class TermsAndConditionAdapter : ListAdapter<Any, TermsAndConditionAdapter.TermViewHolder>(TermsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // With space set to 8dp in pixels, rows get 16dp of horizontal and 8dp of vertical
            // padding.
            val space = DimenResolver.dpToPx(parent.context, 8f)
            setPadding(space * 2, space, space * 2, space)
        }
        return TermViewHolder(textView)
    }

    override fun onBindViewHolder(holder: TermViewHolder, position: Int) {
        // Numbering starts at one, so the item at position 2 is shown as "3. " followed by its
        // text.
        holder.bind(position + 1, getItem(position).toString())
    }

    class TermViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bind(number: Int, term: String) {
            // The number goes into the HTML source, so it is rendered together with the term's
            // markup in compact mode.
            textView.text = HtmlCompat.fromHtml("$number. $term", HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    private class TermsDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
