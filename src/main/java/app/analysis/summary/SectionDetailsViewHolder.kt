/*
 * Renders one row of a sectional summary list: the section name, the achieved value with an
 * optional total, a bar or badge chosen by the item's type, and an optional cut-off marker with a
 * tooltip. The Factory inflates the row layout through data binding and wraps it in a holder. Each
 * bind first hides every optional view and restores the captured text colour, so a recycled row
 * keeps nothing from its last item. It then shows the views that match the item, and for the
 * percentile type it rewrites the value text last.
 */
package app.analysis.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.SectionDetailsBinding
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.test.R
import java.text.DecimalFormat
import java.text.Format

class SectionDetailsViewHolder(
    private val context: Context,
    private val binding: SectionDetailsBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once at construction, before any bind can turn the text red, so each bind can undo the
     * red left by an earlier negative item.
     */
    private val defaultValueColors = binding.valueText.textColors

    companion object Factory {
        val layoutRes = R.layout.item_sectional_summary_section_details

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): SectionDetailsViewHolder {
            // attachToParent is false because the RecyclerView attaches the row itself.
            val binding: SectionDetailsBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false,
            )

            return SectionDetailsViewHolder(context, binding)
        }
    }

    /**
     * Every optional view is hidden first, and the matching branch below shows only what this item
     * needs.
     */
    fun bind(item: SectionalAnalysisSectionDetailsItem) {
        binding.scoreBar.visibility = View.GONE
        binding.accuracyBar.visibility = View.GONE
        binding.attemptedBar.visibility = View.GONE
        binding.percentileBar.visibility = View.GONE
        binding.tscoreBar.visibility = View.GONE
        binding.timeBar.visibility = View.GONE
        binding.infoIcon.visibility = View.GONE
        binding.rankGroup.visibility = View.GONE
        binding.negativeBadge.visibility = View.GONE
        binding.valueText.setTextColor(defaultValueColors)
        // A type string that matches no branch leaves every bar, badge and rank view hidden.
        when (item.type) {
            "type_score" -> {
                if (!item.isNegative) {
                    binding.scoreBar.visibility = View.VISIBLE
                    // A null progressToShow draws an empty bar.
                    binding.scoreBar.progress = item.progressToShow ?: 0
                } else {
                    binding.negativeBadge.visibility = View.VISIBLE
                    binding.valueText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.red,
                        ),
                    )
                }
            }
            "type_accuracy" -> {
                binding.accuracyBar.visibility = View.VISIBLE
                if (!item.isNegative) {
                    binding.accuracyBar.progress = item.progressToShow ?: 0
                }
            }
            "type_attempted" -> {
                binding.attemptedBar.visibility = View.VISIBLE
                if (!item.isNegative) {
                    binding.attemptedBar.progress = item.progressToShow ?: 0
                }
            }
            "type_rank_percentile" -> {
                binding.infoIcon.visibility = View.VISIBLE
                binding.percentileBar.visibility = View.VISIBLE
                binding.percentileBar.max = 100
                // The percentile string becomes a whole number on a 0–100 scale, for example
                // "87.6" gives 87 and null gives 0.
                binding.percentileBar.progress = item.percentile?.toFloat()?.toInt() ?: 0
                binding.rankGroup.visibility = View.VISIBLE
                binding.percentileText.text = item.percentile
                // For example, rank 12 of 500 students shows "12/500".
                binding.rankText.text = "${item.rank}/${item.totalStudentCount}"
            }
            "type_tscore" -> {
                if (!item.isNegative) {
                    binding.tscoreBar.visibility = View.VISIBLE
                    binding.tscoreBar.progress = item.progressToShow ?: 0
                } else {
                    binding.negativeBadge.visibility = View.VISIBLE
                    binding.valueText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.red,
                        ),
                    )
                }
            }
            "type_time" -> {
                binding.timeBar.visibility = View.VISIBLE
                if (!item.isNegative) {
                    binding.timeBar.progress = item.progressToShow ?: 0
                } else {
                    binding.timeBar.progress = 0
                }
            }
        }

        binding.sectionName.text = item.sectionName

        // For example, achieved 42 with total 60 shows "42" and "/60". A null total shows only
        // "42".
        if (item.total != null) {
            binding.valueText.text = item.achieved.toString()
            binding.totalText.text = "/${item.total}"
            binding.totalText.visibility = View.VISIBLE
        } else {
            binding.valueText.text = item.achieved.toString()
            binding.totalText.visibility = View.GONE
        }

        // Cut-off values from the per-category maps take priority. The ASM cut-off is used only
        // when these maps are missing or the flag is off.
        if (item.doesCutOffExists &&
            item.cutOffsHashMap != null &&
            item.cutOffRangeItemHashMap != null
        ) {
            // cut-off is shown only when the default category has one
            if (item.cutOffsHashMap!!.keys.contains(item.defaultCategory)) {
                // "0.#" keeps at most one decimal, so 45.0 prints as "45" and 45.36 prints as
                // "45.4".
                val df: Format = DecimalFormat("0.#")
                // The map value is used directly as the guideline fraction, so 0.6 puts the line
                // at 60% of the width. The ASM branch divides by 100 instead.
                val cutOffPercentage: Float = item.cutOffsHashMap!![item.defaultCategory]!!
                val cutOffRangeData: CutOffsItem? = item.cutOffRangeItemHashMap!![item.defaultCategory]
                binding.cutOffGuideline.setGuidelinePercent(cutOffPercentage)
                binding.cutOffGroup.visibility = View.VISIBLE
                // The tooltip anchor sits 0.13 of the width before the cut-off line, for example
                // at 0.47 for a line at 0.6.
                binding.tooltipGuideline.setGuidelinePercent(cutOffPercentage - 0.13f)

                // Shows the cut-off label, a line break and the range, such as "40.5 - 52". The
                // range part is empty when the category has no range item.
                binding.cutOffText.text = "${
                itemView.context.getString(
                    com.dornerio.tbapp.resource_module.R.string.test_analysis_cutoff,
                )
                } \n${cutOffRangeData?.let { "${df.format(it.lowerBound)} - ${df.format(it.upperBound)}" } ?: ""}"

                // Each tap shows the tooltip and posts a hide on the tooltip view 4000 ms later.
                // Every tap posts its own hide.
                binding.infoIcon.setOnClickListener {
                    binding.tooltipView.visibility = View.VISIBLE

                    binding.tooltipView.postDelayed(
                        {
                            binding.tooltipView.visibility = View.INVISIBLE
                        },
                        4000,
                    )
                }
            } else {
                binding.cutOffGroup.visibility = View.GONE
            }
        } else if (item.isASM) {
            val df = DecimalFormat("0.#")
            val cutOffPercentageString: String = df.format(item.asmCutOff)
            // Here asmCutOff is a percentage, so 35 places the line at 0.35, the tooltip anchor at
            // 0.22 and the text "35".
            binding.cutOffGuideline.setGuidelinePercent(item.asmCutOff / 100f)
            binding.cutOffGroup.visibility = View.VISIBLE
            binding.tooltipGuideline.setGuidelinePercent((item.asmCutOff / 100f) - 0.13f)

            binding.cutOffText.text = "${
            itemView.context.getString(
                com.dornerio.tbapp.resource_module.R.string.test_analysis_cutoff,
            )
            }: $cutOffPercentageString"

            binding.infoIcon.setOnClickListener {
                binding.tooltipView.visibility = View.VISIBLE

                binding.tooltipView.postDelayed(
                    {
                        binding.tooltipView.visibility = View.INVISIBLE
                    },
                    4000,
                )
            }
        } else {
            // The cut-off group is also hidden in this branch.
            binding.cutOffGroup.visibility = View.GONE
        }

        // This runs after the generic value text is set, so for percentile rows it replaces the
        // achieved value, for example "87.6" becomes "87.60 %ile".
        if (item.type == "type_rank_percentile") {
            binding.valueText.text = "${String.format("%.2f", item.percentile?.toFloat())} %ile"
            binding.valueText.visibility = View.VISIBLE
        }
    }
}
