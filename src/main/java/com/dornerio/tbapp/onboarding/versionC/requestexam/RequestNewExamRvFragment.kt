/*
 * Dialog that asks for the name of an exam to request, posts it through the activity-scoped
 * OnboardingSharedViewModel and reacts to the result. When the view is created, it gets the shared
 * model, starts observing newExamResult, wires the buttons, and focuses the text field with the
 * keyboard open. On success it hides the keyboard, logs an ExamRequestedEvent with the submitted
 * name, closes itself and opens NewExamRequestedRvFragment on the same fragment manager. On error
 * it shows the throwable's text and stays open, so the user can try again.
 */
package com.dornerio.tbapp.onboarding.versionC.requestexam

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.network.RequestResult
import databinding.RequestNewExamFragmentBinding
import app.analytics.events.ExamRequestedEvent
import app.extensions.mirror
import app.onboarding2.OnboardingSharedViewModel

class RequestNewExamRvFragment : DialogFragment() {

    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    lateinit var binding: RequestNewExamFragmentBinding
    /**
     * Set only in submitExamName, just before the request is posted, and read by logAnalytics on
     * success; because it is lateinit, reading it before any submit would throw.
     */
    lateinit var examRequested: String

    companion object {

        fun show(fm: FragmentManager) {
            val dialogFragment = RequestNewExamRvFragment()
            dialogFragment.show(fm, "RequestNewExamFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            com.dornerio.tbapp.resource_module.R.style.DialogStyle
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.onboarding.R.layout.request_new_exam_fragment,
            container,
            false
        )
        configureDialogWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        setupViewModel()
        observeResults()
        initClickListeners()
        // Observation is registered before the click listeners, so the observer is already in
        // place when the first submit posts a request.
        focusInput()
    }

    private fun initClickListeners() {
        binding.cancel.setOnClickListener { dismiss() }
        binding.postNewExamRequest.setOnClickListener { submitExamName() }
    }

    private fun focusInput() {
        binding.examNameEt.requestFocus()
        BaseUtilities.showKeyboard(this)
    }

    private fun setupViewModel() {
        // No factory is passed, so this returns the instance that the activity's ViewModelStore
        // already holds for this class, if there is one.
        onboardingSharedViewModel = ViewModelProvider(requireActivity()).get(OnboardingSharedViewModel::class.java)
    }

    private fun observeResults() {
        // Bound to viewLifecycleOwner, so results stop arriving once this dialog's view is
        // destroyed.
        onboardingSharedViewModel.newExamResult.mirror()
            .observe(
                viewLifecycleOwner,
                { result -> handleRequestResult(result) }
            )
    }

    private fun submitExamName() {
        val examName = binding.examNameEt.text.toString()
        // Only an empty field is rejected; a name made of spaces alone still goes through.
        if (examName.isNotEmpty()) {
            examRequested = examName
            onboardingSharedViewModel.postRequestNewExam(examName)
        } else {
            ToastUtils.showToast(context, "Please Input Exam Name")
        }
    }

    private fun logAnalytics() {
        AnalyticsTracker.trackEvent(ExamRequestedEvent(examRequested), context)
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        // Loading does nothing, which leaves the dialog as it is until Success or Error arrives;
        // Error only shows a toast and does not dismiss.
        when (result) {
            is RequestResult.Loading -> return
            is RequestResult.Success -> {
                // The keyboard is hidden before dismissing, while this fragment is still attached.
                BaseUtilities.hideKeyboard(this)
                logAnalytics()
                dismiss()
                // Shown on parentFragmentManager, the same manager this dialog was shown on, so
                // the confirmation takes its place.
                NewExamRequestedRvFragment.show(parentFragmentManager)
            }
            is RequestResult.Error -> ToastUtils.showError(context, result.throwable.toString())
        }
    }

    private fun configureDialogWindow() {
        // Runs from onCreateView, where the dialog exists but has no content yet, which is when
        // the no-title feature request has to be made.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, after the window exists, so the dialog fills the whole screen.
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }
}
