/*
 * Binds the header row of the sections summary. While the test is running, it shows a countdown
 * timer and the skip button. Once the test is complete, it hides the timer and disables the button
 * for 2.5 seconds before relabelling it as analysis. The showAnalysisText flag, shared by bind and
 * enableAnalysisButton, keeps the "generating analysis" label to the first completed bind only. An
 * info icon shows a real-time info popup for five seconds.
 */
package test.summary.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SectionsSummaryTitleBinding
import app.defaults.CountDownTimerViewModel
import app.defaults.QuestionActions
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionsSummaryTitleData
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.test.R

class SectionsSummaryTitleViewHolder(val binding: SectionsSummaryTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * This flag starts true and turns false after the first delayed enable. Later completed binds
     * then show the item's skip text during the 2500 ms disable instead of "generating analysis".
     */
    private var showAnalysisText = true

    private fun enableAnalysisButton() {
        showAnalysisText = false
        binding.skipMb.text = itemView.context.getString(ResourceR.string.analysis)
        binding.skipMb.isEnabled = true
    }

    fun bind(
        item: SectionsSummaryTitleData,
        questionActions: QuestionActions?,
        countDownTimerViewModel: CountDownTimerViewModel?,
    ) {
        // The skip text is set first on every bind; the completed branch may overwrite it below.
        binding.skipMb.text = itemView.context.getString(item.skipText)
        if (item.isTestCompleted) {
            binding.timerContainer.visibility = View.GONE
            if (showAnalysisText)
                binding.skipMb.text = itemView.context.getString(ResourceR.string.generating_analysis)

            binding.skipMb.isEnabled = false
            // Every completed bind posts one more delayed enable. The callback relabels the button
            // as analysis and clears the flag.
            binding.skipMb.postDelayed({ enableAnalysisButton() }, 2500)
        } else {
            binding.timerContainer.visibility = View.VISIBLE
            // This reads the current timer value once, as a snapshot. Nothing here observes later
            // ticks, and a null view model leaves the text empty.
            binding.timerTv.text = countDownTimerViewModel?.timerText?.value
        }

        // The skip button only dismisses through questionActions, so it does nothing when
        // questionActions is null.
        ViewUtils.setDebounceClick(binding.skipMb) {
            questionActions?.onDismiss()
        }
        ViewUtils.setDebounceClick(binding.brealTimeInfoIv) {
            binding.realTimeInfoLayout.visibility = View.VISIBLE
            binding.realTimeInfoArrow.visibility = View.VISIBLE
            // Each tap posts its own hide after 5000 ms, so an earlier tap's callback can close a
            // popup that a later tap opened.
            binding.realTimeInfoLayout.postDelayed({ hideRealTimeInfo() }, 5000)
        }
        // The "Warning:" label is bold red, and the ASM warning text that follows takes the
        // theme's primary text colour as a hex value.
        binding.warningTv.text = DimenResolver.fromHtml(
            "<span style=\"color:#fd2323\"><b>" + itemView.context.getString(
                ResourceR.string.warning
            ) + ": </span><span style=\"color:" + ThemeUtils.getThemeColorHex(
                itemView.context,
                ResourceR.attr.color_textPrimary
            ) + "}\">" + itemView.context.getString(ResourceR.string.asm_test_warning) + "</span></b>"
        )
    }

    private fun hideRealTimeInfo() {
        binding.realTimeInfoLayout.visibility = View.GONE
        binding.realTimeInfoArrow.visibility = View.GONE
    }

    companion object {
        val layoutId = R.layout.item_sections_summary_title
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
        ): SectionsSummaryTitleViewHolder {
            val viewBinding = DataBindingUtil.inflate<SectionsSummaryTitleBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return SectionsSummaryTitleViewHolder(viewBinding)
        }
    }
}
