/*
 * Drives a rank predictor row where a SeekBar covers the item's marks range in hundredths of a
 * mark and dragging shows the marks and rank for the thumb position. bind sets the scale, places
 * the rank bubble and kink at the student's score, wires the tooltip and animates the slider into
 * place; the companion helpers just forward to private instance methods. minMarksOffset, set in
 * bind, must be set before valueFromProgress turns progress back into marks.
 */
package app.testanalysis.viewholders

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.MarkerSeekBarBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.test.R
import events.ScreenActionEvent
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class RankPredictorViewHolder(private val binding: MarkerSeekBarBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val layoutRes: Int = R.layout.list_item_analysis_rank_predictor

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutRes

        fun getLayoutRes(): Int {
            return layoutRes
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): RankPredictorViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(), parent, false
            ) as MarkerSeekBarBinding
            return RankPredictorViewHolder(binding)
        }

        private fun progressToMarks(holder: RankPredictorViewHolder, progress: Int): Float =
            holder.valueFromProgress(progress)

        private fun updateIndicators(
            holder: RankPredictorViewHolder,
            progress: Int,
            range: Int,
            rank: Int
        ) = holder.positionIndicators(progress, range, rank)

        private fun showTooltip(
            holder: RankPredictorViewHolder,
            item: TestAnalysis2RankPredictorItem,
            view: View
        ) {
            holder.showTooltipText(item)
        }

        private fun hideTooltip(holder: RankPredictorViewHolder) {
            holder.binding.markerCard.visibility = View.GONE
        }
    }

    private val seekBar: SeekBar = binding.analysisRankMarksSeekBar
    private val rankView: TextView = binding.analysisRankMarksRank
    val studentMarksView: TextView = binding.analysisRankMarksStudentMarks
    private val maxMarksView: TextView = binding.analysisRankMarksMaxMarks
    private val kinkView: View = binding.testAnalysisRankKink
    private val rankContainer: View = binding.analysisRankMarksRankContainer
    /**
     * Whole-mark floor of the item's minimum marks; progress 0 maps to this value.
     */
    private var minMarksOffset = 0

    private fun bindTooltip(item: TestAnalysis2RankPredictorItem) {
        if (item.infoTooltipText.isEmpty())
            binding.markerIcon.visibility = View.GONE
        else {
            binding.markerIcon.visibility = View.VISIBLE
            binding.markerIcon.setOnClickListener {
                showTooltip(this, item, it)
            }
        }
    }

    /**
     * Progress counts hundredths of a mark above the offset, so offset -3 and progress 725 give
     * 4.25.
     */
    private fun valueFromProgress(progress: Int) = minMarksOffset + (progress / 100f)

    /**
     * Places the point proportionally along the track between the thumb offsets. Example: width
     * 500, thumbOffset 25, range 14, progress 725 gives 725 * 450 / 1400 = 233 after truncation,
     * plus seekBar.x plus 25.
     */
    private fun positionIndicators(progress: Int, range: Int, rank: Int) {
        val ofs = seekBar.thumbOffset
        val x =
            (progress.toFloat() * (seekBar.width - ofs * 2) / (range * 100f)).toInt() + seekBar.x + ofs
        setCenteredX(rankContainer, x)
        setCenteredX(kinkView, x)
        rankView.text = "$rank"
    }

    private fun setCenteredX(view: View, x: Float) {
        view.x = x - view.measuredWidth / 2
    }

    private fun showTooltipText(item: TestAnalysis2RankPredictorItem) {
        binding.tooltipText.text = item.infoTooltipText
        binding.markerCard.visibility = View.VISIBLE
        binding.markerCard.postDelayed({ hideTooltip(this) }, 4000)
    }

    fun bind(item: TestAnalysis2RankPredictorItem) {
        // The identity check on the tag skips re-binding the very same item object, so scrolling
        // it back into view does not reset the slider or replay the animation.
        if (itemView.tag === item)
            return
        itemView.tag = item
        minMarksOffset = floor(item.minMarks).toInt()
        // Range is in whole marks: minMarks -2.5 and maxMarks 10.2 give offset -3 and range 14, so
        // seekBar.max is 1400 and studentMarks 4.25 starts at (4.25 + 3) * 100 = 725.
        val range = ceil(item.maxMarks).toInt() - minMarksOffset
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        maxMarksView.text = String.format(Locale.US, "/%.2f", item.testMaxMarks)
        studentMarksView.text = String.format(Locale.US, "%.2f", item.studentMarks)
        seekBar.max = 100 * range
        val startProgress = ((item.studentMarks - minMarksOffset) * 100).roundToInt()
        seekBar.progress = startProgress
        positionIndicators(seekBar.progress, range, item.studentRank)
        bindTooltip(item)
        // The listener is set before the animator starts, so every animated progress value also
        // moves the indicators and rewrites the marks text; it ranks with findClosestRank, while
        // the initial placement above uses item.studentRank.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val marks = progressToMarks(this@RankPredictorViewHolder, progress)
                updateIndicators(
                    this@RankPredictorViewHolder,
                    progress,
                    range,
                    item.findClosestRank(marks)
                )
                studentMarksView.text = String.format(Locale.US, "%.2f", marks)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Sends one analytics event per drag gesture, when touch tracking starts.
                AnalyticsTracker.track(
                    ScreenActionEvent(
                        "Solution & Analysis - Analysis",
                        "",
                        "Rank Predictor Used",
                        ""
                    ), seekBar.context
                )
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // When the target is 0 the animation starts from range / 2 instead so the slider still
        // visibly moves, e.g. range 14 starts at 7; otherwise it overshoots in from 0 over 500 ms.
        val animStartProgress = if (startProgress == 0) range / 2 else 0
        ObjectAnimator.ofInt(
            seekBar,
            "progress",
            animStartProgress,
            startProgress
        ).apply {
            duration = 500
            interpolator = OvershootInterpolator()
            start()
        }
    }
}
