package dashboard.adapters

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import selvolia.ui.SectionClickListener

/**
 * A section (chapter) row of a bought course's dashboard: its number, title and progress. A tap
 * opens the section through [clickListener]; in goal mode the section carries the goal it was
 * opened from.
 */
class SectionViewHolder(
    val binding: ViewDataBinding,
    private val clickListener: SectionClickListener
) : RecyclerView.ViewHolder(binding.root) {

    private val indexTv: TextView? = itemView.findViewById(R.id.schedule_index_tv)
    private val titleTv: TextView? = itemView.findViewById(R.id.schedule_title_tv)
    private val progressTv: TextView? = itemView.findViewById(R.id.schedule_progress_tv)
    private val progressBar: ProgressBar? = itemView.findViewById(R.id.schedule_progress_bar)
    private val divider: View? = itemView.findViewById(R.id.schedule_divider)

    /** [subtitle] replaces the progress line when it is not empty. */
    fun bind(
        item: SelvoLiaScheduleItem,
        subtitle: String,
        isGoalMode: Boolean,
        goalId: String,
        goalTitle: String
    ) {
        indexTv?.text = item.index
        titleTv?.text = item.title
        progressTv?.text = subtitle.ifEmpty {
            if (item.totalItems > 0) "${item.attemptedItems}/${item.totalItems}" else ""
        }
        progressBar?.max = item.totalItems.coerceAtLeast(1)
        progressBar?.progress = item.attemptedItems
        divider?.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        itemView.setOnClickListener {
            val bundle = if (isGoalMode) {
                item.selvoLiaSectionBundle?.copy(goalId = goalId, goalTitle = goalTitle)
            } else {
                item.selvoLiaSectionBundle
            }
            clickListener.onSectionClicked(bundle, bindingAdapterPosition)
        }
    }
}
