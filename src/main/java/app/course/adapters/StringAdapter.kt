/*
 * Each string becomes a TextView built in code, with no layout file and no styling applied, so
 * rows look like a default TextView.
 */
package app.course.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Lists lines of text, such as the details of a course certificate, one text row each. */
class StringAdapter(private val context: Context) :
    ListAdapter<String, StringAdapter.TextHolder>(TextDiffCallback()) {

    class TextHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
        /**
         * The TextView is built from the adapter's context, not the parent's, so it takes that
         * context's theme.
         */
        val textView = TextView(context)
        /**
         * The params make the row span the list's width and grow to fit its text.
         */
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return TextHolder(textView)
    }

    override fun onBindViewHolder(holder: TextHolder, position: Int) {
        holder.textView.text = getItem(position)
    }

    private class TextDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Strings have no id, so equal text counts as the same row. Edited text is handled as a
         * removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
