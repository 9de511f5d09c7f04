/*
 * Shows one practice summary in a RecyclerView row through data binding. create inflates the row
 * layout and wraps its binding. bind first fills the score values from the summary, then sets the
 * fixed labels from string resources.
 */
package study.practice.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScoreSummaryBinding
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary
import com.dornerio.tbapp.resource_module.R
import kotlin.math.roundToInt

class PracticeSummaryViewHolder(
    private val binding: ScoreSummaryBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        val layoutRes = com.dornerio.study_module.R.layout.item_practice_analysis

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): PracticeSummaryViewHolder {
            // The parent is passed without attaching, because the RecyclerView adds the row view
            // itself.
            val binding = DataBindingUtil.inflate<ScoreSummaryBinding>(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return PracticeSummaryViewHolder(binding, fragmentManager)
        }
    }

    private fun bindSummary(result : PracticeSummary) {
        result.summary.let {
            binding.attemptScoreTv.text = it.totalAttempts.toString()
            binding.correctScoreTv.text = it.correctAttempts.toString()
            binding.incorrectScoreTv.text = it.incorrectAttempts.toString()
            // toInt truncates, so an accuracy of 87.9 is shown as "87%".
            binding.accuracyScoreTv.text = "${it.accuracy?.toInt()}%"
            // A missing speed leaves the text empty. Otherwise the seconds are truncated first:
            // 125.7 becomes 125, which is above 60, so 125/60 ≈ 2.083, scaled by 100 and rounded
            // to 208, giving "2.08 Min/Q". Exactly 60 is shown as "60 Sec/Q".
            binding.speedScoreTv.text = it.speed?.toDouble()?.let { time -> formatSpeed(time) }
        }
        // The labels are constant, but they are reset on every bind along with the values.
        binding.accuracyTv.text = "${itemView.resources.getString(R.string.accuracy)}: "
        binding.speedTv.text = "${itemView.resources.getString(R.string.speed)}: "
        binding.attemptTv.text = itemView.resources.getString(R.string.caps_attempt)
        binding.correctTv.text = itemView.resources.getString(R.string.caps_correct)
        binding.incorrectTv.text = itemView.resources.getString(R.string.caps_incorrect)
    }

    // Above a minute per question, shows minutes rounded to two decimals
    private fun formatSpeed(time : Double) : String = time.toInt().let { speed ->
        if(speed > 60)
            "${((speed / 60.0).toFloat() * 100).roundToInt() / 100.0} Min/Q"
        else
            "$speed Sec/Q"
    }

    /**
     * This is the only public binding entry point, and it delegates to bindSummary.
     */
    fun bind(result : PracticeSummary) {
        bindSummary(result)
    }
}
