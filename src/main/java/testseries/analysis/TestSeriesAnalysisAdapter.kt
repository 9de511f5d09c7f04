/*
 * Shows the analysis rows, with one holder class for each of the two item classes. The view type
 * is the holder's layout resource id, so onCreateViewHolder inflates it directly. Both holders
 * report the stage as shown on every bind and open the stage detail on a tap, each through the one
 * StageChipClickListener. The diff treats rows of the same class and stage as the same row. The
 * screen view is tracked whenever the adapter is attached to a RecyclerView.
 */
package testseries.analysis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.models.AttemptMoreFullTestData
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.models.TestSeriesStageSummaryData
import com.dornerio.tbapp.mivivo_module.R

/**
 * The rows of the test series analysis screen (TestSeriesAnalysisData.testSeriesAnalysisItemList):
 * a summary card per exam stage with at least 3 full tests attempted, an "attempt more" card for
 * the others. Tapping a card opens that stage's detail through [stageChipClickListener]; the
 * screen view is reported through [analyticsTracker] once the list is shown. [screenName] is the
 * screen the list is on, as its events name it.
 */
class TestSeriesAnalysisAdapter(
    private val stageChipClickListener: StageChipClickListener,
    private val analyticsTracker: AnalyticsTracker,
    val screenName: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Any other item class throws, so the list may hold only these two classes.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TestSeriesStageSummaryData -> StageSummaryViewHolder.LAYOUT
        is AttemptMoreFullTestData -> AttemptMoreViewHolder.LAYOUT
        else -> throw IllegalArgumentException("No row for ${getItem(position)}")
    }

    /**
     * viewType is a layout id from getItemViewType, so it can be inflated as it is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Every type other than the summary layout gets the attempt-more holder. This is sound
        // only because getItemViewType returns just these two ids.
        return if (viewType == StageSummaryViewHolder.LAYOUT) StageSummaryViewHolder(view) else AttemptMoreViewHolder(view)
    }

    /**
     * Each cast matches its holder because both come from the same item's view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StageSummaryViewHolder -> holder.bind(getItem(position) as TestSeriesStageSummaryData, stageChipClickListener)
            is AttemptMoreViewHolder -> holder.bind(getItem(position) as AttemptMoreFullTestData, stageChipClickListener)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This runs on every attach, so setting the adapter on a second RecyclerView tracks the
        // view again.
        analyticsTracker.trackScreenView(recyclerView.context)
    }

    class StageSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val stageNameTv: TextView = view.findViewById(R.id.stage_name_tv)
        private val fullTestsAttemptedTv: TextView = view.findViewById(R.id.full_tests_attempted_tv)
        private val rankTv: TextView = view.findViewById(R.id.stage_rank_tv)
        private val averagePercentileTv: TextView = view.findViewById(R.id.average_percentile_tv)
        private val averageScoreTv: TextView = view.findViewById(R.id.average_score_tv)
        private val highestScoreTv: TextView = view.findViewById(R.id.highest_score_tv)

        fun bind(item: TestSeriesStageSummaryData, listener: StageChipClickListener) {
            val context = itemView.context
            bindStageName(stageNameTv, item.stage)
            // Each label is a format string filled from the item's numbers. Rank takes the rank
            // and the total number of students; average score takes the score and the maximum
            // marks.
            fullTestsAttemptedTv.text = context.getString(R.string.ts_analysis_full_tests_attempted, item.fullTestsAttempted)
            rankTv.text = context.getString(R.string.ts_analysis_rank, item.allIndiaRank, item.totalStudents)
            averagePercentileTv.text = context.getString(R.string.ts_analysis_average_percentile, item.averagePercentile)
            averageScoreTv.text = context.getString(R.string.ts_analysis_average_score, item.averageScore, item.fullTestsMaxMarks)
            highestScoreTv.text = context.getString(R.string.ts_analysis_highest_score, item.maxScore)
            // Called on every bind, rebinds while scrolling included, so the listener may hear the
            // same stage more than once.
            listener.onStageShown(item.stage)
            // The stage is read from this bind's item, so a recycled card opens its current stage.
            itemView.setOnClickListener { listener.openStageDetail(item.stage, it.context) }
        }

        companion object {
            val LAYOUT = R.layout.w2_item_test_series_stage_summary
        }
    }

    class AttemptMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val stageNameTv: TextView = view.findViewById(R.id.stage_name_tv)
        private val fullTestsAttemptedTv: TextView = view.findViewById(R.id.full_tests_attempted_tv)
        private val attemptMoreTv: TextView = view.findViewById(R.id.attempt_more_tv)

        fun bind(item: AttemptMoreFullTestData, listener: StageChipClickListener) {
            val context = itemView.context
            bindStageName(stageNameTv, item.stage)
            fullTestsAttemptedTv.text = context.getString(R.string.ts_analysis_full_tests_attempted, item.fullTestsAttempted)
            // The analysis of a stage opens after 3 full tests.
            attemptMoreTv.text = context.getString(R.string.ts_analysis_attempt_more, 3 - item.fullTestsAttempted)
            // Reported here as well, so a stage counts as shown whichever card it has.
            listener.onStageShown(item.stage)
            itemView.setOnClickListener { listener.openStageDetail(item.stage, it.context) }
        }

        companion object {
            val LAYOUT = R.layout.w2_item_test_series_attempt_more
        }
    }

    private companion object {
        /** "none" is the stage of a series without exam stages; no stage name is shown then. */
        fun bindStageName(textView: TextView, stage: String) {
            textView.text = stage
            textView.visibility = if (stage == "none") View.GONE else View.VISIBLE
        }

        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(old: Any, new: Any): Boolean = when {
                // Rows of different classes, or of different stages, are never the same row.
                old is TestSeriesStageSummaryData && new is TestSeriesStageSummaryData -> old.stage == new.stage
                old is AttemptMoreFullTestData && new is AttemptMoreFullTestData -> old.stage == new.stage
                else -> false
            }

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(old: Any, new: Any): Boolean = old == new
        }
    }
}
