/*
 * Builds each row in code as a padded TextView with the theme's touch ripple, then binds it to the
 * list item at its position: a Topic shows its name and calls the callback on tap, anything else
 * shows a blank row that ignores taps. The diff callback lets ListAdapter work out which rows
 * moved or changed when a new list is submitted.
 */
package topiclist

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.galveVan.response.Topic

/**
 * The topics of a chapter in the topic sheet, one row each; a tap on a row hands its [Topic] to
 * [onTopicClick]. Items that are not topics are shown as empty rows that do nothing.
 */
class TopicListAdapter(
    private val onTopicClick: (Topic) -> Unit
) : ListAdapter<Any, TopicListAdapter.TopicViewHolder>(TopicDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val context = parent.context
        // 16dp in pixels for this screen, truncated by toInt: at density 2.625 this is 42.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
        ).toInt()
        val ripple = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
        val row = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // resourceId is 0 when the attribute does not resolve to a resource, and the row then
            // keeps its default background.
            if (ripple.resourceId != 0) setBackgroundResource(ripple.resourceId)
        }
        return TopicViewHolder(row)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.bind(getItem(position) as? Topic, onTopicClick)
    }

    class TopicViewHolder(private val row: TextView) : RecyclerView.ViewHolder(row) {
        fun bind(topic: Topic?, onTopicClick: (Topic) -> Unit) {
            row.text = topic?.name.orEmpty()
            // The listener is replaced on every bind, so a recycled row never calls back with the
            // topic it showed before.
            row.setOnClickListener { topic?.let(onTopicClick) }
        }
    }

    private class TopicDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Two topics count as the same item only when both position and name match, so a renamed
         * topic is removed and reinserted rather than updated; other items fall back to equals.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is Topic && newItem is Topic) oldItem.position == newItem.position && oldItem.name == newItem.name
            else oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
