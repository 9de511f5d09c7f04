/*
 * Shows a full-screen confirmation dialog for pausing or submitting a test or quiz attempt, and
 * hands the chosen action to the activity-scoped TestAttemptSharedViewModel. newInstance stores
 * the submit flag in the arguments; onViewCreated reads it, gets the view model, registers
 * observers and wires the buttons, then sets the message. Confirming either asks the view model to
 * sync responses or, offline, only sets a countdown flag. The dialog closes itself when the view
 * model's sync or refresh LiveData emits.
 */
package com.dornerio.tbapp.revampedTest.pauseTest

import app.analytics.AttributeBagEleven
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.setSingleClickListener
import com.dornerio.tbapp.models.tests.asm.Data
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.test.R
import databinding.FragmentPauseTestBinding
import app.analytics.events.TestPausedEvent
import galralin.TestAttemptSharedViewModel

class PauseTestFragment : DialogFragment() {
    /**
     * Set only from the arguments, so it stays false when there are no arguments or the key is
     * missing.
     */
    var submitting = false
        private set
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    private lateinit var binding: FragmentPauseTestBinding

    private fun readArguments() {
        arguments?.let {
            submitting = it.getBoolean("is_submitting")
        }
    }

    private fun setupButtons() {
        binding.proceedMb.setSingleClickListener {
            testAttemptSharedViewModel.apply {
                // Live tests always take the submit path, whatever the flag; for example, a live
                // test opened with submit false still sends "submit".
                if (isLiveTest() || submitting) {
                    if (NetworkUtils.isNetworkAvailable(requireContext())) {
                        syncQuestionResponse(getCurrentQuestionId(), "submit", submitTest = true)
                    } else {
                        // Offline, no request is made: a live test passes false here and any other
                        // attempt passes true.
                        setCountDownFlag(!isLiveTest())
                    }
                } else {
                    if (NetworkUtils.isNetworkAvailable(requireContext())) {
                        // The pause path sends "sync" but still passes submitTest = true;
                        // analytics are recorded only in this online pause branch.
                        syncQuestionResponse(getCurrentQuestionId(), "sync", submitTest = true)
                        trackPauseTest()
                    } else {
                        setCountDownFlag(!isLiveTest())
                    }
                }
            }
        }

        binding.cancelMb.setSingleClickListener {
            dismiss()
        }
    }

    private fun updateDialogMessage() {
        testAttemptSharedViewModel.apply {
            if (isLiveTest() || submitting) {
                // The two checks are independent, so if both flags are true the quiz text wins
                // because it is set last; if neither is true the layout's own text stays.
                if (testAttemptDetails.isTest) {
                    binding.dialogMessage.text = "Are you sure you want to submit the test?"
                }
                if (testAttemptDetails.isQuiz) {
                    binding.dialogMessage.text = "Are you sure you want to submit the quiz?"
                }
            } else {
                if (testAttemptDetails.isTest) {
                    binding.dialogMessage.text =
                        "Are you sure you want to pause the test?"
                }

                if (testAttemptDetails.isQuiz) {
                    binding.dialogMessage.text =
                        "Are you sure you want to pause the quiz?"
                }
            }
        }
    }

    private fun init() {
        // Order matters: submitting must be read and the lateinit view model assigned before the
        // observers and click listeners use them, or the lateinit access would throw.
        readArguments()
        initViewModel()
        observeViewModel()
        setupButtons()
    }

    private fun initViewModel() {
        testAttemptSharedViewModel =
            ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
    }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed; any
        // emission dismisses the dialog, whatever its value.
        testAttemptSharedViewModel.getSyncResponseLiveData().observe(viewLifecycleOwner) {
            this.dismiss()
        }

        testAttemptSharedViewModel.getRefreshLiveData().observe(viewLifecycleOwner) {
            this.dismiss()
        }
    }

    private fun trackPauseTest() {
        val clevertapEventRevamp = AttributeBagEleven().apply {
            category = testAttemptSharedViewModel.testAttemptDetails.category.orEmpty()
            eventName = "Pause Test"
            testId = testAttemptSharedViewModel.testAttemptDetails.testId
            // Optional fields are copied only when non-empty, so the attribute bag keeps its
            // defaults otherwise and the !! cannot fail.
            if (!testAttemptSharedViewModel.testAttemptDetails.testName.isNullOrEmpty()) {
                testName = testAttemptSharedViewModel.testAttemptDetails.testName!!
            }
            screenName = testAttemptSharedViewModel.getScreenName()
            if (!testAttemptSharedViewModel.getCourseIdValue().isNullOrEmpty()) {
                courseId = testAttemptSharedViewModel.getCourseIdValue()!!
            }
            if (!testAttemptSharedViewModel.testAttemptDetails.target.isNullOrEmpty()) {
                targetTitles =
                    Data.getTargetTitlesString(testAttemptSharedViewModel.testAttemptDetails.target)
            }
            testMode = testAttemptSharedViewModel.getTestMode()
            // Counts the attempt being paused, e.g. 2 completed attempts give attempt number 3.
            attemptNumber = testAttemptSharedViewModel.testAttemptDetails.attemptsCompleted + 1
            userStatus = AppUtils.getUserType()
            purchaseStatus =
                AppUtils.getPurchaseStatus(testAttemptSharedViewModel.testAttemptDetails.purchaseInfo)
        }
        AnalyticsTracker.trackEvent(TestPausedEvent(clevertapEventRevamp), context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_pause_test, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here, after the dialog exists, to fill the screen; the transparent
        // background lets the layout draw its own backdrop.
        dialog?.let { dialog ->
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        updateDialogMessage()
    }

    companion object {
        /**
         * Values go through the arguments Bundle, which the framework restores when it recreates
         * the fragment; only "is_submitting" is read back by readArguments.
         */
        fun newInstance(
            sectionNumber: Int,
            submit: Boolean
        ): PauseTestFragment {
            val fragment = PauseTestFragment()
            val bundle = Bundle()
            bundle.putInt("current_section_number", sectionNumber)
            bundle.putBoolean("is_submitting", submit)
            fragment.arguments = bundle
            return fragment
        }
    }
}
