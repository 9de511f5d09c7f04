/*
 * Lists the stage chips and styles each one by its selected flag. The ListAdapter diffs chips by
 * title and redraws a chip when any field changes, such as its selected flag. A tap goes to
 * StageSelectionActions.stageChipClicked when the listener implements it, and otherwise to
 * openStageLink.
 */
package testseries.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import testseries.analysis.StageChipClickListener
import testseries.analysis.StageSelectionActions

/**
 * The row of exam-stage chips of a test series (sections, analysis, leaderboard, full-test pitch).
 * The selected chip is shown bold and opaque; a tap hands the stage to the listener.
 */
class StagesChipsAdapter(private val stageChipClickListener: StageChipClickListener) :
    ListAdapter<TestSeriesAnalysisStagesChip, StagesChipsAdapter.StageChipViewHolder>(DIFF) {

    /**
     * The cast requires item_stages_chip's root view to be a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StageChipViewHolder =
        StageChipViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_stages_chip, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: StageChipViewHolder, position: Int) {
        holder.bind(getItem(position), stageChipClickListener)
    }

    class StageChipViewHolder(private val chip: TextView) : RecyclerView.ViewHolder(chip) {
        fun bind(item: TestSeriesAnalysisStagesChip, listener: StageChipClickListener) {
            chip.text = item.title
            // Sets the view's selected state, along with the bold or normal type and the alpha
            // below.
            chip.isSelected = item.selected
            chip.setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
            // Unselected chips are dimmed to 60% opacity.
            chip.alpha = if (item.selected) 1f else 0.6f
            chip.setOnClickListener {
                // The check runs at tap time. A StageSelectionActions listener that does not
                // override stageChipClicked still ends in openStageLink, through that interface's
                // default.
                val actions = listener as? StageSelectionActions
                if (actions != null) actions.stageChipClicked(item.title, chip.context)
                else listener.openStageLink(item.title, chip.context)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TestSeriesAnalysisStagesChip>() {
            // The title is the chip's identity, so two chips with the same title count as one row.
            override fun areItemsTheSame(old: TestSeriesAnalysisStagesChip, new: TestSeriesAnalysisStagesChip) =
                old.title == new.title

            // Data equality decides whether the chip is redrawn, so a flip of selected rebinds it.
            override fun areContentsTheSame(old: TestSeriesAnalysisStagesChip, new: TestSeriesAnalysisStagesChip) =
                old == new
        }
    }
}
