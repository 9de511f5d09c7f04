/*
 * A holder that rebuilds a ChipGroup of subsection chips on every bind. Each chip is checkable,
 * starts checked from its subsection's selected flag, and forwards a tap to the section view model
 * with the tapped view and subsection. Updating the selection and loading tests happen in the view
 * model, and the next bind shows the result. The factory inflates the subsections layout
 * unattached.
 */
package subsections

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import testseries.adapter2.SectionViewModel

/**
 * The subsections of a test series section as a row of chips, the selected one checked; a tap on
 * a chip selects that subsection and loads its tests.
 */
class MockTestViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val chipGroup: ChipGroup = itemView.findViewById(R.id.subsection_chip_group)

    fun bind(viewModel: SectionViewModel, section: Section, subsections: List<Subsection>) {
        // Clears the group first, so a recycled holder does not keep the previous section's chips;
        // an empty list leaves the group empty.
        chipGroup.removeAllViews()
        subsections.forEach { subsection ->
            val chip = Chip(context).apply {
                text = subsection.name
                isCheckable = true
                // The checked state comes from the data at bind time, so which chip is checked
                // depends on what the view model marks as selected.
                isChecked = subsection.selected
                setOnClickListener { viewModel.onSubsectionClicked(it, subsection) }
            }
            chipGroup.addView(chip)
        }
    }

    companion object FACTORY {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): MockTestViewHolder =
            MockTestViewHolder(
                context,
                inflater.inflate(R.layout.test_series_section_item_subsections, viewGroup, false)
            )
    }
}
