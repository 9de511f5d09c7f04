/*
 * Binds one previous-year paper entry to a RecyclerView card and turns taps on that card into a
 * test launch, a results screen, a PDF download, a purchase bottom sheet or a reattempt callback.
 * bind stores the adapter position and calls bindTest, which fills the title, action buttons,
 * badges, languages, attempt progress, reattempt controls and the info line in a fixed order. Most
 * decisions come from one string, the action label that resolveActionLabel derives from the test
 * status. Clicks later compare that label against localized resources to pick a branch. The holder
 * also reads user state from AppPrefs: theme, category, entitlements and mobile verification.
 */
package pyp.target

import android.content.Context
import android.net.Uri
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SearchAnalyticsEvent
import app.databinding.ItemPypIndividualTargetCardsBinding
import app.defaults.TestModule
import app.extensions.className
import app.goal.state.AppPrefs
import app.mapping.QuizTestDecorator
import app.tagbinding.CustomTagBinding
import app.testpopup.CtaClickListener
import app.ui.shared.PreviousYearPaperViewModel
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.study.UiHelpers as NumberFormatUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener as clickWithDebounce
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule.ActivityStartType
import com.dornerio.tbapp.mivivo.testSeries.fragments.PreventStartTestDialogFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.models.bundles.TalneVikBottomSheetBundle
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import galralin.RevampedTestBundle
import de.greenrobot.event.EventBus

/**
 * Holds one inflated card binding and rewrites every view it touches on each bind, because
 * RecyclerView reuses the holder for other tests. listener may be null, in which case selection
 * tracking is skipped.
 */
class PypTargetViewHolder(
    private val context: Context,
    private val binding: ItemPypIndividualTargetCardsBinding,
    private val listener: PreviousYearPaperViewModel?
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Position passed by the caller to bind; it is sent to listener.setTestSelection next to
     * bindingAdapterPosition whenever a test is launched or a reattempt CTA is handled.
     */
    private var position: Int? = 0
    /**
     * Last info string resource chosen by buildInfoText, or -1 before any info text has been
     * built.
     */
    private var lastInfoRes: Int = -1

    companion object {
        /**
         * The label constants are string resource ids. Labels are compared as resolved strings via
         * context.getString, so the comparisons only work while the same Context produces both
         * sides.
         */
        private var VIEW_RESULTS = R.string.view_results
        private var START_TEST = R.string.start_test
        private var RESUME_TEST = R.string.resume_test
        private var DOWNLOAD_PAPER = R.string.download_pdf
        private var OPEN_TARGET = R.string.open_target
        private var unlockTestRes = R.string.unlock_test

        /**
         * Inflates the card layout with attachToParent false, since RecyclerView attaches the
         * returned item view itself.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: PreviousYearPaperViewModel?
        ): PypTargetViewHolder =
            PypTargetViewHolder(
                context,
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards,
                    parent,
                    false
                ),
                listener
            )
    }

    /**
     * Runs after bindBadges has set the Free badge. Example: entries [globalPass, talneVik] first
     * set the Pro badge to GONE, then VISIBLE, and the Free badge to GONE. Entries [goalSubs]
     * leave it GONE, and Free is untouched.
     */
    private fun updateTalneVikBadge(test: YearWiseTest.Test?) {
        val purchaseInfo = test?.purchaseInfo
        if (test != null && purchaseInfo != null) {
            for (info in purchaseInfo) {
                if (info == null) continue
                // The first talneVik entry shows the Pro badge, hides the Free badge and stops the
                // loop. Any non-matching entry before it sets the badge to gone.
                if (!info.type.isNullOrBlank() && info.type == "talneVik") {
                    binding.talneVikBadge.visibility = View.VISIBLE
                    binding.freeBadge.visibility = View.GONE
                    break
                }
                binding.talneVikBadge.visibility = View.GONE
            }
        }
        // A null or empty purchaseInfo list never enters the loop, so this hides the Pro badge
        // from any earlier binding of the reused view.
        if (test?.purchaseInfo.isNullOrEmpty()) {
            binding.talneVikBadge.visibility = View.GONE
        }
    }

    /**
     * The bar is shown only for completed tests, where the label equals View Results. Every other
     * label hides both the bar and the cut-off marker so a recycled card does not keep them.
     */
    private fun updateAttemptProgress(test: YearWiseTest.Test) {
        val actionLabel = resolveActionLabel(test)
        if (actionLabel != context.getString(VIEW_RESULTS)) {
            binding.attemptedPb.visibility = View.GONE
            binding.cutOffMarker.visibility = View.GONE
            return
        }
        // Missing marks count as 0 and missing total as 0. A missing user category falls back to
        // "General" when looking up the overall cut-off list.
        val userMarks = test.marksOfUser?.toDouble() ?: 0.0
        val totalMarks = test.totalMark?.toInt() ?: 0
        val userCategory = AppPrefs.getUserCategory() ?: "General"
        val categoryMatch =
            test.cutOffs
                ?.overAll
                ?.cutOffs
                ?.firstOrNull { it?.category == userCategory }
        // Theme mode 1 selects the dark green drawable. Any other value selects the light one. The
        // yellow and red cases below may replace this default.
        when (AppPrefs.getThemeMode()) {
            1 -> binding.attemptedPb.progressDrawable =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.greenprogress_dark
                )
            else -> binding.attemptedPb.progressDrawable =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.greenprogress_light
                )
        }
        // Example: lowerBound 40.0 with marks 35.5 switches the bar to yellow. Marks of 40.0 or
        // more stay green. A null lowerBound is read as 0.0, so only negative marks turn yellow.
        categoryMatch?.let { cutOff ->
            if (userMarks < (cutOff.lowerBound ?: 0.0)) {
                binding.attemptedPb.progressDrawable =
                    when (AppPrefs.getThemeMode()) {
                        1 ->
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.progress_bar_line_yellow_dark
                            )
                        else ->
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.progress_bar_line_yellow_light
                            )
                    }
            }
            showCutOffMarker(test, cutOff)
        }
        // Checked last so a negative score ends up with the red drawable, even if the cut-off
        // check chose yellow. Alpha 50 is out of 255.
        if (userMarks < 0) {
            binding.attemptedPb.progressDrawable =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_rounded_border_light_red_5dp
                )
            binding.attemptedPb.progressDrawable.alpha = 50 // Adjust to make it semi-transparent
        }
        // Max first, so the progress is not clamped to the previous max
        binding.attemptedPb.max = totalMarks
        // Fractional marks are truncated, so 45.9 shows as 45. ProgressBar clamps values to its
        // range, so a negative score draws as 0 on the red background.
        binding.attemptedPb.progress = userMarks.toInt()
        binding.attemptedPb.visibility = View.VISIBLE
    }

    /**
     * Hides both reattempt views when the test is null, not reattemptable, or the server clock
     * lies outside the availability window. Otherwise it sets the button text and the click
     * handlers before showing the views.
     */
    private fun updateReattemptButtons(
        test: YearWiseTest.Test?,
        ctaClickListener: CtaClickListener?
    ) {
        if (test == null || !test.isReattemptable || !isWithinAvailability(test)) {
            binding.reattemptBtn.visibility = View.GONE
            binding.reattemptIcon.visibility = View.GONE
            return
        }
        setReattemptButtonText(test)
        bindReattemptClicks(test, ctaClickListener)
        binding.reattemptBtn.visibility = View.VISIBLE
        binding.reattemptIcon.visibility = View.VISIBLE
    }

    /**
     * The button and the icon share one handler, so both send the same CTA.
     */
    private fun bindReattemptClicks(
        test: YearWiseTest.Test?,
        ctaClickListener: CtaClickListener?
    ) {
        binding.reattemptBtn.setOnClickListener {
            handleTestAction(test, ctaClickListener)
        }
        binding.reattemptIcon.setOnClickListener {
            handleTestAction(test, ctaClickListener)
        }
    }

    /**
     * "Resume" needs at least one completed attempt and a resumable next attempt. For example,
     * attemptsCompleted 0 with resumable true still reads "Reattempt".
     */
    private fun setReattemptButtonText(test: YearWiseTest.Test?) {
        test?.let {
            if (it.attemptsCompleted > 0 && it.isResumableForNextAttempt) {
                binding.reattemptBtn.text = "Resume"
            } else {
                binding.reattemptBtn.text = "Reattempt"
            }
        }
    }

    /**
     * The info icon appears only when a description exists. Tapping it, with debounce, opens the
     * syllabus bubble.
     */
    private fun updateSyllabusInfo(test: YearWiseTest.Test) {
        if (test.description.isNullOrEmpty()) {
            binding.syllabusInfoTv.visibility = View.GONE
            return
        }
        binding.syllabusInfoTv.visibility = View.VISIBLE
        binding.syllabusInfoTv.clickWithDebounce {
            showDescriptionHint(test)
        }
    }

    /**
     * bindTest runs this after bindActionButtons, so its result decides the final visibility and
     * text of the info line and divider. That holds even when the action label was replaced by the
     * unlock text.
     */
    private fun updateStatusInfo(test: YearWiseTest.Test) {
        val actionLabel = resolveActionLabel(test)
        val infoText = buildInfoText(actionLabel, test)

        if (infoText.isNullOrBlank() || infoText.isEmpty()) {
            binding.testInfoDivider.visibility = View.GONE
            binding.testInfoTv.visibility = View.GONE
        } else {
            binding.testInfoDivider.visibility = View.VISIBLE
            binding.testInfoTv.visibility = View.VISIBLE
            binding.testInfoTv.text = infoText
            // The toast shows rank over total attempts, for example "12/3400". Missing values
            // print as "null".
            binding.testInfoTv.setOnClickListener {
                ToastUtils.show(context, "${test.userRank}/${test.totalAttempts}")
            }
        }
    }

    /**
     * Entitlement flags come from reattemptPurchaseInfo, not purchaseInfo. hasGlobalPass asks the
     * listener to open the purchase tab, and hasTalneVik allows the Pro test home.
     */
    private fun handleTestAction(test: YearWiseTest.Test?, ctaClickListener: CtaClickListener?) {
        var hasTalneVik = false
        var hasGlobalPass = false
        val purchaseInfo = test?.reattemptPurchaseInfo

        if (test != null && purchaseInfo != null) {
            for (info in purchaseInfo) {
                // goalSubs is matched but sets nothing. Only talneVik and globalPass influence the
                // CTA flags.
                when (info?.type) {
                    "talneVik" -> hasTalneVik = true
                    "globalPass" -> hasGlobalPass = true
                    "goalSubs" -> {}
                }
            }
        }

        // Selection is recorded before the null checks below, so it happens even when no CTA is
        // sent.
        listener?.setTestSelection(bindingAdapterPosition, position)
        test?.let {
            // Each of id, isQuiz, title and pdf must be non-null. If any is missing, the lambda
            // returns and onCtaClicked is never called.
            val testId = it.id ?: return
            val isQuiz = it.isQuiz ?: return
            val title = it.title ?: return
            val pdf = it.pdf ?: return

            ctaClickListener?.onCtaClicked(
                testName = title,
                testId = testId,
                // Listeners read this as DataForReattemptingTest.isTest, so a quiz passes false.
                isQuizBased = !isQuiz,
                attemptsCompleted = it.attemptsCompleted,
                maxAllowedAttempts = it.maxAllowedAttempts, isReattemptable =
                it.isResumableForNextAttempt,
                preventStartTestPopupData = it.preventStartTestPopupDataForReattempt,
                openPurchaseTab = hasGlobalPass,
                canOpenTalneVikTestHome = hasTalneVik,
                pdfAbsLinkBackup = pdf
            )
        }
    }

    /**
     * Hands the context and a viewer bundle carrying only pdfUrl to TestModule.initTestChannel. A
     * null pdf does nothing.
     */
    private fun openPdf(test: YearWiseTest.Test) {
        test.pdf?.let {
            TestModule.initTestChannel(
                Pair(
                    context,
                    PDFViewerActivityBundle("", Uri.EMPTY, "", false, "", "", pdfUrl = it)
                )
            )
        }
    }

    /**
     * Exposes the binding. setClickListeners uses it so the start button can replay the root
     * click.
     */
    fun getBinding(): ItemPypIndividualTargetCardsBinding = binding

    /**
     * Maps status to the button label and, as a side effect, sets testInfoTv visibility. INVISIBLE
     * keeps the line's space for PDF-only papers. Example: "unattempted" with isPdfAvailable true
     * and isTestAvailable false gives Download PDF. isTestAvailable null gives Start Test, because
     * the check needs an explicit false. An unknown status gives "" and leaves visibility
     * unchanged.
     */
    private fun resolveActionLabel(test: YearWiseTest.Test): String {
        return when {
            test.status.equals("") -> {
                if (test.isPdfAvailable == true && test.isTestAvailable == false) {
                    binding.testInfoTv.visibility = View.INVISIBLE
                    context.getString(DOWNLOAD_PAPER)
                } else {
                    binding.testInfoTv.visibility = View.VISIBLE
                    context.getString(START_TEST)
                }
            }
            test.status.equals("unattempted") -> {
                if (test.isPdfAvailable == true && test.isTestAvailable == false) {
                    binding.testInfoTv.visibility = View.INVISIBLE
                    context.getString(DOWNLOAD_PAPER)
                } else {
                    binding.testInfoTv.visibility = View.VISIBLE
                    context.getString(START_TEST)
                }
            }
            test.status.equals("resumable") -> {
                binding.testInfoTv.visibility = View.VISIBLE
                context.getString(RESUME_TEST)
            }
            test.status.equals("completed") -> {
                binding.testInfoTv.visibility = View.VISIBLE
                context.getString(VIEW_RESULTS)
            }
            test.status.equals("open_target") -> {
                if (test.isPdfAvailable == true && test.isTestAvailable == false) {
                    binding.testInfoTv.visibility = View.INVISIBLE
                    context.getString(DOWNLOAD_PAPER)
                } else {
                    binding.testInfoTv.visibility = View.VISIBLE
                    context.getString(OPEN_TARGET)
                }
            }
            else -> ""
        }
    }

    /**
     * Uses pdfLanguages for PDF-only papers and test languages otherwise. It lists at most two.
     * Example: [English, Hindi, Tamil] becomes " English, Hindi +1 more", with a leading space. An
     * empty list gives "".
     */
    private fun buildLanguageSummary(test: YearWiseTest.Test): String {
        val languages = if (test.isPdfAvailable == true && test.isTestAvailable == false) {
            test.pdfLanguages ?: arrayListOf()
        } else {
            test.languages ?: arrayListOf()
        }
        val visibleLimit = 2
        var summary = ""
        val iterator = languages.take(visibleLimit).iterator()
        var index = 0
        while (iterator.hasNext()) {
            val language = iterator.next()
            summary += if (index == 0) " $language" else ", $language"
            index += 1
        }
        val extraCount = languages.size - visibleLimit
        if (extraCount > 0) {
            summary += " +$extraCount more"
        }
        return summary
    }

    /**
     * Order matters. Action buttons and details run before the reattempt views, and
     * updateStatusInfo comes last so its info-line result is final. Listeners capture this test,
     * which replaces the handlers from the previous binding.
     */
    private fun bindTest(
        test: YearWiseTest.Test,
        lifecycle: LifecycleOwner?,
        comingFrom: String?,
        openDailyGoal: Boolean,
        tagName: String?,
        taxonomyId: String?,
        ctaClickListener: CtaClickListener?,
        from: String
    ) {
        binding.titleTv.text = test.title
        bindActionButtons(test)
        bindTestDetails(test)
        setClickListeners(test, lifecycle, comingFrom, openDailyGoal, tagName, taxonomyId, from)
        updateReattemptButtons(test, ctaClickListener)
        updateStatusInfo(test)
    }

    /**
     * Uses the server-sent current time rather than the device clock. Both bounds are inclusive,
     * because only strictly after availTill or strictly before availFrom returns false.
     */
    private fun isWithinAvailability(test: YearWiseTest.Test?): Boolean {
        val curTime = AppUtils.parseServerTime(test?.curTime)
        val availTill = AppUtils.parseServerTime(test?.availTill)
        val availFrom = AppUtils.parseServerTime(test?.availFrom)
        if (curTime.after(availTill) || curTime.before(availFrom)) {
            return false
        }
        return true
    }

    /**
     * Hides the syllabus bubble so only one bubble is visible. The bubble is shifted 50dp right
     * when the syllabus icon is shown, because a description exists, and sits at 0 otherwise.
     */
    private fun showLanguageHint(test: YearWiseTest.Test) {
        binding.syllabusHintLayout.visibility = View.GONE
        val params = binding.languageHintLayout.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = DependencyRepository.dpToPx(
            if (test.description.isNullOrEmpty()) {
                0
            } else {
                50
            }
        )
        binding.languageHintLayout.layoutParams = params

        var text = ""
        if (test.isPdfAvailable == true && test.isTestAvailable == false) {
            text += "• Pdf : "
            test.pdfLanguages?.forEach {
                text += "$it, "
            }
            // Removes the trailing ", " left by the loop. Example: [English, Hindi] then
            // pdfLanguages [English] gives "• Tests : English, Hindi\n• Pdf : English".
            text = text.subSequence(0, text.length - 2).toString()
        } else {
            text += "• Tests : "
            test.languages?.forEach {
                text += "$it, "
            }
            text = text.subSequence(0, text.length - 2).toString()

            test.pdfLanguages?.let {
                text += "\n"

                text += "• Pdf : "
                it.forEach {
                    text += "$it, "
                }
                text = text.subSequence(0, text.length - 2).toString()
            }
        }

        binding.languageHintTv.text = text
        binding.languageHintLayout.visibility = View.VISIBLE

        // Auto-hides after 5000 ms. Each tap posts another hide, and earlier pending hides are not
        // cancelled.
        binding.languageHintLayout.postDelayed(
            {
                binding.languageHintLayout.visibility = View.GONE
            },
            5000
        )
    }

    /**
     * Closes the language bubble first, then shows the description for 5000 ms, mirroring
     * showLanguageHint.
     */
    private fun showDescriptionHint(test: YearWiseTest.Test) {
        binding.languageHintLayout.visibility = View.GONE
        binding.syllabusHintTv.text = "• ${test.description}"
        binding.syllabusHintLayout.visibility = View.VISIBLE

        binding.syllabusHintLayout.postDelayed(
            {
                binding.syllabusHintLayout.visibility = View.GONE
            },
            5000
        )
    }

    /**
     * Launches the test only after a successful verification, and always with default arguments.
     * The openDailyGoal, tagName and taxonomyId values given to bind are not passed on. A failed
     * verification does nothing.
     */
    class TestVerificationCallback(private val viewHolder: PypTargetViewHolder,
                                   private val test: YearWiseTest.Test) : MobileVerificationUtil.VerificationCallback {
        override fun onResult(isVerified: Boolean) {
            if (isVerified) {
                viewHolder.launchTest(test, false, null, null)
            }
        }
    }

    /**
     * Example: isFree false with purchaseInfo [goalSubs for a subscribed goal] returns false. The
     * same entry for an unsubscribed goal returns true. A null test is treated as not free with no
     * entries, which returns true.
     */
    private fun requiresPurchase(test: YearWiseTest.Test?): Boolean {
        val hasTalneVik = AppPrefs.isTalneVikUser()
        val hasGlobalPass = AppPrefs.isGlobalPassUser()
        // By default a non-free test needs purchase. Any entry the user is entitled to clears
        // that: talneVik or globalPass held, a "Free" entry, or a goalSubs entry for a subscribed
        // goal. hasAccess == true wins over everything.
        var required = !(test?.isFree ?: false)
        for (purchaseInfo in test?.purchaseInfo.orEmpty()) {
            if (purchaseInfo == null) continue
            if ((purchaseInfo.type == "talneVik" && hasTalneVik) ||
                (purchaseInfo.type == "globalPass" && hasGlobalPass) ||
                purchaseInfo.type == "Free" ||
                test?.isFree == true
            ) {
                required = false
            } else if (purchaseInfo.type == "goalSubs" && AppPrefs.isThisGoalSubscribed(purchaseInfo.id)) {
                required = false
            }
        }
        // hasAccess is checked after the loop and overrides its result only toward false.
        return if (test?.hasAccess == true) {
            false
        } else {
            required
        }
    }

    /**
     * The dialog is shown only when the context is a BaseActivity. For any other context nothing
     * happens.
     */
    private fun showPreventStartDialog(
        context: Context,
        data: PreventStartTestPopupData
    ) {
        val dialogFragment = PreventStartTestDialogFragment.newInstance(data)

        val activity = context as? BaseActivity
        activity?.let {
            dialogFragment.show(it.supportFragmentManager, "PreventStartTestDialogFragment")
        }
    }

    /**
     * Resets all three badges on every bind. updateTalneVikBadge may then hide the Free badge
     * again when a talneVik entry exists.
     */
    private fun bindBadges(test: YearWiseTest.Test?) {
        // Free badge
        if (test?.isFree == true) {
            binding.freeBadge.visibility = View.VISIBLE
        } else {
            binding.freeBadge.visibility = View.GONE
        }

        // Pass Pro badge
        updateTalneVikBadge(test)

        // PDF badge
        if (test?.isPdfAvailable == true) {
            binding.pdfBadge.visibility = View.VISIBLE
        } else {
            binding.pdfBadge.visibility = View.GONE
        }

        // Clears chips from a previous binding before new ones are added after layout.
        binding.tagsLayout.removeAllViews()

        // Tags are added only while the estimated chip width still fits into the row
        binding.tagsLayout.post {
            val badgesWidth = binding.badgesLayout.width
            val rowWidth = binding.badgesRowLayout.width
            var remainingWidth = rowWidth - badgesWidth
            val estimatedChipWidth = 300

            test?.labelTags?.forEach { tagItem ->
                val chipBinding = DataBindingUtil.inflate<CustomTagBinding>(
                    LayoutInflater.from(itemView.context),
                    com.dornerio.tbapp.mivivo_module.R.layout.custom_tag,
                    binding.tagsLayout,
                    false
                ).apply {
                    tagTv.text = tagItem?.title
                }

                // Example: row 1000px and badges 200px leave 800. Chips one and two drop this to
                // 500 and 200 and are added. Chip three reaches -100 and is skipped, and every
                // later chip is skipped too. Skipped chips are still inflated.
                remainingWidth -= estimatedChipWidth

                if (remainingWidth > 0) {
                    binding.tagsLayout.addView(chipBinding.root)
                }
            }
        }
    }

    /**
     * Re-derives the label, which resets testInfoTv visibility, then branches on it. Open Target
     * and "" reach no branch, so only the selection calls run.
     */
    private fun launchTest(
        test: YearWiseTest.Test,
        openDailyGoal: Boolean = false,
        tagName: String? = null,
        taxonomyId: String? = null
    ) {
        val status = resolveActionLabel(test)
        val id = test.id
        val ispdfAvailable = test.isPdfAvailable
        // canUnlockTest is taken from test.canUnlockTest despite the local name. isTestPurchased
        // uses the decorated test's isFree.
        val isTestAvailable = test.canUnlockTest
        val decorateTest = QuizTestDecorator.decorate(test)
        val pdfLink = test.pdf
        // Uses the title of the first target, or "" when the list is null, empty or untitled.
        val target = test.target?.getOrNull(0)?.title ?: ""

        listener?.setTestSelection(bindingAdapterPosition, position)
        listener?.setSelectedTestId(id)
        // Start and Resume build the same launch bundle. The launched test screen is told nothing
        // about which one was chosen.
        if (status == context.getString(START_TEST)) {
            id?.let {
                RevampedTestLauncher.launch(
                    context, RevampedTestBundle(
                        testId = id,
                        shouldShowBookmarkMenu = true,
                        isDownloadPdfAvailable = ispdfAvailable ?: false,
                        isTestPurchased = decorateTest.isFree,
                        canUnlockTest = isTestAvailable ?: false,
                        baseId = pdfLink ?: "",
                        title = test.title ?: "",
                        target = target,
                        tagName = tagName ?: "",
                        taxonomyId = taxonomyId ?: "",
                        fromYearWiseList = openDailyGoal,
                        preventStartTestPopupData = test.preventStartTestPopupData,
                        preventStartTestPopupDataForReattempt = test.preventStartTestPopupDataForReattempt
                    )
                )
            }
        } else if (status == context.getString(RESUME_TEST)) {
            id?.let {
                RevampedTestLauncher.launch(
                    context, RevampedTestBundle(
                        testId = id,
                        shouldShowBookmarkMenu = true,
                        isDownloadPdfAvailable = ispdfAvailable ?: false,
                        isTestPurchased = decorateTest.isFree,
                        canUnlockTest = isTestAvailable ?: false,
                        baseId = pdfLink ?: "",
                        title = test.title ?: "",
                        target = target,
                        tagName = tagName ?: "",
                        taxonomyId = taxonomyId ?: "",
                        fromYearWiseList = openDailyGoal,
                        preventStartTestPopupData = test.preventStartTestPopupData,
                        preventStartTestPopupDataForReattempt = test.preventStartTestPopupDataForReattempt
                    )
                )
            }
        } else if (status == context.getString(VIEW_RESULTS)) {
            test.id?.let {
                when {
                    // The start popup wins over the reattempt popup. Results open only when
                    // neither asks to block, with "" sent in place of a missing PDF link.
                    ToolbarUtils.shouldPreventStart(test.preventStartTestPopupData) -> {
                        test.preventStartTestPopupData?.let { item ->
                            showPreventStartDialog(context, item)
                        }
                    }
                    ToolbarUtils.shouldPreventStart(test.preventStartTestPopupDataForReattempt) -> {
                        test.preventStartTestPopupDataForReattempt?.let { item ->
                            showPreventStartDialog(context, item)
                        }
                    }
                    else -> {
                        if (pdfLink == null) {
                            TestAnalysis2Activity.start(context, it, "")
                        } else {
                            TestAnalysis2Activity.start(context, it, pdfLink)
                        }
                    }
                }
            }
        } else if (status == context.getString(DOWNLOAD_PAPER)) {
            // PDF download goes through the same two prevent-start checks before openPdf.
            when {
                ToolbarUtils.shouldPreventStart(test.preventStartTestPopupData) -> {
                    test.preventStartTestPopupData?.let { item ->
                        showPreventStartDialog(context, item)
                    }
                }
                ToolbarUtils.shouldPreventStart(test.preventStartTestPopupDataForReattempt) -> {
                    test.preventStartTestPopupDataForReattempt?.let { item ->
                        showPreventStartDialog(context, item)
                    }
                }
                else -> {
                    openPdf(test)
                }
            }
        }
    }

    /**
     * Fills placeholders in the chosen string resource. Example for a completed test: marks 72.5,
     * total 100 and attempts and rank formatted by formatCount. Other labels yield "" when
     * questionCount or duration is exactly 0, which hides the info line.
     */
    private fun buildInfoText(
        status: String,
        test: YearWiseTest.Test
    ): String {
        val questionCount = test.questionCount
        val time = test.duration
        val totalMarks = test.totalMark
        val totalAttempted = test.totalAttempts
        val marksScored = test.marksOfUser
        val userRank = test.userRank

        val text =
            if (status == context.getString(VIEW_RESULTS)) {
                val rankText = NumberFormatUtils.formatCount(userRank)

                val attemptedText = NumberFormatUtils.formatCount(totalAttempted)

                lastInfoRes = R.string.testInfo_attempted
                context.getString(
                    lastInfoRes
                ).replace("{marksScored}", "$marksScored")
                    .replace("{totalMarks}", "$totalMarks")
                    .replace("{totalAttempts}", attemptedText)
                    .replace("{rank}", rankText)
            } else {
                // Check if questionCount is 0 or time is 0
                if (questionCount == 0 || time == 0) {
                    "" // Return empty string if either is 0
                } else {
                    lastInfoRes = R.string.testInfo_unattempted
                    context.getString(lastInfoRes)
                        .replace("{totalQs}", "$questionCount")
                        .replace("{minutes}", "$time")
                        .replace("{totalMarks}", "$totalMarks")
                }
            }

        return text
    }

    /**
     * The start button replays the root click, so it follows the same purchase, verification and
     * analytics path. The download button calls openPdf directly, and none of the item-click
     * checks run.
     */
    private fun setClickListeners(
        test: YearWiseTest.Test,
        lifecycle: LifecycleOwner?,
        comingFrom: String?,
        openDailyGoal: Boolean,
        tagName: String?,
        taxonomyId: String?,
        from: String
    ) {
        itemView.setOnClickListener {
            // The Pro bottom sheet opens only when purchase is required and the test is explicitly
            // available. A PDF-only paper that needs purchase falls through to verification and
            // launch.
            if (requiresPurchase(test) && test.isTestAvailable == true) {
                val talneVikBundle =
                    TalneVikBottomSheetBundle(
                        sourcePage = "PYP - Exam Page",
                        source = "PYP Exam - Unlock Pro Test",
                        specialNamingMechanism = "pass_pro_ui_pro_only"
                    )
                BaseTestSeriesModule.sendEvent(
                    Triple(
                        context,
                        talneVikBundle,
                        ActivityStartType.START_PASS_PRO_BOTTOM_SHEET
                    )
                )
            } else if (AppPrefs.isMobileVerified()) {
                launchTest(test, openDailyGoal, tagName, taxonomyId)
            } else {
                // An unverified user gets the verification dialog. The launch then happens later
                // in TestVerificationCallback.
                MobileVerificationUtil.showMobileVerificationDialog(
                    itemView.context,
                    lifecycle?.lifecycle,
                    screenName = this.className,
                    callback = TestVerificationCallback(this, test)
                )
            }

            // The analytics event is posted on every item click, whichever branch ran above, with
            // source "search" only when comingFrom is exactly "All Search".
            if (comingFrom == "All Search") {
                EventBus.getDefault().post(
                    SearchAnalyticsEvent(
                        test,
                        "search"
                    )
                )
            } else {
                EventBus.getDefault().post(
                    SearchAnalyticsEvent(
                        test,
                        "search_pyp_click"
                    )
                )
            }
        }

        binding.startTestBtn.clickWithDebounce { getBinding().root.performClick() }

        binding.downloadPdfBtn.clickWithDebounce { openPdf(test) }
    }

    /**
     * Places the marker at width / max * lowerBound pixels. Example: a 600px bar with max 100 and
     * cut-off 40 gives a 240px margin. A cut-off of 0 or less, or a missing one, hides the marker.
     */
    private fun showCutOffMarker(
        test: YearWiseTest.Test,
        categoryMatch: YearWiseTest.CategoryCutOff
    ) {
        var cutOff = 0f
        categoryMatch.let {
            cutOff = it.lowerBound?.toFloat() ?: 0f
        }
        if (cutOff <= 0f) {
            binding.cutOffMarker.visibility = View.GONE
            return
        }
        val progressBar = binding.attemptedPb
        // Posted so the bar's width is measured. The marker becomes visible right away and moves
        // once this runs.
        progressBar.post {
            val progressWidth = progressBar.width
            val maxProgress = progressBar.max
            val cutOffPosition = progressWidth.toFloat() / maxProgress * cutOff

            val params = binding.cutOffMarker.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.marginStart = cutOffPosition.toInt()
                binding.cutOffMarker.layoutParams = params
            }
        }
        binding.cutOffMarker.visibility = View.VISIBLE
    }

    /**
     * When purchase is required, the label becomes Unlock Test and the info line is left to
     * updateStatusInfo.
     */
    private fun bindActionButtons(test: YearWiseTest.Test) {
        val actionLabel = resolveActionLabel(test)
        if (requiresPurchase(test)) {
            binding.actionTv.text = context.getString(unlockTestRes)
            binding.testInfoDivider.visibility = View.GONE
        } else {
            binding.actionTv.text = actionLabel
            val infoText = buildInfoText(actionLabel, test)
            if (infoText.isNullOrBlank() || infoText.isEmpty()) {
                binding.testInfoDivider.visibility = View.GONE
                binding.testInfoTv.visibility = View.GONE
            } else {
                binding.testInfoDivider.visibility = View.VISIBLE
                binding.testInfoTv.visibility = View.VISIBLE
                binding.testInfoTv.text = infoText
                binding.testInfoTv.setOnClickListener {
                    ToastUtils.show(context, "${test.userRank}/${test.totalAttempts}")
                }
            }
        }
        // The start button mirrors the action text. It is hidden for an explicitly unavailable
        // test or a Download PDF label, because the separate download button covers that case.
        binding.startTestBtn.text = binding.actionTv.text
        if (test.isTestAvailable == false ||
            binding.startTestBtn.text == context.getString(R.string.download_pdf)
        ) {
            binding.startTestBtn.visibility = View.GONE
        } else {
            binding.startTestBtn.visibility = View.VISIBLE
        }

        // A null isPdfAvailable keeps the download button visible. Only an explicit false hides
        // it.
        if (test.isPdfAvailable == false) {
            binding.downloadPdfBtn.visibility = View.GONE
            binding.downloadPdfBtn.text = context.getString(R.string.download_pdf)
        } else {
            binding.downloadPdfBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Resets the language bubble each bind so a recycled card does not show another test's hint.
     * The syllabus bubble is not reset here.
     */
    private fun bindTestDetails(test: YearWiseTest.Test) {
        binding.detailsLayout.visibility = View.VISIBLE
        binding.languageHintLayout.visibility = View.GONE
        bindBadges(test)
        updateSyllabusInfo(test)
        bindLanguages(test)
        updateAttemptProgress(test)
    }

    private fun bindLanguages(test: YearWiseTest.Test) {
        // The language line is hidden only when both lists are null or empty.
        if ((test.languages.isNullOrEmpty() && test.pdfLanguages.isNullOrEmpty())) {
            binding.languageInfoTv.visibility = View.GONE
        } else {
            binding.languageInfoTv.visibility = View.VISIBLE
            binding.languageInfoTv.text = buildLanguageSummary(test)

            binding.languageInfoTv.clickWithDebounce {
                showLanguageHint(test)
            }
        }
    }

    /**
     * A null test stores only the position and leaves every view as the previous binding set it.
     */
    fun bind(
        test: YearWiseTest.Test?,
        position: Int? = 0,
        lifecycle: LifecycleOwner?,
        comingFrom: String? = null,
        openDailyGoal: Boolean = false,
        tagName: String? = null,
        taxonomyId: String? = null,
        ctaClickListener: CtaClickListener? = null,
        from: String
    ) {
        this.position = position
        test?.let {
            bindTest(it, lifecycle, comingFrom, openDailyGoal, tagName, taxonomyId, ctaClickListener, from)
        }
    }
}
