/*
 * Shows sections as chips in a list. submitList keeps only the SectionData entries of whatever
 * list it gets, and each chip takes its colours from that section's isSelected flag. Selection is
 * not changed here: the caller passes a new list with updated flags, and the whole list is
 * redrawn. The position a chip reports is its index in the filtered list, not in the list the
 * caller passed.
 */
package sections

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SectionalSummaryBindingBase
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData
import com.dornerio.tbapp.test.R

/**
 * The section chips above a sectional compare graph: one chip per section, the selected one
 * highlighted. Tapping another section reports its id and position to the listener.
 */
class SectionAdapter(
    private val context: Context,
    private val sectionClickListener: SectionClickListener
) : RecyclerView.Adapter<SectionAdapter.SectionChipHolder>() {

    /**
     * Starts empty, so no chips show until submitList is called.
     */
    private var sections: List<SectionData> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<*>?) {
        // A null list becomes empty, and nulls or entries of other types are dropped. For
        // [sectionA, "x", null, sectionB], two chips appear and sectionB is at position 1.
        sections = list.orEmpty().filterIsInstance<SectionData>()
        // Every row is rebound, so chips whose isSelected changed pick up new colours.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionChipHolder {
        val binding = DataBindingUtil.inflate<SectionalSummaryBindingBase>(
            LayoutInflater.from(parent.context), R.layout.item_sectional_summary_chip, parent, false
        )
        return SectionChipHolder(binding)
    }

    override fun onBindViewHolder(holder: SectionChipHolder, position: Int) {
        holder.bind(sections[position], position)
    }

    inner class SectionChipHolder(private val binding: SectionalSummaryBindingBase) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(section: SectionData, position: Int) {
            binding.summaryChip.text = section.title
            // A selected chip gets a blue background with white text; any other chip gets a white
            // background with mid-grey text.
            binding.summaryChip.setBackgroundColor(
                ContextCompat.getColor(context, if (section.isSelected) R.color.blue_2d6bfa else R.color.white)
            )
            binding.summaryChip.setTextColor(
                ContextCompat.getColor(context, if (section.isSelected) R.color.white else R.color.mid_grey)
            )
            // The selected section is already shown, so only the others report a click.
            binding.summaryChip.setOnClickListener {
                // The section and position are the ones captured at bind time. Since every
                // submitList rebinds all rows, they match the current list.
                if (!section.isSelected) sectionClickListener.onSectionClicked(section.id, position)
            }
        }
    }
}
