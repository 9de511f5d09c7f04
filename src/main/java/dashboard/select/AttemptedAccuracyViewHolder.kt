/*
 * Fills one RecyclerView row with the user's attempted-question count and accuracy beside the
 * batchInBatch figures, plus optional HTML comparison lines. newInstance inflates the data-bound
 * layout, and bind is called for each item the row shows. bind first resets the tooltips, then
 * writes every text field. Each of the two tooltips opens from its info icon and closes itself
 * through a delayed runnable kept as a field, so reopening it can cancel the earlier hide.
 */
package dashboard.select

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.setOnSafeClick as onSafeClick
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisQuestionAttemptedAndAnalysisData
import com.dornerio.tbapp.resource_module.R as StringR
import databinding.ItemSelectDashboardAttemptedAndAccuracyBinding

class AttemptedAccuracyViewHolder(
    val binding: ItemSelectDashboardAttemptedAndAccuracyBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes: Int = R.layout.item_select_dashboard_attempted_and_accuracy

        /**
         * attachToParent is false because RecyclerView adds the item view to the parent itself.
         */
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): AttemptedAccuracyViewHolder {
            val binding = DataBindingUtil.inflate<ItemSelectDashboardAttemptedAndAccuracyBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return AttemptedAccuracyViewHolder(binding)
        }
    }

    /**
     * API 24 and up use compact mode; older versions fall back to the single-argument form, whose
     * deprecation warning the annotation silences.
     */
    @Suppress("DEPRECATION")
    private fun fromHtml(html: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }

    fun bind(item: ClassAnalysisQuestionAttemptedAndAnalysisData) {
        // This runs on every bind, so a recycled holder starts with all tooltips hidden and its
        // click listeners set again.
        setupTooltips()
        binding.myQuestionAttemptedCount.text = item.myQuestionAttemptedCount.toString()
        // Both comparison views are cleared first because a recycled holder would otherwise keep
        // the previous item's text when this item has none.
        binding.testQuestionComparison.text = ""
        binding.testAccuracyComparison.text = ""

        // only show when showComparison flag is true
        if (item.showComparison) {
            // When the flag is off or the text is empty the view is left blank.
            if (!item.questionComparison.isNullOrEmpty()) {
                binding.testQuestionComparison
                    .text = fromHtml(item.questionComparison ?: "")
            }
        }

        binding.batchInBatchQuestionsAttempted.text =
            item.batchInBatchQuestionAttmptedCount.toString()

        with(binding.myQuestionAccuracy) {
            // Values of 10 or more are truncated to whole numbers, so 87.6 shows as 87%; smaller
            // ones keep their fraction, so 7.5 shows as 7.5%.
            if (item.myAccuracy >= 10) {
                text = "${item.myAccuracy.toInt()}%"
            } else {
                text = "${item.myAccuracy}%"
            }
        }

        // only show when showComparison flag is true
        if (item.showComparison) {
            // As with question comparison, an empty or disabled value leaves the view blank.
            if (!item.accuracyComparison.isNullOrEmpty()) {
                binding.testAccuracyComparison
                    .text = fromHtml(item.accuracyComparison ?: "")
            }
        }

        with(binding.batchInBatchAccuracyPercent) {
            // Same rule as the user's accuracy above.
            if (item.batchInBatchAccuracy >= 10) {
                text = "${item.batchInBatchAccuracy.toInt()}%"
            } else {
                text = "${item.batchInBatchAccuracy}%"
            }
        }
    }

    /**
     * Kept as a field so the same instance can be passed to removeCallbacks before it is posted
     * again.
     */
    private val hideAccuracyTooltip = Runnable { binding.accuracyTooltip.isGone = true }

    /**
     * Hides both parts of the question tooltip; it is posted and cancelled through tIcon.
     */
    private val hideQuestionTooltip = Runnable {
        binding.qNumTooltip.isGone = true
        binding.tIcon.isGone = true
    }

    private fun setupTooltips() {
        // set Accuracy description text.
        val minQuesCount = RemoteConfigManager.getInstance().selectStatsAccuracyMinQsCount()
        // Every {minQues} placeholder, matched case-sensitively, is replaced by the remote config
        // minimum question count.
        binding.accuracyTooltipText.text = itemView.context.getString(StringR.string.select_accuracy_info)
            .replace("{minQues}", minQuesCount, false)

        // hide dashboard tooltips on init
        binding.qNumTooltip.isGone = true
        binding.tIcon.isGone = true
        binding.accuracyTooltip.isGone = true

        with(binding){

            // [accuracyTooltip] hides itself after 12 sec, [qNumTooltip] and [tIcon] after 7 sec.
            // handling accuracy info tooltip
            accuracyInfoIv.onSafeClick {
                // Opening one tooltip closes the other, so only one shows at a time.
                qNumTooltip.isGone = true
                tIcon.isGone = true
                accuracyTooltip.isVisible = true
                // Any pending hide is cancelled first, so a reopened tooltip gets the full delay.
                accuracyTooltip.removeCallbacks(hideAccuracyTooltip)
                accuracyTooltip.postDelayed(hideAccuracyTooltip, 12000)
            }
            // handling question wise tooltip
            questionAttemptedInfoIv.onSafeClick {
                qNumTooltip.isVisible = true
                tIcon.isVisible = true
                accuracyTooltip.isGone = true
                // Cancels the pending hide so repeated taps restart the 7-second timer.
                tIcon.removeCallbacks(hideQuestionTooltip)
                tIcon.postDelayed(hideQuestionTooltip, 7000)
            }
        }
    }
}
