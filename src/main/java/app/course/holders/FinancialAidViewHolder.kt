/*
 * Shows a course's total cost and an EMI summary, and opens an EMI options bottom sheet when the
 * EMI area is tapped. bind writes the cost and hands the plan list to bindEmiPlans, which picks
 * one plan and styles the interest label. bind then installs a debounced click listener that
 * passes courseResponse in a Bundle, and picks a header background from a theme attribute. The
 * bottom sheet is shown through the FragmentManager given to create.
 */
package app.course.holders

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SkillAcademyFinancialAidBinding
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.calveDex.CalveDexFinancialAidData
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.EmiOptionsBottomSheetFragment

class FinancialAidViewHolder(
        private val binding: SkillAcademyFinancialAidBinding,
        val childFragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Maps a payment interval in days to the word shown after the amount: 7 gives "week", 30
     * "month" and 14 "bi-week". Any other value throws, and because bindEmiPlans calls this during
     * bind, the exception ends that bind.
     */
    private fun frequencyLabel(frequency: Int): String {
        return when (frequency) {
            7 -> "week"
            30 -> "month"
            14 -> "bi-week"
            else -> throw IllegalArgumentException("Invalid emi frequency $frequency")
        }
    }

    private fun bindEmiPlans(data: CalveDexFinancialAidData) {
        // A null plan list leaves every EMI view untouched.
        data.data?.let { emiPlans ->
            var maxSplit = 0
            var raisePercentage = 0
            var frequency = 0
            var emiAmount = 0
            // The plan with the most splits decides the amount, interest and frequency shown
            for (emi in emiPlans) {
                // Only a strictly greater split replaces the current choice, so ties keep the
                // earlier plan. For example, splits 3, 6, 6 select the first plan with 6.
                if (emi.split > maxSplit) {
                    maxSplit = emi.split
                    raisePercentage = emi.raisePercentage
                    frequency = emi.frequency

                    // Only the first payment structure's amount is shown, and indexing [0]
                    // requires the chosen plan to have at least one structure.
                    val emiPaymentStructure = emi.emiPaymentStructures[0]
                    emiAmount = emiPaymentStructure.amount
                }
            }
            // With an empty list or only zero-split plans, no plan is chosen and the views stay
            // as they were.
            if (maxSplit == 0) return@let
            // The amount is an Int printed before a literal ".0", so 2500 with frequency 30 shows
            // "₹ 2500.0" and "/month".
            binding.emiLayoutInclude.emiAmountTv.text = "₹ $emiAmount.0"
            binding.emiLayoutInclude.emiFrequencyTv.text = "/" + frequencyLabel(frequency)
            // A positive raise shows the percentage in red, and zero or a negative value shows "No
            // cost EMI" in green, each with a matching tinted background.
            if(raisePercentage > 0) {
                binding.emiLayoutInclude.interestTv.text = "$raisePercentage% Interest"
                binding.emiLayoutInclude.interestTv.setTextColor(ContextCompat.getColor(binding.emiLayoutInclude.interestTv.context, com.dornerio.tbapp.resource_module.R.color.red_f26666))
                binding.emiLayoutInclude.interestTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1Af26666"))
            } else {
                binding.emiLayoutInclude.interestTv.text = "No cost EMI"
                binding.emiLayoutInclude.interestTv.setTextColor(ContextCompat.getColor(binding.emiLayoutInclude.interestTv.context, com.dornerio.tbapp.resource_module.R.color.green_25cd71))
                binding.emiLayoutInclude.interestTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1A25CD71"))
            }
        }
    }

    fun bind(skillFinData: CalveDexFinancialAidData) {
        binding.totalCostTv.text = "₹ ${skillFinData.totalCost}/-"
        binding.emiLayoutInclude.howEmiWorksInclude.titleTv.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.how_emi_works)
        bindEmiPlans(skillFinData)
        // This runs on every bind, with a lambda that captures the current item's courseResponse
        // under the key "courseResponse".
        ViewUtils.setDebouncedClickListener(binding.emiLayoutInclude.payInEmiCl) {
            val bundle = Bundle()
            bundle.putParcelable("courseResponse", skillFinData.courseResponse)
            EmiOptionsBottomSheetFragment.newInstance(bundle).show(childFragmentManager, "EmiOptions")
        }

        // Skill courses get the green header background and all others the pink one; the resolved
        // attribute value is loaded as a drawable id.
        if (skillFinData.isSkillCourse) {
            val backgroundDrawableId = ThemeUtils.resolveAttribute(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.financial_aid_header_title_green
            )
            binding.headerTitleBg.background = ContextCompat.getDrawable(itemView.context, backgroundDrawableId)
        } else {
            binding.headerTitleBg.background = ContextCompat.getDrawable(
                    itemView.context, ThemeUtils.resolveAttribute(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.select_component_header_title_pink
            )
            )
        }

    }

    companion object {
        private val layoutRes = R.layout.skill_academy_financial_aid_container_layout

        fun create(
                inflater: LayoutInflater,
                parent: ViewGroup,
                childFragmentManager: FragmentManager
        ): FinancialAidViewHolder {
            // attachToParent is false, leaving the RecyclerView to attach the view itself.
            val dataBinding = DataBindingUtil.inflate<SkillAcademyFinancialAidBinding>(
                    inflater, getLayoutRes(), parent, false
            )
            return FinancialAidViewHolder(dataBinding, childFragmentManager)
        }

        @LayoutRes
        fun getLayoutRes(): Int = layoutRes
    }
}
