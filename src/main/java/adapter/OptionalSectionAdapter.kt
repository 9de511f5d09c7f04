/*
 * Shows the sub-sections of an optional test section as radio rows. The checked row is decided by
 * comparing each sub-section's sssNo with the serial number given at construction. Taps are only
 * reported to the selector; the adapter itself never changes which number counts as selected.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.Subsection
import com.dornerio.tbapp.test.R
import selection.SubsectionSelector

/**
 * The sub-sections of one optional section; the one with [selectedSubSectionSerialNumber] is
 * checked, and a tap hands the picked sub-section to [selector].
 */
class OptionalSectionAdapter(
    private val selector: SubsectionSelector,
    private val selectedSubSectionSerialNumber: Int
) : ListAdapter<Subsection, OptionalSectionAdapter.SubsectionViewHolder>(SubsectionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubsectionViewHolder =
        SubsectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_subsection_title_recycler_view, parent, false)
        )

    override fun onBindViewHolder(holder: SubsectionViewHolder, position: Int) {
        holder.bind(getItem(position), selectedSubSectionSerialNumber, selector)
    }

    class SubsectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val subsectionRb: RadioButton = view.findViewById(R.id.subsection_rb)

        fun bind(subsection: Subsection, selectedSerialNumber: Int, selector: SubsectionSelector) {
            subsectionRb.text = subsection.title
            // sssNo is text. "2" with a selected number of 2 checks the row, while a null or
            // non-numeric sssNo never matches and leaves the row unchecked.
            subsectionRb.isChecked = subsection.sssNo?.toIntOrNull() == selectedSerialNumber
            // The listener is set again on every bind, so a recycled row reports its current
            // sub-section, not the one it showed before.
            subsectionRb.setOnClickListener { selector.selectSubsection(subsection) }
        }
    }

    private class SubsectionDiffCallback : DiffUtil.ItemCallback<Subsection>() {
        /**
         * Rows are matched by sssNo, so sub-sections sharing one sssNo are treated as the same
         * row.
         */
        override fun areItemsTheSame(oldItem: Subsection, newItem: Subsection): Boolean = oldItem.sssNo == newItem.sssNo

        override fun areContentsTheSame(oldItem: Subsection, newItem: Subsection): Boolean = oldItem == newItem
    }
}
