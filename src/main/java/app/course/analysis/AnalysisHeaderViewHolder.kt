/*
 * Rebuilds the header on every bind. The root container is cleared, then addAnalysisLine adds two
 * lines: the bold name, then the marks string formatted from marksGot.
 */
package app.course.analysis

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.AnalysisHeaderBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisHeaderViewType
import cytano.CytaNoViewModel

/** The header of a practice analysis: the student's name and the marks they got. */
class AnalysisHeaderViewHolder(
    private val context: Context,
    private val binding: AnalysisHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: CytaNoViewModel, item: CytaNoAnalysisHeaderViewType) {
        // The cast requires the binding's root to be a ViewGroup; any other root throws
        // ClassCastException.
        val container = binding.root as ViewGroup
        // The container must be cleared first because holders are recycled. Without this, each
        // bind would append two more lines to the old ones.
        container.removeAllViews()
        container.addAnalysisLine(item.name, bold = true)
        container.addAnalysisLine(context.getString(R.string.analysis_marks_x, item.marksGot))
    }
}
