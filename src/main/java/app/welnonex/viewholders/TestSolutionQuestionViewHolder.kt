/*
 * Shows one question row in a test solution list and reacts to taps on the row, its bookmark icon
 * and its speed icon. bind() paints the row from a TestSolutionQuestionItem and reattaches all
 * listeners, each capturing that item and the shared view model. A row tap selects the question in
 * the view model and may log an analytics event. A bookmark tap saves or removes the question
 * through the repository and, on success, updates the item, the view model and the icon. A speed
 * tap opens a dialog built from the item's timing fields.
 */
package app.welnonex.viewholders

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.analytics.SolutionPageState
import app.analytics.events.TestQuestionVisitedEvent
import app.databinding3.TestQuestionSolutionItemBinding
import app.welnonex.TestSolutionSharedViewModel

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.savedQuestions.Entity
import com.dornerio.tbapp.models.savedQuestions.SaveQuestionResponseBody
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.speedDetails.SpeedDetailsDialogFragment
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class TestSolutionQuestionViewHolder(val binding: TestQuestionSolutionItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder has its own repository, used only by bookmark taps. Its requests can outlive a
     * rebind, which is why their callbacks check boundItem.
     */
    private var repository = SavedItemsRepo()

    // The item this holder currently shows; a late callback checks it before touching the row.
    private var boundItem: TestSolutionQuestionItem? = null

    companion object {
        private val layoutRes = R.layout.test_question_solution_item
        /**
         * Inflates through data binding without attaching to the parent, since RecyclerView adds
         * the row itself.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): TestSolutionQuestionViewHolder {
            val binding =
                DataBindingUtil.inflate<TestQuestionSolutionItemBinding>(
                    inflater,
                    layoutRes,
                    parent,
                    false
                )
            return TestSolutionQuestionViewHolder(binding)
        }

        /**
         * Exposes the private layout id to code outside the holder.
         */
        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

    fun bind(
        testSolutionQuestionItem: TestSolutionQuestionItem,
        viewModel: TestSolutionSharedViewModel
    ) {
        // Set before anything else, so a bookmark request started for an earlier item sees a
        // different boundItem and leaves this row's icon alone.
        boundItem = testSolutionQuestionItem
        // Both branches set visibility explicitly because a reused row may still carry the
        // previous item's state. The same applies to the speed icon below.
        if (testSolutionQuestionItem.isTipsAvailable) {
            binding.tipsView.visibility = View.VISIBLE
        } else {
            binding.tipsView.visibility = View.GONE
        }
        // Numbers above 99 shrink the label: 100 gets 10sp and 99 gets 12sp. Any exception from
        // the conversion is swallowed, and the size left by the previous bind stays.
        try {
            if (testSolutionQuestionItem.quesNo.toInt() > 99) {
                binding.questionNoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
            } else {
                binding.questionNoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            }
        } catch (e: Exception) {
        }
        binding.questionNoTv.text = testSolutionQuestionItem.quesNo.toString()
        setItemClickListener(testSolutionQuestionItem, viewModel)
        setBookmarkIcon(testSolutionQuestionItem)
        setBookmarkClickListener(testSolutionQuestionItem, viewModel)
        // The speed icon and its listener appear only when the item names an icon and is not an
        // ASM question. The null check here is what the !! below relies on.
        if (testSolutionQuestionItem.iconToShow != null && !testSolutionQuestionItem.isASM) {
            binding.speedIconIv.setImageResource((testSolutionQuestionItem.iconToShow)!!)
            binding.speedIconIv.visibility = View.VISIBLE
            setSpeedClickListener(testSolutionQuestionItem)
        } else {
            binding.speedIconIv.visibility = View.GONE
        }
        binding.questionTv.apply {
            // ASM questions show a fixed string in place of their text. Other questions have their
            // HTML parsed and flattened to plain text, which drops tags and formatting.
            text = if (testSolutionQuestionItem.isASM) {
                itemView.context.getString(ResourceR.string.contains_images_and_equations)
            } else {
                Html.fromHtml(testSolutionQuestionItem.question).toString()
            }
        }
        binding.metaDataTv.text = testSolutionQuestionItem.metaData
        // Flags are tested in order and the first true one wins, so a personality question that is
        // also correct gets the personality circle. Skipped gets black text on a light circle, and
        // every other case uses white text.
        if (testSolutionQuestionItem.isPersonalityQuestion) {
            binding.questionNoTv.background = ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.circle_personality_question_drawable
            )
            binding.questionNoTv.setTextColor(itemView.context.resources.getColor(ResourceR.color.white))
        } else if (testSolutionQuestionItem.isCorrect) {
            binding.questionNoTv.background = ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.circle_correct_drawable
            )
            binding.questionNoTv.setTextColor(itemView.context.resources.getColor(ResourceR.color.white))
        } else if (testSolutionQuestionItem.isPartiallyCorrect) {
            binding.questionNoTv.background = ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.circle_partial_drawable
            )
            binding.questionNoTv.setTextColor(itemView.context.resources.getColor(ResourceR.color.white))
        } else if (testSolutionQuestionItem.isSkipped) {
            binding.questionNoTv.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    ResourceR.drawable.circle_test_skip_drawable_light
                )
            binding.questionNoTv.setTextColor(itemView.context.resources.getColor(ResourceR.color.black))
        } else if (testSolutionQuestionItem.isWrong) {
            binding.questionNoTv.background = ContextCompat.getDrawable(
                itemView.context,
                ResourceR.drawable.circle_wrong_drawable
            )
            binding.questionNoTv.setTextColor(itemView.context.resources.getColor(ResourceR.color.white))
        }
    }

    private fun setSpeedClickListener(testSolutionQuestionItem: TestSolutionQuestionItem) {
        binding.speedIconIv.setOnClickListener { onSpeedClick(this, testSolutionQuestionItem, it) }
    }

    /**
     * Re-run on every bind so a reused row shows this item's saved state, which onBookmarkClick
     * flips after a successful request.
     */
    private fun setBookmarkIcon(testSolutionQuestionItem: TestSolutionQuestionItem) {
        if (testSolutionQuestionItem.bookmarked) {
            binding.bookmarkIv.setImageResource(ResourceR.drawable.ic_basic_bookmarked)
        } else {
            binding.bookmarkIv.setImageResource(ResourceR.drawable.ic_basic_bookmark)
        }
    }

    private fun setBookmarkClickListener(
        testSolutionQuestionItem: TestSolutionQuestionItem,
        viewModel: TestSolutionSharedViewModel
    ) {
        // The listener captures the item and view model from this bind. Rebinding replaces it, so
        // taps always act on the item currently shown.
        binding.bookmarkIv.setOnClickListener {
            onBookmarkClick(
                testSolutionQuestionItem,
                this@TestSolutionQuestionViewHolder,
                viewModel,
                it
            )
        }
    }

    private fun setItemClickListener(
        testSolutionQuestionItem: TestSolutionQuestionItem,
        viewModel: TestSolutionSharedViewModel
    ) {
        binding.root.setOnClickListener {
            onItemClick(
                this@TestSolutionQuestionViewHolder,
                testSolutionQuestionItem,
                viewModel,
                it
            )
        }
    }

    private fun onSpeedClick(
        testSolutionQuestionViewHolder: TestSolutionQuestionViewHolder,
        testSolutionQuestionItem: TestSolutionQuestionItem,
        view: View
    ) {
        val speedDialogParams = buildSpeedDialogParams(testSolutionQuestionItem)
        val dialogFragment = SpeedDetailsDialogFragment.newInstance(speedDialogParams)
        // Requires the row to sit inside a TestAnalysis2Activity: the context is cast to it to
        // reach its fragment manager, and any other host throws ClassCastException.
        dialogFragment.show(
            (itemView.context as TestAnalysis2Activity).supportFragmentManager,
            "questions_left_dialog"
        )
    }

    /**
     * Passes the item's fields by position, so their order must match the SpeedDetailsDialogParams
     * constructor. Null icon, text and graph colour ids become 0.
     */
    private fun buildSpeedDialogParams(item: TestSolutionQuestionItem): SpeedDetailsDialogParams {
        return SpeedDetailsDialogParams(
            item.quesNo,
            item.isCorrect,
            item.isPartiallyCorrect,
            item.isWrong,
            item.isSkipped,
            item.isOverTime,
            item.iconToShow ?: 0,
            item.textToShow ?: 0,
            item.topperTime,
            item.avgTime,
            item.yourTime,
            item.graphColorToShow ?: 0,
            item.isTipsAvailable
        )
    }

    private fun onItemClick(
        testSolutionQuestionViewHolder: TestSolutionQuestionViewHolder,
        testSolutionQuestionItem: TestSolutionQuestionItem,
        viewModel: TestSolutionSharedViewModel,
        view: View
    ) {
        // Logging depends on a remote config switch read at tap time. The question is selected
        // either way.
        val shouldFireAnalyticsEvent =
            RemoteConfigManager.getInstance().shouldFireTestAnalysisEvents()
        if (shouldFireAnalyticsEvent) {
            logAnalytics(testSolutionQuestionItem)
        }
        viewModel.setActiveQuestionId(testSolutionQuestionItem.quesId)
    }

    private fun logAnalytics(testSolutionQuestionItem: TestSolutionQuestionItem) {
        val event = TestQuestionVisitedEvent(buildAnalyticsEvent(testSolutionQuestionItem))
        AnalyticsTracker.logEvent(event, itemView.context)
    }

    /**
     * Fills the generic SolutionPageState slots from the question. The test id goes into subject,
     * the average time into startTime and the user's own time into elapsed, both widened to Long.
     */
    private fun buildAnalyticsEvent(question: TestSolutionQuestionItem): SolutionPageState {
        val attributes = SolutionPageState()
        attributes.questionId = question.quesId
        attributes.subject = question.testId
        // Correct is checked before wrong and partial. Anything else, including a question with no
        // result flag set, is labelled Skipped.
        if (question.isCorrect) {
            attributes.answer = "Correct"
        } else if (question.isWrong) {
            attributes.answer = "Incorrect"
        } else if (question.isPartiallyCorrect) {
            attributes.answer = "Partially Correct"
        } else {
            attributes.answer = "Skipped"
        }
        attributes.startTime = question.avgTime.toLong()
        attributes.elapsed = question.yourTime.toLong()
        attributes.screenTitle = "Solution & Analysis - Analysis"
        attributes.chapter = question.testName.orEmpty()
        attributes.source = question.sectionName
        attributes.explanation = question.selectedLang
        attributes.category = "Test"
        // grade takes the first exam's title, or an empty string when that title is null. With no
        // exams it keeps the SolutionPageState default.
        if (question.exams != null && question.exams!!.isNotEmpty()) {
            val exams =
                question.exams!!
            attributes.grade = exams[0].title.orEmpty()
        }
        attributes.topic = question.testType
        // Only the test type fills the boolean slots: Live sets bookmarked, Free sets correct, and
        // any other type leaves both at their defaults.
        if (question.testType == "Live") {
            attributes.bookmarked = true
        } else if (question.testType == "Free") {
            attributes.correct = true
        }
        return attributes
    }

    /**
     * The item's current bookmarked flag picks the request: true removes the question and false
     * saves it. Nothing changes locally until the server call succeeds.
     */
    private fun onBookmarkClick(
        testSolutionQuestionItem: TestSolutionQuestionItem,
        testSolutionQuestionViewHolder: TestSolutionQuestionViewHolder,
        viewModel: TestSolutionSharedViewModel,
        view: View
    ) {
        if (testSolutionQuestionItem.bookmarked) {
            // The remove body carries a one-element id list holding this question.
            val responseBody = PostResponseQuestionBody()
            responseBody.qids = ArrayList()
            responseBody.qids.add(testSolutionQuestionItem.quesId)
            // Runs on the io scheduler and reports on the main thread, where the row can be
            // touched. A failure is ignored, so the flag and icon stay as they were.
            repository.removeSavedQuestionSingle(responseBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModel.onQuestionBookmarkChanged(
                        SavedQuestionBookmarkUnbookmarkEvent(
                            false,
                            testSolutionQuestionItem.quesId,
                            testSolutionQuestionItem.sectionName
                        )
                    )
                    // The item itself is updated even if the holder has since moved on, so the
                    // next bind of this item shows it unbookmarked.
                    testSolutionQuestionItem.bookmarked = false
                    viewModel.saveQuestionNote(testSolutionQuestionItem.quesId)
                    // Reference equality confirms the holder still shows this exact item. Without
                    // it, a recycled row could get another question's icon.
                    if (boundItem === testSolutionQuestionItem) {
                        binding.bookmarkIv.setImageResource(ResourceR.drawable.ic_basic_bookmark)
                    }
                    ToastUtils.showToast(
                        itemView.context,
                        itemView.context.getString(ResourceR.string.test_saved_ques_removed)
                    )
                }, {
                    //do nothing
                })
        } else {
            // The save body marks the question attempted unless it was skipped. It ties the
            // question to its test through an Entity of type Test, with an empty title when
            // testName is null.
            val saveQuestionResponse =
                SaveQuestionResponseBody()
            saveQuestionResponse.qid = testSolutionQuestionItem.quesId
            saveQuestionResponse.attempted = !testSolutionQuestionItem.isSkipped
            saveQuestionResponse.lang = testSolutionQuestionItem.selectedLang
            val entity = Entity()
            entity.id = testSolutionQuestionItem.testId
            entity.title = testSolutionQuestionItem.testName.orEmpty()
            entity.type = "Test"
            saveQuestionResponse.entity = entity
            // Same threading and ignored failure as removal. On success the view model hears a
            // bookmarked event before the item flag and icon change.
            repository.saveQuestionSingle(saveQuestionResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModel.onQuestionBookmarkChanged(
                        SavedQuestionBookmarkUnbookmarkEvent(
                            true,
                            testSolutionQuestionItem.quesId,
                            testSolutionQuestionItem.sectionName
                        )
                    )
                    testSolutionQuestionItem.bookmarked = true
                    if (boundItem === testSolutionQuestionItem) {
                        binding.bookmarkIv.setImageResource(ResourceR.drawable.ic_basic_bookmarked)
                    }
                    viewModel.setQuestionNoteId(testSolutionQuestionItem.quesId)
                    ToastUtils.showToast(
                        itemView.context,
                        itemView.context.getString(ResourceR.string.test_ques_saved)
                    )
                }, {
                    //do nothing
                })
        }
    }


}
