package com.dornerio.tbapp.android.selvoLia.schedule.viewholders

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import selvolia.ui.SectionClickListener

/**
 * A section (chapter) of a course's study plan: its number, title and how much of it is done;
 * a tap opens the section's modules through [clickListener].
 */
class SelvoLiaScheduleActiveViewHolder(
    val binding: ViewDataBinding,
    private val clickListener: SectionClickListener? = null
) : RecyclerView.ViewHolder(binding.root) {

    private val indexTv: TextView? = itemView.findViewById(R.id.schedule_index_tv)
    private val titleTv: TextView? = itemView.findViewById(R.id.schedule_title_tv)
    private val progressTv: TextView? = itemView.findViewById(R.id.schedule_progress_tv)
    private val progressBar: ProgressBar? = itemView.findViewById(R.id.schedule_progress_bar)
    private val divider: View? = itemView.findViewById(R.id.schedule_divider)

    /** [subtitle] replaces the progress line when it is not empty. */
    fun bind(item: SelvoLiaScheduleItem, subtitle: String) {
        indexTv?.text = item.index.toString()
        titleTv?.text = item.title
        progressTv?.text = subtitle.ifEmpty {
            if (item.totalItems > 0) "${item.attemptedItems}/${item.totalItems}" else ""
        }
        progressBar?.max = item.totalItems.coerceAtLeast(1)
        progressBar?.progress = item.attemptedItems
        divider?.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        itemView.setOnClickListener {
            clickListener?.onSectionClicked(item.selvoLiaSectionBundle, bindingAdapterPosition)
        }
    }
}
