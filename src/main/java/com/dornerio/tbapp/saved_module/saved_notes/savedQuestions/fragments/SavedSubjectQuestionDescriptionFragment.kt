/*
 * Shows one saved question as a WebView page and keeps its solution visibility, vote state and
 * language content in step with a view model shared across the hosting activity. The factory puts
 * the list, index, subject and listeners straight onto a new instance. onViewCreated then runs
 * init, which gets the shared view model, subscribes to it, renders the page and sets the activity
 * title. Vote results are shown by calling JavaScript functions inside the page.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_question.QuestionActions
import com.dornerio.tbapp.base_question.QuestionListener
import com.dornerio.tbapp.base_question.QuestionPageRenderer
import com.dornerio.tbapp.models.savedQuestions.LikeDislikedSavedQuestionItem
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.SavedQuestionsActivity
import databinding.FragmentSubjectQuestionDescriptionBinding
import app.extensions.mirror
import app.saveditems.SavedQuestionsViewModel

class SavedSubjectQuestionDescriptionFragment : BaseFragment() {

    companion object {

        /**
         * Values go into fields rather than a Bundle, so only this instance has them; a fragment
         * rebuilt by the system starts from the field defaults.
         */
        fun create(
            position: Int,
            testQuestionPage: QuestionListener,
            reattemptTestQuestionPage: QuestionActions,
            data: List<SavedQuestionListData>,
            subjectName: String
        ): SavedSubjectQuestionDescriptionFragment {
            val questionDescriptionFragment = SavedSubjectQuestionDescriptionFragment()
            questionDescriptionFragment.position = position
            questionDescriptionFragment.testQuestionPage = testQuestionPage
            questionDescriptionFragment.reattemptTestQuestionPage = reattemptTestQuestionPage
            questionDescriptionFragment.questions = data
            questionDescriptionFragment.subjectName = subjectName
            return questionDescriptionFragment
        }
    }

    lateinit var binding: FragmentSubjectQuestionDescriptionBinding
    /**
     * Stays -1 until create sets it; it indexes questions in every render and vote check.
     */
    private var position = -1
    private var testQuestionPage: QuestionListener? = null
    private var reattemptTestQuestionPage: QuestionActions? = null
    private var questions: List<SavedQuestionListData>? = null
    private var subjectName = ""
    /**
     * Starts true and is replaced from refreshSignal on each render, so the solution shows until
     * the shared view model says otherwise.
     */
    private var solutionVisible = true

    private lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel

    /**
     * The lateinit view model must be assigned before observeViewModel and renderQuestion read it,
     * hence this order.
     */
    private fun init() {
        initViewModel()
        observeViewModel()
        renderQuestion()
        showSubjectTitle()
    }

    private fun initViewModel() {
        // Scoping to requireActivity gives every question fragment of the activity the same
        // instance, so one signal reaches all pages.
        savedQuestionsSharedViewModel =
            ViewModelProvider(requireActivity()).get(SavedQuestionsViewModel::class.java)
    }

    private fun renderQuestion() {
        // A null signal keeps the previous flag.
        savedQuestionsSharedViewModel.refreshSignal.value?.let { solutionVisible = it }
        val webView = binding.webViewQuestion
        // With no actions listener nothing is rendered.
        reattemptTestQuestionPage?.let { actions ->
            QuestionPageRenderer.render(
                actions,
                webView,
                position,
                questions!![position],
                isSolutionVisible
            )
        }
    }

    private fun showSubjectTitle() {
        // An explicit subject name wins; otherwise the title of the first global concept's subject
        // is used, and if that is empty too the title is left unchanged.
        if (subjectName.isNotEmpty()) {
            (requireContext() as SavedQuestionsActivity).setTitle(subjectName)
        } else {
            val globalConcept =
                questions?.get(position)?.globalConcepts?.firstOrNull()?.subject?.title ?: ""
            if (globalConcept.isNotEmpty()) {
                (requireContext() as SavedQuestionsActivity).setTitle(globalConcept)
            }
        }
    }

    private fun observeViewModel() {
        savedQuestionsSharedViewModel.likeDislikeResult.mirror().observe(viewLifecycleOwner) {
            postVoteUpdate(it)
        }

        // LiveData delivers its current value on subscribe, so a signal already set makes
        // renderQuestion run again right after init's own call.
        savedQuestionsSharedViewModel.refreshSignal.observe(viewLifecycleOwner) {
            renderQuestion()
        }

        // Only the page whose question id matches the emitted id swaps in the data of the first
        // questionsInLanguage entry and re-renders.
        savedQuestionsSharedViewModel.lastQuestionId.mirror().observe(viewLifecycleOwner) {
            if (questions?.get(position)?.qid == it) {
                questions!![position].data =
                    (savedQuestionsSharedViewModel.questionsInLanguage.value?.get(0) as SavedQuestionListData).data
                val webView = binding.webViewQuestion
                reattemptTestQuestionPage?.let { actions ->
                    questions?.let { list ->
                        QuestionPageRenderer.render(
                            actions, webView,
                            position,
                            list[position],
                            isSolutionVisible
                        )
                    }
                }
            }
        }
    }

    private fun postVoteUpdate(item: LikeDislikedSavedQuestionItem) {
        val webViewQuestion = binding.webViewQuestion
        // Posting runs the update on the UI thread after the WebView's queued work.
        webViewQuestion.post {
            questions?.forEach {
                // A result applies only when both its question id (pair.second) and currentPos
                // match this page; pair.first is 1 for like or -1 for dislike, and other values
                // change nothing.
                if (it.qid == item.pair.second && position == item.currentPos) {
                    val vote = it.vote
                    // Repeating the current vote clears it
                    if (item.pair.first == 1) {
                        // Example: vote 0 with request 1 shows the like and stores 1; a second
                        // request 1 finds 1, shows inactive buttons and stores 0.
                        if (vote != 1) {
                            webViewQuestion.loadUrl("javascript:showLikeOnSolution()")
                            ToastUtils.showToast(context, "Liked this Solution")
                            // The stored vote is what the next result is compared against.
                            questions?.get(position)?.vote = 1
                        } else {
                            webViewQuestion.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                            questions?.get(position)?.vote = 0
                        }
                    } else if (item.pair.first == -1) {
                        if (vote != -1) {
                            webViewQuestion.loadUrl("javascript:showDislikeOnSolution()")
                            ToastUtils.showToast(context, "Disliked this Solution")
                            questions?.get(position)?.vote = -1
                        } else {
                            webViewQuestion.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                            questions?.get(position)?.vote = 0
                        }
                    }
                }
            }
        }
    }

    /**
     * Both render paths pass this flag to QuestionPageRenderer.
     */
    val isSolutionVisible
        get() = solutionVisible

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_subject_question_description, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
