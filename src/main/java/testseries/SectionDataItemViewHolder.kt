/*
 * Makes one tappable title row for each section of a super section's list. create inflates
 * p3b_super_section_item. bind sets the title and hands the tapped item to
 * TestSeriesSectionsViewModel.onSectionSelected.
 */
package testseries

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.SectionDataItemForSuperSectionList
import testseries.analysis.StageChipClickListener
import testseries.sections.TestSeriesSectionsViewModel

/** A section row of a super section's list: its title; a tap selects that section. */
class SectionDataItemViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder and reused on every rebind.
     */
    private val titleTv: TextView = itemView.findViewById(R.id.super_section_title_tv)

    fun bind(
        item: SectionDataItemForSuperSectionList,
        viewModel: TestSeriesSectionsViewModel,
        stageChipClickListener: StageChipClickListener?
    ) {
        titleTv.text = item.title
        // The listener is replaced on every bind, so a recycled row selects the section it shows
        // now, not the one it first showed.
        itemView.setOnClickListener { viewModel.onSectionSelected(item) }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): SectionDataItemViewHolder =
            SectionDataItemViewHolder(
                context,
                inflater.inflate(R.layout.p3b_super_section_item, viewGroup, false)
            )
    }
}
