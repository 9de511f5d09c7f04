/*
 * Rebuilds the section row on every bind from item.sections, one new TextView per section, and
 * sends taps on unselected cards to the listener together with the section's index.
 */
package ma0

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.sectionSelect.SectionCardClickListener
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData

/**
 * The leaderboard's section selector: one card per section in a sideways row, the selected one
 * highlighted. A tap on another card reports it to the listener.
 */
class SectionViewHolder(
    private val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout = itemView.findViewById(R.id.sectionsContainer)

    fun bind(item: SectionListData, listener: SectionCardClickListener) {
        // Clearing first matters because a recycled holder would otherwise keep the previous
        // item's cards and append the new ones after them.
        container.removeAllViews()
        item.sections.forEachIndexed { index, section ->
            val card = TextView(context).apply {
                text = section.title
                // 8 dp converted to pixels and truncated; at density 2.0 this is 16, which gives
                // 32 px left and right and 16 px top and bottom.
                val padding = (8 * resources.displayMetrics.density).toInt()
                setPadding(2 * padding, padding, 2 * padding, padding)
                // Unselected cards need no reset to a normal style, because each card is a new
                // TextView with the default typeface and color.
                if (section.isSelected) {
                    setTypeface(typeface, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(context, com.dornerio.tbapp.resource_module.R.color.dodger_blue))
                }
                setOnClickListener {
                    // Taps on the selected card are ignored, and index is the section's position
                    // within item.sections.
                    if (!section.isSelected) listener.onSectionCardClicked(section, index)
                }
            }
            container.addView(card)
        }
    }

    companion object Factory {
        private val layoutRes = R.layout.item_leaderboard_section_list

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SectionViewHolder =
            SectionViewHolder(context, inflater.inflate(layoutRes, parent, false))
    }
}
