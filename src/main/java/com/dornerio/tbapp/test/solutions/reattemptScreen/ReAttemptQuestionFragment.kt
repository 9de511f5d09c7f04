/*
 * Renders one question of a reattempt session in a WebView, choosing between the plain test
 * renderer and the reattempt renderer. The choice depends on the live mode and on whether the
 * stored answer was correct. The question data, the two listeners and the start index are handed
 * in through create and kept only in fields. The activity-scoped view model later supplies the
 * live mode, index changes and like or dislike events. A like or dislike for the shown question
 * toggles the cached vote and calls a JavaScript function in the page to update its display.
 */
package com.dornerio.tbapp.test.solutions.reattemptScreen

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_question.MessageUtils
import com.dornerio.tbapp.base_question.ObservableWebView
import com.dornerio.tbapp.base_question.QuestionActions
import com.dornerio.tbapp.base_question.QuestionListener
import com.dornerio.tbapp.base_question.QuestionPageRenderer
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils
import com.dornerio.tbapp.models.tests.questionReAttempt.QuestionReAttemptData
import com.dornerio.tbapp.models.tests.questionReAttempt.QuestionReAttemptQuestionItem
import com.dornerio.tbapp.models.tests.questionReAttempt.SolutionLikeDislikedItem
import com.dornerio.tbapp.test.R
import app.databinding3.WebViewQuestionBinding
import app.extensions.toLiveData
import reattempt.viewmodel.ReAttemptQuestionsSharedViewModel

class ReAttemptQuestionFragment : BaseFragment() {

    /**
     * Position in reAttemptData.questionsList of the question this fragment shows; it is -1 until
     * create or the view model sets it.
     */
    private var currentIndex: Int = -1
    private var isLiveMode: Boolean = false
    /**
     * Listener for the plain test renderer, while reattemptTestQuestionPage serves the reattempt
     * renderer.
     */
    private var testQuestionPage: QuestionListener? = null
    private var reattemptTestQuestionPage: QuestionActions? = null
    private var reAttemptData: QuestionReAttemptData? = null
    lateinit var binding: WebViewQuestionBinding
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_question_reattempt,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The view model must exist before the observers attach. The render here uses the index and
     * data given to create.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        renderCurrentQuestion()
    }


    private fun initViewModelObservers() {
        toLiveData(reAttemptQuestionsSharedViewModel.getLiveModeLiveData()).observe(viewLifecycleOwner, {
            setLiveMode(it)
        })
        // Only stores the index; the page is not redrawn until the next render, such as one
        // triggered by a live mode change.
        toLiveData(reAttemptQuestionsSharedViewModel.getCurrentIndexLiveData()).observe(viewLifecycleOwner, {
            setCurrentIndex(it)
        })
        toLiveData(reAttemptQuestionsSharedViewModel.getSolutionLikeDislikeLiveData()).observe(viewLifecycleOwner, {
            handleLikeDislike(it)
        })
    }

    private fun renderTestQuestion(view: WebView) {
        reAttemptData?.let { data ->
            if (data.questionsList.size > 0 && this.testQuestionPage != null) {
                val questionData =
                    data.questionsList[currentIndex] as QuestionReAttemptQuestionItem
                // questionNum is a string, and Integer.parseInt throws NumberFormatException if it
                // does not hold an integer.
                this.testQuestionPage?.let { listener ->
                    QuestionPageRenderer.renderTestQuestion(
                        listener,
                        view,
                        Integer.parseInt(questionData.questionNum),
                        questionData.question,
                        questionData.response,
                        questionData.speedStatus,
                        questionData.attemptStatus,
                        questionData.showCalculator,
                        questionData.correctStudentCount,
                        currentIndex,
                        reAttemptQuestionsSharedViewModel.getRenderParams()
                    )
                }
            }

        }
    }

    /**
     * Uses the same checks as renderTestQuestion. disableForMamcq is forwarded to the renderer and
     * is true only for a wrongly answered mamcq question outside live mode.
     */
    private fun renderReattemptQuestion(view: WebView, disableForMamcq: Boolean) {
        reAttemptData?.let { data ->
            if (data.questionsList.size > 0 && this.reattemptTestQuestionPage != null) {
                val questionData =
                    data.questionsList[currentIndex] as QuestionReAttemptQuestionItem
                this.reattemptTestQuestionPage?.let { listener ->
                    QuestionPageRenderer.renderReattemptQuestion(
                        listener,
                        view,
                        Integer.parseInt(questionData.questionNum),
                        questionData.question,
                        questionData.response,
                        questionData.speedStatus,
                        questionData.attemptStatus,
                        questionData.showCalculator,
                        questionData.correctStudentCount,
                        disableForMamcq,
                        currentIndex,
                        reAttemptQuestionsSharedViewModel.getRenderParams()
                    )
                }
            }

        }
    }

    /**
     * An empty or missing marked option never counts as correct, and even a mamcq question needs a
     * non-empty markedOption to reach its check. Numeric questions go to
     * MessageUtils.isNumericAnswerCorrect. A mamcq question counts only when getMamcqState on the
     * marked and correct option sets returns MAMCQ_STATE_ALLCORRECT. Other types compare
     * correctOption with markedOption, so correct "B" with marked "B" gives true and marked "C"
     * gives false.
     */
    private fun isAnswerCorrect(questionData: QuestionReAttemptQuestionItem): Boolean {
        if (questionData.response.studentResponse.markedOption != null && !TextUtils.isEmpty(
                questionData.response.studentResponse.markedOption
            )
        ) {
            if (questionData.question.isNum) {
                if (MessageUtils.isNumericAnswerCorrect(
                        questionData.response.studentResponse.markedOption!!,
                        questionData.response,
                        questionData.question
                    )
                ) {
                    return true
                }
            } else if (if (questionData.question.type != null && questionData.question.type == "mamcq") {
                    MessageUtils.getMamcqState(
                        questionData.response.studentResponse.multiMarkedOptions,
                        questionData.response.multiCorrectOptions
                    ) == TestQuizPracticeUtils.MAMCQ_STATE_ALLCORRECT
                } else {
                    questionData.response.correctOption == questionData.response.studentResponse.markedOption
                }
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Outside live mode, a mamcq answered correctly or any other question type gets the plain test
     * page. A wrongly answered mamcq gets the reattempt page with disableForMamcq true. In live
     * mode every question gets the reattempt page with disableForMamcq false.
     */
    private fun renderCurrentQuestion() {
        binding.webViewQuestion.let { wv ->
            reAttemptData?.let { data ->
                if (data.questionsList.size > currentIndex) {
                    val item: QuestionReAttemptQuestionItem =
                        data.questionsList[currentIndex] as QuestionReAttemptQuestionItem
                    val isAnswerCorrect = isAnswerCorrect(item)
                    // The mode is read back from the view model here, so the value last passed to
                    // setLiveMode is replaced by isInLiveMode().
                    isLiveMode = reAttemptQuestionsSharedViewModel.isInLiveMode()
                    if (!isLiveMode) {
                        if (item.question.type == "mamcq") {
                            if (isAnswerCorrect) {
                                renderTestQuestion(wv)
                            } else {
                                renderReattemptQuestion(wv, true)
                            }
                        } else {
                            renderTestQuestion(wv)
                        }
                    } else {
                        renderReattemptQuestion(wv, false)
                    }
                }
            }

        }
    }

    private fun initViewModel() {
        reAttemptQuestionsSharedViewModel = ViewModelProvider(
            requireActivity()
        ).get(ReAttemptQuestionsSharedViewModel::class.java)
    }


    private fun handleLikeDislike(item: SolutionLikeDislikedItem) {
        // Events for any other index are dropped, as are events without a like state or events
        // arriving before data was set.
        if (item.isLiked != null && this.reAttemptData != null && currentIndex == item.currentItem) {
            val wb = binding.webViewQuestion
            val isLiked = item.isLiked
            // post runs the update from the WebView's message queue after the current UI work.
            wb.post {
                applyVoteToWebView(item, isLiked, wb)
            }
        }
    }

    /**
     * Toggles the cached vote held in the item's response. A like while votes is not 1 shows the
     * like, shows a toast and stores 1, while a like when votes is already 1 resets the page to
     * inactive and stores 0. Dislikes do the same with -1. For example, from votes 0 a like gives
     * 1 and a second like gives 0. Any isLiked other than 1 or -1 changes nothing.
     */
    private fun applyVoteToWebView(
        item: SolutionLikeDislikedItem,
        isLiked: Int?,
        wb: ObservableWebView
    ) {
        val votes =
            (reAttemptData!!.questionsList[item.currentItem] as QuestionReAttemptQuestionItem).response.votes

        when {
            isLiked != null && isLiked == 1 -> {
                if (votes != 1) {
                    wb.loadUrl("javascript:showLikeOnSolution()")
                    ToastUtils.show(context, "Liked this Solution")
                    (reAttemptData!!.questionsList[item.currentItem] as QuestionReAttemptQuestionItem)
                        .response.votes = 1
                } else {
                    wb.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                    (reAttemptData!!.questionsList[item.currentItem] as QuestionReAttemptQuestionItem)
                        .response.votes = 0
                }
            }
            isLiked != null && isLiked == -1 -> {
                if (votes != -1) {
                    wb.loadUrl("javascript:showDislikeOnSolution()")
                    ToastUtils.show(context, "Disliked this Solution")
                    (reAttemptData!!.questionsList[item.currentItem] as QuestionReAttemptQuestionItem)
                        .response.votes = -1
                } else {
                    wb.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                    (reAttemptData!!.questionsList[item.currentItem] as QuestionReAttemptQuestionItem)
                        .response.votes = 0
                }
            }
        }
    }

    /**
     * Re-renders at once, unlike setCurrentIndex, which only stores the index.
     */
    private fun setLiveMode(it: Boolean) {
        isLiveMode = it
        renderCurrentQuestion()
    }


    private fun setCurrentIndex(it: Int) {
        currentIndex = it
    }

    companion object {
        /**
         * The dependencies are set as fields on the new instance rather than through the
         * fragment's arguments bundle.
         */
        fun create(
            currentIndex: Int,
            testQuestionPage: QuestionListener,
            reattemptTestQuestionPage: QuestionActions,
            reAttemptData: QuestionReAttemptData
        ): ReAttemptQuestionFragment {
            return ReAttemptQuestionFragment().apply {
                setCurrentIndex(currentIndex)
                setTestQuestionPage(testQuestionPage)
                setReattemptTestQuestionPage(reattemptTestQuestionPage)
                setReAttemptData(reAttemptData)
            }
        }
    }

    private fun setTestQuestionPage(testQuestionPage: QuestionListener) {
        this.testQuestionPage = testQuestionPage
    }

    private fun setReattemptTestQuestionPage(questionActions: QuestionActions) {
        this.reattemptTestQuestionPage = questionActions
    }

    private fun setReAttemptData(it: QuestionReAttemptData) {
        reAttemptData = it
    }
}
