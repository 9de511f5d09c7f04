/*
 * Writes a practice result's question counts as text lines into the holder's root, which it treats
 * as a ViewGroup. Each bind empties that root and then adds lines in a fixed order (correct,
 * partly correct, wrong, skipped), each text taken from a formatted string resource that receives
 * the count.
 */
package app.course.analysis

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.AnalysisStatsBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisStatsViewType
import cytano.CytaNoViewModel

/** The question stats of a practice analysis: how many answers were correct, partly correct, wrong and skipped. */
class AnalysisStatsViewHolder(
    private val context: Context,
    private val binding: AnalysisStatsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: CytaNoViewModel, item: CytaNoAnalysisStatsViewType) {
        val container = binding.root as ViewGroup
        // Holders are recycled, so the previous item's lines must go first, or every rebind would
        // stack more rows.
        container.removeAllViews()
        // With no stats the root stays empty after the clear, so no old counts remain.
        val stats = item.practiceResponses.questionsStats ?: return
        container.addAnalysisLine(context.getString(R.string.analysis_correct_x, stats.correctQuestionCount))
        // Counts of 7, 0, 2 and 1 give three lines, because the partly correct row is left out
        // when its count is zero.
        if (stats.partialCorrectQuestionCount != 0) {
            container.addAnalysisLine(context.getString(R.string.analysis_partial_correct_x, stats.partialCorrectQuestionCount))
        }
        container.addAnalysisLine(context.getString(R.string.analysis_wrong_x, stats.wrongQuestionCount))
        container.addAnalysisLine(context.getString(R.string.analysis_skipped_x, stats.skippedQuestionCount))
    }
}
