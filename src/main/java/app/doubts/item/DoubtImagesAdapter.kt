/*
 * Lists a doubt's image URLs, one DoubtImageViewHolder per entry, and every entry shares the same
 * doubt item and showAnswer flag.
 */
package app.doubts.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.viewType.DoubtItemViewType

class DoubtImagesAdapter(
    private val doubtItem: DoubtItemViewType,
    private val showAnswer: Boolean = false
) : ListAdapter<Any, RecyclerView.ViewHolder>(DoubtItemDiffCallback()) {
    /**
     * Every list item is cast to String, so submitting any other type throws. The position is
     * forwarded as the preview start index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DoubtImageViewHolder).bind(
            url = getItem(position) as String,
            doubtItem = this@DoubtImagesAdapter.doubtItem,
            position = position,
            showAnswer = showAnswer
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DoubtImageViewHolder.inflate(inflater, parent)
    }
}
