/*
 * Binds one test or quiz result summary into a RecyclerView row built from
 * ItemMiniAnalysisBinding, and builds a shareable image and text for it. bind is the only public
 * entry point. It first picks either the rank and participation layout or the results-pending
 * layout. It then fills the header, counts, stats, share payload and click handlers in a fixed
 * order, and last applies the rank-withheld overrides and the report card view. A second layout,
 * shareBinding, is inflated once per holder into a container outside the row; bindShareText fills
 * it and shareText, and the share button captures it as a bitmap. Several helpers set the same
 * views, so later calls in bind override earlier ones.
 */
package draroTo.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ShareUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.tests.draroTo.DraroTo
import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.renderWhatsappCardForLiveTest

import app.testpopup.CtaClickListener
import app.promotions.adapter.TestPromotionViewModel
import app.mapping.BackgroundTinter

import databinding.ItemMiniAnalysisBinding
import databinding.ShareAttemptedLiveQuizBinding

import java.util.Date
import java.util.concurrent.TimeUnit

class DraroToViewHolder(private val binding: ItemMiniAnalysisBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Rewritten at the start of every bind and read only there, so it reflects the item most
     * recently bound to this holder.
     */
    private var analysisGenerated: Boolean = false

    companion object {
        val layoutRes = R.layout.item_mini_analysis

        /**
         * Inflates without attaching to the parent, as RecyclerView adds the item view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DraroToViewHolder {
            val binding: ItemMiniAnalysisBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return DraroToViewHolder(binding)
        }
    }

    /**
     * Invoked after the report card reminder is recorded, so callers can react to that tap.
     */
    fun interface ClickListener {
        fun onClick()
    }

    /**
     * Parent for the share layout so that its root gets layout params; this container is not added
     * to the row's view hierarchy anywhere in this class.
     */
    private val container = RelativeLayout(itemView.context)
    private var shareText: String = ""

    /**
     * Created once per holder and reused across binds; only its text views change, in
     * bindShareText.
     */
    private val shareBinding: ShareAttemptedLiveQuizBinding = DataBindingUtil.inflate(
        LayoutInflater.from(itemView.context),
        R.layout.share_attempted_live_quiz_test_layout,
        container,
        false
    )

    init {
        container.addView(shareBinding.root)
    }

    /**
     * Shows the share popup, then snapshots the share layout and hands the image plus shareText to
     * ShareUtils. It depends on bindShareText having run earlier for the same item, and it casts
     * the row's context to BaseActivity, so the row must live inside one.
     */
    private fun onShareClick(
        testPromotionViewModel: TestPromotionViewModel,
        holder: DraroToViewHolder,
        it: View
    ) {
        testPromotionViewModel.showLiveTestSharePopup()
        val bitmap = ShareUtils.captureViewBitmap(holder.shareBinding.root)
        ShareUtils.shareImage(
            holder.binding.root.context,
            bitmap,
            holder.shareText,
            "",
            holder.binding.root.context.getString(ResourceR.string.share_with_friends),
            2,
            holder.binding.root.context as BaseActivity
        )
    }

    /**
     * A TEST opens the analysis screen through a module event carrying the context and tid, and a
     * QUIZ defers to the view model; any other type makes the button do nothing.
     */
    private fun onResultClick(
        draroTo: DraroTo,
        holder: DraroToViewHolder,
        testPromotionViewModel: TestPromotionViewModel,
        it: View
    ) {
        if (draroTo.type == "TEST") {
            BaseTestSeriesModule.sendEvent(
                Triple(
                    holder.binding.root.context,
                    draroTo.tid,
                    BaseTestSeriesModule.ActivityStartType.START_TEST_ANALYSIS_ACTIVITY
                )
            )
        } else if (draroTo.type == "QUIZ") {
            testPromotionViewModel.onLessonSelectedQuiz()
        }
    }

    /**
     * Listeners are set again on each bind so a recycled holder captures the current analysis
     * rather than an earlier one.
     */
    private fun bindClickListeners(
        analysis: DraroTo,
        testPromotionViewModel: TestPromotionViewModel
    ) {
        binding.shareBtn.setOnClickListener {
            onShareClick(testPromotionViewModel, this, it)
        }

        binding.viewAnalysisBtn.setOnClickListener {
            onResultClick(analysis, this, testPromotionViewModel, it)
        }
    }

    /**
     * Layout for results already out: rank, participant counts, remark and analysis button are
     * shown, while the pending-time views and the share button are hidden.
     */
    private fun bindParticipation(analysis: DraroTo) {
        binding.totalParticipantsTv.visibility = View.VISIBLE
        binding.remarkTv.visibility = View.VISIBLE
        binding.rankTv.visibility = View.VISIBLE
        binding.participantsTv.visibility = View.VISIBLE
        binding.rankIv.visibility = View.VISIBLE
        binding.viewAnalysisBtn.visibility = View.VISIBLE

        binding.rankOutTv.visibility = View.GONE
        binding.resultTimeLabel.visibility = View.GONE
        binding.resultTimeTv.visibility = View.GONE
        binding.shareBtn.visibility = View.GONE

        binding.rankTv.text = analysis.rank.toString()
        // Both strings fill a placeholder with totalStudents, e.g. 250 replaces {participants} in
        // one and {count} in the other.
        binding.totalParticipantsTv.text = binding.root.context.getString(ResourceR.string.slash_participants)
            .replace("{participants}", analysis.totalStudents.toString())
        binding.participantsTv.text = binding.root.context.getString(ResourceR.string.x_participants)
            .replace("{count}", analysis.totalStudents.toString())
    }

    /**
     * Picks the scholarship text before checking type, so a scholarship test gets that text even
     * when its type is TEST; a non-live item hides the view instead.
     */
    private fun bindThankYouText(analysis: DraroTo) {
        if (analysis.isLiveModule) {
            if (analysis.isScholarship) {
                binding.thankYouTv.text =
                    binding.root.context.getString(ResourceR.string.thankyou_for_taking_scholarshiptest)
            } else if (analysis.type == "TEST") {
                binding.thankYouTv.text =
                    binding.root.context.getString(ResourceR.string.thankyou_for_taking_livetest)
            } else {
                binding.thankYouTv.text =
                    binding.root.context.getString(ResourceR.string.thankyou_for_taking_livequiz)
            }
        } else {
            binding.thankYouTv.visibility = View.GONE
        }
    }

    /**
     * Results-pending layout: rank views and both action buttons are hidden, and the rank-out
     * message with the expected release time is shown.
     */
    private fun bindAnnouncementPending(analysis: DraroTo) {
        binding.totalParticipantsTv.visibility = View.GONE
        binding.remarkTv.visibility = View.GONE
        binding.rankTv.visibility = View.GONE
        binding.participantsTv.visibility = View.GONE
        binding.rankIv.visibility = View.GONE
        binding.viewAnalysisBtn.visibility = View.GONE
        binding.reattemptBtn.visibility = View.GONE

        binding.rankOutTv.visibility = View.VISIBLE
        binding.rankOutTv.text = buildRankOutText(analysis.endTime, analysis.analysisAfter)
        binding.resultTimeLabel.visibility = View.VISIBLE
        binding.resultTimeTv.visibility = View.VISIBLE

        // The release moment is endTime plus analysisAfter minutes. When compareDates returns 1
        // the formatted release time is shown; any other result replaces both texts with
        // announced-soon messages and hides the label.
        if (AppUtils.compareDates(
                DateUtils2.addMinutes(analysis.endTime, analysis.analysisAfter, TimeUnit.MINUTES),
                Date()
            ) == 1
        ) {
            binding.resultTimeTv.text = formatResultOutTime(analysis.endTime, analysis.analysisAfter)
        } else {
            binding.rankOutTv.text =
                itemView.context.getString(ResourceR.string.will_be_announced_soon)
            binding.resultTimeTv.text = itemView.context.getString(ResourceR.string.detailed_analysis_available_soon)
            binding.resultTimeTv.gravity = Gravity.CENTER_HORIZONTAL
            // INVISIBLE rather than GONE keeps the label's space, so the centred message stays in
            // place.
            binding.resultTimeLabel.visibility = View.INVISIBLE
        }
        // Sharing is offered here even though bindParticipation hides the share button.
        binding.shareBtn.visibility = View.VISIBLE
    }

    /**
     * Runs after bindStats in bind, so its remark text, colors and icon replace the accuracy
     * remark set there.
     */
    private fun bindRankWithheld(analysis: DraroTo) {
        binding.totalParticipantsTv.visibility = View.GONE
        binding.remarkTv.visibility = View.VISIBLE
        binding.rankTv.visibility = View.INVISIBLE
        binding.participantsTv.visibility = View.VISIBLE
        binding.rankIv.visibility = View.VISIBLE
        binding.rankOutTv.visibility = View.GONE
        binding.shareBtn.visibility = View.GONE

        // The rank text is kept INVISIBLE and shrunk to 1dp wide, and the remark's start margin is
        // cleared, so the remark moves into the rank's position.
        binding.rankTv.width = ToolbarUtils.dpToPx(1)
        val params = binding.remarkTv.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = ToolbarUtils.dpToPx(0)
        params.bottomMargin = ToolbarUtils.dpToPx(45)
        binding.remarkTv.layoutParams = params
        binding.remarkTv.text = itemView.context.getString(ResourceR.string.rank_withheld)
        binding.remarkTv.textSize = 14f
        binding.remarkTv.setTextColor(
            ContextCompat.getColor(itemView.context, ResourceR.color.red)
        )
        BackgroundTinter.tintBackground(
            itemView.context,
            binding.remarkTv.background,
            ResourceR.color.light_red
        )
        binding.rankIv.setImageDrawable(
            itemView.context.getDrawable(ResourceR.drawable.ic_warning_red)
        )
        TextViewCompat.setTextAppearance(binding.participantsTv, ResourceR.style.Body1SecondaryLeft)
        binding.participantsTv.text = itemView.context.getString(ResourceR.string.unfair_attempt)
    }

    /**
     * Unattempted is derived from the other counts, e.g. 20 questions with 6 correct, 3 wrong and
     * 2 partial gives 9; the partial row is shown only when partial is above zero.
     */
    private fun bindScoreCounts(analysis: DraroTo) {
        binding.wrongCountTv.text = analysis.wrong.toString()
        binding.correctCountTv.text = analysis.correct.toString()
        binding.unattemptedCountTv.text =
            (analysis.totalQues - analysis.correct - analysis.wrong - analysis.partial).toString()
        if (analysis.partial > 0) {
            binding.partialLayout.visibility = View.VISIBLE
            binding.partialCountTv.text = analysis.partial.toString()
        } else {
            binding.partialLayout.visibility = View.GONE
        }
    }

    /**
     * The click passes the view model as the CtaClickListener, so the reattempt button reports to
     * it.
     */
    private fun bindReattemptSection(
        analysis: DraroTo,
        clickListener: CtaClickListener
    ) {
        if (analysis.isReattemptable) {
            bindReattemptLabel(analysis)
            bindReattemptClick(analysis, clickListener)
            binding.reattemptBtn.visibility = View.VISIBLE
        } else {
            binding.reattemptBtn.visibility = View.GONE
        }
    }

    /**
     * Forwards the attempt counts and popup and pitch flags unchanged; the third argument is
     * always false here.
     */
    private fun bindReattemptClick(
        analysis: DraroTo,
        clickListener: CtaClickListener
    ) {
        binding.reattemptBtn.setOnClickListener {
            clickListener.onCtaClicked(
                analysis.name,
                analysis.tid,
                false,
                analysis.attemptsCompleted,
                analysis.maxAllowedAttempts,
                analysis.isResumableForNextAttempt,
                analysis.preventStartTestPopupDataForReattempt,
                analysis.showPassPitch,
                analysis.showProPitch,
            )
        }
    }

    private fun bindReattemptLabel(
        analysis: DraroTo
    ) {
        // A resume label needs both a completed earlier attempt and a resumable next attempt;
        // otherwise the button reads as a fresh reattempt.
        if (analysis.attemptsCompleted > 0 && analysis.isResumableForNextAttempt) {
            binding.reattemptBtn.text = itemView.context.getString(R.string.resume)
        } else {
            binding.reattemptBtn.text = itemView.context.getString(R.string.reattempt)
        }
    }

    /**
     * Bands are exclusive lower bounds: 71 and up is excellent, 51 to 70 well done, 31 to 50 good,
     * and 30 or less needs improvement, each with a matching text color and tinted background.
     */
    private fun bindRemark(accuracy: Int) {
        if (accuracy > 70) {
            binding.remarkTv.text = binding.root.context.getString(ResourceR.string.excellent)
            binding.remarkTv.setTextColor(
                ContextCompat.getColor(itemView.context, ResourceR.color.purple_9036FE)
            )

            BackgroundTinter.tintBackground(
                itemView.context,
                binding.remarkTv.background,
                ResourceR.color.purple_9036FE_20op
            )
        } else if (accuracy > 50) {
            binding.remarkTv.text = binding.root.context.getString(ResourceR.string.remark_well_done)
            binding.remarkTv.setTextColor(ContextCompat.getColor(itemView.context, ResourceR.color.green_0F7E10))
            BackgroundTinter.tintBackground(
                itemView.context,
                binding.remarkTv.background,
                ResourceR.color.green_0F7E10_20op
            )
        } else if (accuracy > 30) {
            binding.remarkTv.text = binding.root.context.getString(ResourceR.string.good)
            binding.remarkTv.setTextColor(
                ContextCompat.getColor(itemView.context, ResourceR.color.green_65D166)
            )

            BackgroundTinter.tintBackground(
                itemView.context,
                binding.remarkTv.background,
                ResourceR.color.green_65D166_20op
            )
        } else {
            binding.remarkTv.text = binding.root.context.getString(ResourceR.string.remark_need_to_improve)
            binding.remarkTv.setTextColor(
                ContextCompat.getColor(itemView.context, ResourceR.color.yellow_F38E17)
            )

            BackgroundTinter.tintBackground(
                itemView.context,
                binding.remarkTv.background,
                ResourceR.color.yellow_F38E17_20op
            )
        }
    }

    /**
     * Only sets the gradient for scholarship items and never resets it for other items.
     */
    private fun bindScholarshipBackground(analysis: DraroTo) {
        if (analysis.isScholarship)
            binding.headerLayout.setBackgroundResource(
                ResourceR.drawable.purple_gradient_bg
            )
    }

    /**
     * Fills the offscreen share card and the share message from the same formatted marks.
     */
    private fun bindShareText(analysis: DraroTo) {
        // Divides duration by 60 for the minutes label, e.g. 5400 becomes 90.
        val duration = analysis.duration / 60
        shareBinding.testNameTv.text = analysis.name
        shareBinding.testInfoTv.text =
            "${analysis.totalQues} " +
                "${itemView.context.getString(ResourceR.string.questions)}" +
                "   |   $duration " +
                "${itemView.context.getString(ResourceR.string.mins)}" +
                "   |   ${analysis.maxMarks} " +
                itemView.context.getString(ResourceR.string.marks)

        // Always two decimals here, unlike bindStats, which trims a trailing .00.
        val marks = String.format("%.2f", analysis.marks)
        val totalMarks = analysis.maxMarks
        shareBinding.scoreTv.text = "$marks/$totalMarks"

        val tid = analysis.tid
        // The deeplink path depends on type: QUIZ gets the quiz path and every other type gets the
        // test path.
        val deeplinkPath = if (analysis.type == "QUIZ") {
            "learnapp://app.example/live-quiz/$tid"
        } else {
            "learnapp://app.example/live-test/$tid"
        }

        // Replaces the name, score and deeplink placeholders in the localized template; the result
        // is read later by onShareClick.
        shareText = binding.root.context.getString(ResourceR.string.mini_analysis_share_text)
            .replace("{testName}", analysis.name)
            .replace("{marks}", "$marks/$totalMarks")
            .replace(
                "{deeplink}",
                "https://link.app.example/share-link?\$deeplink_path=$deeplinkPath",
            )
    }

    /**
     * Attempted counts partial answers as attempted, and accuracy gives each partial answer half
     * credit.
     */
    private fun bindStats(analysis: DraroTo) {
        val attempted = analysis.correct + analysis.wrong + analysis.partial
        binding.attemptsTv.text = binding.root.context.getString(ResourceR.string.attempts_count).replace(
            "{attempted}",
            attempted.toString()
        )

        // The format follows the default locale. A value like 12.0 becomes "12.00" and is trimmed
        // to "12", while 12.5 stays "12.50". Where the locale writes a decimal comma, the split
        // finds no dot and nothing is trimmed.
        var marks = String.format("%.2f", analysis.marks)
        if (marks.split(".").size == 2 && marks.split(".")[1] == "00")
            marks = marks.split(".")[0]

        binding.marksTv.text =
            binding.root.context.getString(ResourceR.string.marks_count)
                .replace("{marks}", marks)
                .replace("{total}", analysis.maxMarks.toString())

        // Truncates toward zero, e.g. 6 correct, 2 partial and 3 wrong gives (6 + 1) * 100 / 11 =
        // 63.6, so 63, which bindRemark maps to well done; zero attempts gives 0 to avoid dividing
        // by zero.
        val accuracy =
            if (attempted != 0) ((analysis.correct + 0.5 * analysis.partial) * 100 / attempted).toInt() else 0
        binding.accuracyTv.text = binding.root.context.getString(ResourceR.string.accuracy_percent)
            .replace("{accuracy}", accuracy.toString())

        binding.speedTv.text = binding.root.context.getString(ResourceR.string.x_speed).replace(
            "{count}",
            analysis.speed.toString()
        )

        bindRemark(accuracy)
    }

    /**
     * Embeds the same time-on-date string that formatResultOutTime builds.
     */
    private fun buildRankOutText(date: Date, min: Long): String {
        return binding.root.context.getString(ResourceR.string.rank_out_description_text)
            .replace("{resultOutTime}", formatResultOutTime(date, min))
    }

    /**
     * Adds analysisAfter minutes to the end time, then formats the time in 12-hour form through an
     * RFC 3339 string and the date separately, and fills both into the time_on_date template.
     */
    private fun formatResultOutTime(date: Date, min: Long): String {
        val dateTime = DateUtils2.addMinutes(date, min, TimeUnit.MINUTES)
        val timeString = DateUtils2.formatTime12(
            AppUtils.toRFC3339(
                dateTime
            )
        )
        val dateString = DateUtils2.formatDateTime(dateTime)

        return binding.root.context.getString(ResourceR.string.time_on_date)
            .replace("{time}", timeString)
            .replace("{date}", dateString)
    }

    /**
     * The view model is also passed where a CtaClickListener is expected, so it must implement
     * that interface.
     */
    fun bind(
        draroToResponse: DraroToResponse,
        testPromotionViewModel: TestPromotionViewModel,
        clickListener: ClickListener
    ) {
        // A null isAnalysisGenerated counts as not generated, so a recycled holder does not carry
        // the flag over from an earlier item.
        analysisGenerated = draroToResponse.data.draroTo.isAnalysisGenerated == true
        val analysis = draroToResponse.data.draroTo

        // Rank details are shown once the analysis is generated and its release time has passed,
        // or when the test is not live
        if (analysisGenerated &&
            AppUtils.compareDates(
                DateUtils2.addMinutes(
                    analysis.endTime,
                    analysis.analysisAfter,
                    TimeUnit.MINUTES
                ),
                Date()
            ) != 1 || draroToResponse.data.draroTo.isLive != true
        ) {
            // Only this branch can show the reattempt button; bindAnnouncementPending hides it.
            bindParticipation(analysis)
            bindReattemptSection(analysis, testPromotionViewModel)
        } else {
            bindAnnouncementPending(analysis)
        }

        // Order matters: bindShareText must set shareText before a share tap, and the
        // rank-withheld overrides below must follow bindStats.
        bindScholarshipBackground(analysis)
        bindThankYouText(analysis)
        bindScoreCounts(analysis)
        bindStats(analysis)
        bindShareText(analysis)
        bindClickListeners(analysis, testPromotionViewModel)

        // Applied on top of whichever layout was chosen above, replacing the rank and remark with
        // the withheld state.
        if (draroToResponse.data.draroTo.isOutlier) {
            bindRankWithheld(analysis)
        }

        if (draroToResponse.data.draroTo.shouldShowWAReportCard) {
            binding.waReportCardView.visibility = View.VISIBLE
            renderWhatsappCardForLiveTest(
                binding.waReportCardView
            ) {
                // The reminder call receives the popup flag and its negation as separate arguments
                // before the caller's listener runs.
                testPromotionViewModel.setReportCardReminder(
                    analysis.tid,
                    analysis.shouldShowWAPopUp,
                    analysis.name,
                    !analysis.shouldShowWAPopUp,
                    analysis.globalWeldeZo
                )
                clickListener.onClick()
            }
        } else {
            binding.waReportCardView.visibility = View.GONE
        }
    }
}
