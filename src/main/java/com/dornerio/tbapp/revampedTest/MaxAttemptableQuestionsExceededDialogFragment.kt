/*
 * Shows a full-screen dialog with a transparent background that states the section's limit on
 * attemptable questions. The question id comes from the arguments written by newInstance, and
 * everything else is looked up in the activity-scoped TestAttemptSharedViewModel, so the dialog
 * shares state with its host activity. All setup runs from onViewCreated through init, after the
 * binding exists. Depending on quiz mode and section position, submit either opens
 * PauseTestFragment or writes the section number to the shared index LiveData, while close and
 * cancel only dismiss.
 */
package com.dornerio.tbapp.revampedTest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.dornerio.tbapp.base.utils.setOnSafeClickListener
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.revampedTest.pauseTest.PauseTestFragment
import com.dornerio.tbapp.test.R

import galralin.TestAttemptSharedViewModel
import app.databinding3.MaxAttemptableQuestionsExceededDialogBinding

class MaxAttemptableQuestionsExceededDialogFragment : DialogFragment() {
    private lateinit var binding: MaxAttemptableQuestionsExceededDialogBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel

    private lateinit var questionId: String

    /**
     * A missing key yields the default empty string, which throws just like an empty value, so
     * callers need newInstance with a non-empty id. questionId is assigned only when arguments
     * exist.
     */
    private fun readArguments() {
        arguments?.let {
            val tempAttempt = it.getString(ARG_QUESTION_ID, "")

            if (tempAttempt.isNullOrEmpty()) {
                throw IllegalArgumentException("Question Id null or empty")
            }

            questionId = tempAttempt
        }
    }

    /**
     * Order matters: questionId must be read and the view model created before updateSubmitButton
     * queries them, and click listeners are set first so that updateSubmitButton can replace the
     * submit listener.
     */
    private fun init() {
        readArguments()
        makeBackgroundTransparent()
        initClickListeners()
        initViewModel()
        updateSubmitButton()
    }

    /**
     * Writes the question's sectionNumber, or null when no details are found, into the shared
     * index LiveData only when a network is available; otherwise it shows a toast. The submit
     * listener dismisses in both cases.
     */
    private fun refreshSectionNumber() {

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            testAttemptSharedViewModel.getIndexLiveData().value =
                testAttemptSharedViewModel.getQuestionDetails(questionId)?.sectionNumber
        } else {
            Toast.makeText(context, "Internet Not Connected!", Toast.LENGTH_SHORT).show()
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.max_attemptable_questions_exceeded_dialog,
            container,
            false
        )


        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen each time the fragment starts.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener { dismiss() }
        // This listener stays only in the Next Section case or when updateSubmitButton returns
        // early; in the quiz and last-section cases it is replaced.
        binding.submitBtn.setOnClickListener {
            refreshSectionNumber()
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    private fun initViewModel() {
        testAttemptSharedViewModel = ViewModelProvider(requireActivity())[TestAttemptSharedViewModel::class.java]
    }

    /**
     * Returns without changes when the question has no details, which leaves the layout's text and
     * the listener set in initClickListeners.
     */
    private fun updateSubmitButton() {
        val sectionNumber = testAttemptSharedViewModel.getQuestionDetails(questionId)?.sectionNumber
            ?: return

        // Holds the number of sections, not a flag. With 3 sections, section 3 gives Submit Test
        // and section 2 gives Next Section. A quiz always gets Submit Quiz, whatever its section.
        val isLastSection =
            testAttemptSharedViewModel.testAttemptDetails.sectionDetailsHashMap.size

        if (testAttemptSharedViewModel.testAttemptDetails.isQuiz) {
            binding.submitBtn.text = "Submit Quiz"
            binding.submitBtn.setOnSafeClickListener {
                showPauseTest(sectionNumber)
            }
        } else if (isLastSection <= sectionNumber) {
            binding.submitBtn.text = "Submit Test"
            binding.submitBtn.setOnSafeClickListener {
                showPauseTest(sectionNumber)
            }
        } else binding.submitBtn.text = "Next Section"

        testAttemptSharedViewModel.getSectionDetails(sectionNumber)?.let {
            binding.descriptionText.text =
                "You can not attempt more than ${it.maxAttemptableCount} questions in this section."
        }
    }

    private fun makeBackgroundTransparent() {
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }

    private fun showPauseTest(
        sectionNumber: Int
    ) {
        // Shown on the parent fragment manager, so it stays after this dialog is dismissed on the
        // next line.
        PauseTestFragment.newInstance(sectionNumber, true).show(
            parentFragmentManager,
            TAG_PAUSE_TEST_FRAGMENT
        )
        this.dismiss()
    }


    companion object {
        private const val ARG_QUESTION_ID = "questionID"
        private const val TAG_PAUSE_TEST_FRAGMENT = "PauseTestFragment"

        /**
         * Stores the id under ARG_QUESTION_ID. An empty id makes the dialog throw once its view is
         * created.
         */
        fun newInstance(
            questionId: String
        ): MaxAttemptableQuestionsExceededDialogFragment {
            val dialogFragment = MaxAttemptableQuestionsExceededDialogFragment()
            val args = Bundle()
            args.putString(ARG_QUESTION_ID, questionId)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
