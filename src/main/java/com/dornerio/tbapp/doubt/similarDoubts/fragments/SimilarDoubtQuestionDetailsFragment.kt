/*
 * Displays a single similar question inside the doubt flow and logs one analytics event when its
 * view is created. onCreateView inflates the data-binding layout, then onViewCreated runs init,
 * which hides the loading and error containers, fetches the activity-scoped
 * SimilarDoubtSharedViewModel, fills the header and web view from the question in the arguments,
 * sets the toolbar title when opened from the quick-solved screen, and tracks the event. The
 * shared view model supplies the subject used for the event type, so it must be obtained before
 * tracking.
 */
package com.dornerio.tbapp.doubt.similarDoubts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.QuestionEventData
import app.analytics.events.DoubtSimilarQuestionEvent
import app.doubt.databinding.SimilarDoubtQuestionDetailsBinding
import app.doubts.similar.SimilarDoubtSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.QuestionPageRenderer
import com.dornerio.tbapp.doubt.doubt.QuickSolvedDoubtActivity
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import java.util.Locale

/**
 * Shows one similar question; its data and the quick-solved flag are read from the arguments set in
 * newInstance, so they come back when the system recreates the fragment.
 */
class SimilarDoubtQuestionDetailsFragment : BaseFragment() {
    lateinit var binding: SimilarDoubtQuestionDetailsBinding
    lateinit var similarDoubtViewModel: SimilarDoubtSharedViewModel
    /**
     * Read afresh from the arguments on each access; null when no question was passed or the
     * arguments are missing.
     */
    @Suppress("DEPRECATION")
    val questionData: SavedQuestionListData? get() = arguments?.getParcelable(QUESTION_DATA_KEY)
    /**
     * Defaults to false when the fragment was created without arguments.
     */
    val fromQuickSolved: Boolean get() = arguments?.getBoolean(FROM_QUICK_SOLVED_KEY) ?: false

    private fun updateToolbarTitle(){
        // Only taken when the flag is true; the host activity must then be
        // QuickSolvedDoubtActivity, or the cast throws ClassCastException.
        if(fromQuickSolved)
            (activity as QuickSolvedDoubtActivity).setToolbarTitle(R.string.question)
    }

    private fun hideLoading() {
        // The findViewById calls are null-safe, so containers absent from this layout are skipped.
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.isVisible = false
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.isVisible =
            false
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.isVisible =
            false
        // Besides the shared ui-module containers, the local progress layout is swapped for the
        // question web view and content.
        binding.progressLayout.isVisible = false
        binding.webViewQuestion.isVisible = true
        binding.contentLayout.isVisible = true
    }

    private fun bindQuestionHeader() {
        binding.questionHeader.titleText.text = questionData?.title
        val title = questionData?.title
        // When the title is null the initial badge keeps whatever text the layout inflated with.
        title?.let {
            // Initial badge shows the first letter of the title, or "Q" when it is empty
            if (it.isNotEmpty()) {
                binding.questionHeader.initialText.text = it[0].toString()
            } else {
                binding.questionHeader.initialText.text = "Q"
            }
        }
        // Rendering is skipped entirely when no question was passed, leaving the web view empty.
        questionData?.let { QuestionPageRenderer.render(null, binding.webViewQuestion, -1, it, withQuestionNumber = false, fitToContainer = true) }
    }

    private fun init() {
        hideLoading()
        // Must run before trackDoubtAnalytics, which reads similarDoubtViewModel; tracking first
        // would throw UninitializedPropertyAccessException.
        initViewModel()
        bindQuestionHeader()
        updateToolbarTitle()
        trackDoubtAnalytics()
    }

    private fun initViewModel() {
        similarDoubtViewModel =
            ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)
    }

    private fun trackDoubtAnalytics() {
       val questionEventData = QuestionEventData()
            .apply {
                // questionId keeps its default when the question or its id is null.
                questionData?.id?.let { questionId = it }
                // "ZalteTia" is sent unchanged; any other subject is lowercased, e.g. "Maths"
                // becomes "maths".
                type = if(similarDoubtViewModel.subject == "ZalteTia")
                    similarDoubtViewModel.subject
                else
                    similarDoubtViewModel.subject.lowercase(Locale.getDefault())

                // subject comes only from the chapter title of the first global concept; if the
                // list is null or empty, or the chapter or its title is null, subject keeps its
                // default.
                if (questionData?.globalConcepts.isNullOrEmpty().not()) {
                    val globalConcept = questionData?.globalConcepts?.get(0)
                    val chapter = globalConcept?.chapter
                    chapter?.let {
                        it.title?.let { chapterTitle -> subject = chapterTitle }
                    }
                }
            }

        // Sent once per view creation, so recreating the view logs the event again.
        AnalyticsTracker.trackEvent(DoubtSimilarQuestionEvent(questionEventData), context)
    }

    companion object {
        val argumentsBundle = Bundle()
        private const val QUESTION_DATA_KEY = "question_data"
        private const val FROM_QUICK_SOLVED_KEY = "from_quick_solved"

        @JvmStatic
        fun newInstance(data: SavedQuestionListData?, fromQuickSolved: Boolean) = SimilarDoubtQuestionDetailsFragment().apply {
            arguments = Bundle().apply {
                // A null question is stored as null here and later reads back as questionData ==
                // null.
                putParcelable(QUESTION_DATA_KEY, data)
                putBoolean(FROM_QUICK_SOLVED_KEY, fromQuickSolved)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.doubt.R.layout.similar_doubts_question_details_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
