/*
 * Shows feedback questions one at a time in a horizontal list whose layout and scrolling stay
 * suppressed, so it moves on only when the activity-scoped view model emits an answered question
 * id. onViewCreated runs init, which gets the view model, submits the questions and registers the
 * observers. Each answer event advances the "Question n/m" label built from questionNumber and
 * questionCount, then scrolls to the next item. Answering the last question swaps in a thank-you
 * view and starts a delayed signal, whose event dismisses the sheet.
 */
package com.dornerio.tbapp.tb_super.landingScreen.dialogs.feedbackForm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.DialogFeedbackFormBinding
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.landing.SyriLinSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions
import feedbackform.ui.FeedbackFormQuestionAdapter

class SuperFeedbackFormDialogFragment : BottomSheetDialogFragment() {
    lateinit var binding: DialogFeedbackFormBinding
    private lateinit var viewModel : SyriLinSharedViewModel
    lateinit var adapter: FeedbackFormQuestionAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Total number of questions, set from the submitted list and used as the denominator of the
     * label.
     */
    private var questionCount = 0
    /**
     * Starts at 1 because the label shows the first question before any answer arrives.
     */
    private var questionNumber = 1

    companion object {
        fun newInstance(): SuperFeedbackFormDialogFragment {
            return SuperFeedbackFormDialogFragment()
        }
    }

    /**
     * initViewModel must run first, because the other steps read the lateinit viewModel. They also
     * rely on binding, which onCreateView sets before onViewCreated calls this.
     */
    private fun init() {
        initViewModel()
        setupQuestions()
        initClickListeners()
        initViewModelObservers()
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener { onSubmitClicked(it) }
    }

    /**
     * Reports the close to the view model before dismissing. Allowing state loss avoids an
     * exception if this runs after the state has been saved.
     */
    private fun onSubmitClicked(view: View) {
        viewModel.postFeedbackDialogClosed()
        dismissAllowingStateLoss()
    }


    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Dismisses only when the event content is true. A null or false value leaves the sheet
        // open.
        viewModel.delayedSignalLiveData.mirror().observe(viewLifecycleOwner) { d->
            if (d.getContentIfNotHandled() == true) {
                dismissAllowingStateLoss()
            }

        }
    }

    private fun setupQuestions() {
        val feedbackFormData = viewModel.getFeedbackFormData()

        if (feedbackFormData != null) {
            // The guard stops a repeated call from creating a second adapter and layout manager.
            if (!this::adapter.isInitialized) {
                //Initialize adapter if not already initialized
                adapter = FeedbackFormQuestionAdapter(viewModel)
                linearLayoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                binding.questionsRecyclerView.layoutManager = linearLayoutManager
                binding.questionsRecyclerView.adapter = adapter
                //Disable the scrolling of RecyclerView
                binding.questionsRecyclerView.suppressLayout(true)
            }

            adapter.submitList(feedbackFormData.listOfQuestions)
            // Copied into an ArrayList only to match the parameter type.
            updateQuestionCount(ArrayList(feedbackFormData.listOfQuestions))
            // lastOrNull() gives null when the question list is empty. The observer
            // below is registered after the list is submitted, so a selection is always matched
            // against the current items.
            val lastQuestionId = feedbackFormData.listOfQuestions.lastOrNull()?.questionId
            // lastQuestionId is captured once here, so later answers are compared against the list
            // as it was at setup.
            viewModel.goalSelectedLiveData.mirror().observe(viewLifecycleOwner) { it ->
                scrollToAnsweredQuestion(it, lastQuestionId)
            }
        }
        else {
            // With no form data the sheet closes at once, but init still registers the click
            // listener and the other observer afterwards.
            dismissAllowingStateLoss()
        }

    }

    /**
     * Adds one for each call, whatever index is passed. With 5 questions, the first answer shows
     * "Question 2/5".
     */
    private fun advanceQuestionNumber(index: Int) {
        questionNumber += 1
        binding.questionCountText.text = "Question $questionNumber" + "/" + questionCount
    }

    private fun scrollToAnsweredQuestion(questionId: String?, lastQuestionId: String?) {
        // A null id is ignored.
        questionId?.let { it ->
            var currentAnsweredQuestionIndex = 0

            //Find the index of the item in the adapter's currentList whose questionId matches questionId
            adapter.currentList.forEachIndexed { index, item ->
                    if (item is FeedbackFormQuestions && item.questionId == it) {
                        // If several items share the id, the last match wins and the label
                        // advances once for each match. If none match, the index stays 0 and the
                        // label is unchanged.
                        currentAnsweredQuestionIndex = index
                        advanceQuestionNumber(index)
                    }
            }
            // Checked before any scroll, so answering the last question shows the thank-you view
            // instead of moving on.
            if (lastQuestionId == questionId) {
                showThankYou()
            }
            else if (currentAnsweredQuestionIndex < adapter.currentList.size) {
                // Layout must be unsuppressed for the scroll to take effect, then suppressed again
                // to block swipes. Answering index 1 of 5 scrolls to position 2.
                binding.questionsRecyclerView.suppressLayout(false)
                val animation: Animation = AnimationUtils.loadAnimation(requireContext(),
                    com.dornerio.tbapp.resource_module.R.anim.slide_in_right)
                animation.duration = 200L
                binding.questionsRecyclerView.startAnimation(animation)
                (binding.questionsRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPosition(currentAnsweredQuestionIndex + 1)
                binding.questionsRecyclerView.suppressLayout(true)
            }
        }
    }

    private fun updateQuestionCount(listOfQuestions: ArrayList<FeedbackFormQuestions>) {
        questionCount = listOfQuestions.size
        binding.questionCountText.text = "Question $questionNumber" + "/" + questionCount
    }

    private fun showThankYou() {
        binding.questionsRecyclerView.visibility = View.GONE
        binding.headerView.visibility = View.GONE
        binding.questionCountText.visibility = View.GONE
        binding.closeButton.visibility = View.GONE
        binding.greetingText.text = "Hi ${AppPrefs.getDecryptedName()},"
        binding.thankYouLayout.visibility = View.VISIBLE
        binding.thankYouAnimation.playAnimation()
        // The resulting event is handled in initViewModelObservers, which dismisses the sheet.
        viewModel.startDelayedSignal()

    }

    override fun getTheme(): Int {
        return com.dornerio.tbapp.resource_module.R.style.BottomSheetInverseColorDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here, before onViewCreated runs init.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.tb_super.R.layout.dialog_feedback_form, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, both after dismissal and when the host goes to the background.
        viewModel.onLandingLoaded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

    }
}
